/*
 * Adapter for the list of users who have not yet replied: for each unreplied-user entry it fills
 * the row's title with the user's name and hides the row's other parts. The row layout is chosen
 * by the caller through the constructor.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.UnrepliedMessageReminderEntity;

import java.util.List;

/**
 * Rows of the unreplied-message reminder: the name of each user who has not replied yet.
 */
public final class UserListAdapter extends BaseQuickAdapter<UnrepliedMessageReminderEntity.Data.UnrepliedUser, BaseViewHolder> {
    public UserListAdapter(int layoutResId, List<UnrepliedMessageReminderEntity.Data.UnrepliedUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UnrepliedMessageReminderEntity.Data.UnrepliedUser item) {
        // The same row layout also carries content, confirm and body views; hiding all three
        // leaves a row that shows only the name.
        holder.setText(R.id.tv_title, item.getUserName());
        holder.setGone(R.id.tv_content, true);
        holder.setGone(R.id.tv_confirm, true);
        holder.setGone(R.id.reminder_body, true);
    }
}
