/*
 * Fills one row per reminder target: BaseQuickAdapter calls convert for each shown item with its
 * holder, and convert writes the avatar, the name and the reply status into that row's views.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.MessageReminderListEntity;

import java.util.List;

/**
 * The members a reply reminder waits on: avatar, name and whether each has replied.
 */
public final class TargetAdapter extends BaseQuickAdapter<MessageReminderListEntity.Data.Content.Target, BaseViewHolder> {

    public TargetAdapter(int layoutResId, List<MessageReminderListEntity.Data.Content.Target> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageReminderListEntity.Data.Content.Target item) {
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getUserAvatar(), null);
        holder.setText(R.id.tv_name, item.getUserName());
        // Only a replyStatus of exactly 1 shows "已回复" (replied); 0 or any other code shows "未回复"
        // (not replied).
        holder.setText(R.id.tv_content, item.getReplyStatus() == 1 ? "已回复" : "未回复");
    }
}
