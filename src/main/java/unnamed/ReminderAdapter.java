/*
 * Fills each reply-reminder row from one list entry: the avatar image, a name line with the remind
 * time, and the source message text.
 */
package unnamed;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.MessageReminderListEntity;

import java.util.List;

/**
 * Reply reminder rows: the conversation avatar and name with the remind time, and the message
 * the reminder is about.
 */
public final class ReminderAdapter extends BaseQuickAdapter<MessageReminderListEntity.Data.Content, BaseViewHolder> {

    public ReminderAdapter(int layoutResId, List<MessageReminderListEntity.Data.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageReminderListEntity.Data.Content item) {
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getConversationAvatar(), null);
        // Treats the remind time as epoch milliseconds and formats it in the device's default time
        // zone; two spaces separate it from the conversation name.
        holder.setText(R.id.tv_name, item.getConversationName() + "  " + TimeUtils.millis2String(item.getRemindTime(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_content, item.getSourceContent());
    }
}
