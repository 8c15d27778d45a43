package unnamed;

import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.MemorandumEntity;

import java.util.List;

/**
 * Memo rows of the memorandum page: the time line (the reminder time for a dated reminder, else
 * the creation time) and the memo text.
 */
public final class MemorandumAdapter extends BaseQuickAdapter<MemorandumEntity.Data.Content, BaseViewHolder> {

    public MemorandumAdapter(int layoutResId, List<MemorandumEntity.Data.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemorandumEntity.Data.Content item) {
        holder.getView(R.id.iv_avatar).setVisibility(View.GONE);
        String time;
        if ("REMINDER".equals(item.getMemoType())) {
            time = "提醒 " + TimeUtils.millis2String(item.getRemindTime(), "yyyy-MM-dd HH:mm");
        } else {
            time = TimeUtils.millis2String(item.getCreatedDate(), "yyyy-MM-dd HH:mm");
        }
        holder.setText(R.id.tv_name, time);
        holder.setText(R.id.tv_content, item.getContent());
    }
}
