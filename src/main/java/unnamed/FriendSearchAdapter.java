/*
 * The adapter only draws rows: it reads each item's fields and writes text and an avatar into the
 * row's views, keeping no state of its own.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.SearchFriendBean;

import java.util.List;

/**
 * Rows of the people search: avatar, nickname (else username) and the add button, whose text
 * follows the relationship status ("00" stranger, "10" request pending, "11" friend).
 */
public final class FriendSearchAdapter extends BaseQuickAdapter<SearchFriendBean.Data, BaseViewHolder> {
    public FriendSearchAdapter(int layoutResId, List<SearchFriendBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchFriendBean.Data item) {
        String name = item.getNickname();
        // A null or empty nickname falls back to the username.
        holder.setText(R.id.friendName, name == null || name.isEmpty() ? item.getUsername() : name);
        UiHelper.instance.setAvatarImage(getContext(), (ImageView) holder.getView(R.id.friendAvatar), item.getAvatar());
        String status = item.getRelationshipStatus();
        String label;
        // Status is compared by string equality, so null, "00" or any other value gets the plain
        // "添加" label.
        if ("11".equals(status)) {
            label = "已添加";
        } else if ("10".equals(status)) {
            label = "同意";
        } else {
            label = "添加";
        }
        holder.setText(R.id.addFriendBtn, label);
    }
}
