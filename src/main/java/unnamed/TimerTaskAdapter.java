/*
 * Renders each scheduled message as a list row: one text line joins the title, the send time and a
 * pending or sent label, and the second line and the picture slot follow the message type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.TimerListEntity;

import java.util.List;

/**
 * Scheduled message rows: the title with the send time, and the content (text, the picture, or
 * the file name, by the message type).
 */
public final class TimerTaskAdapter extends BaseQuickAdapter<TimerListEntity.Data.Content, BaseViewHolder> {

    public TimerTaskAdapter(List<TimerListEntity.Data.Content> data) {
        super(R.layout.item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimerListEntity.Data.Content item) {
        // Status 0 shows the pending label, and every other value shows the sent label.
        String state = item.getStatus() == 0 ? "待发送" : "已发送";
        holder.setText(R.id.tv_name, item.getTitle() + "  " + TimeUtils.millis2String(item.getSendTime(), "yyyy-MM-dd HH:mm") + "  " + state);
        ImageView image = holder.getView(R.id.iv_avatar);
        // Every branch sets the picture's visibility because rows are reused. Without that, a text
        // row could keep a picture left over from an earlier image row.
        if (item.getItemType() == MessageType.IMAGE.getType()) {
            image.setVisibility(View.VISIBLE);
            UiHelper.instance.loadImage(getContext(), image, item.getImageUri(), null);
            holder.setText(R.id.tv_content, "[图片]");
        } else if (item.getItemType() == MessageType.FILE.getType()) {
            image.setVisibility(View.GONE);
            // A null file name leaves only the tag instead of appending the word null.
            holder.setText(R.id.tv_content, "[文件] " + (item.getFileName() != null ? item.getFileName() : ""));
        } else {
            image.setVisibility(View.GONE);
            holder.setText(R.id.tv_content, item.getContent());
        }
    }
}
