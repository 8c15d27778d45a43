/*
 * Fills each friend-search result row with the avatar, a display name and the account name.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ImEntity;

import java.util.List;

/**
 * Rows of the local friend search: avatar, the remark (else the username) and the account name.
 */
public final class SearchFriendAdapter extends BaseQuickAdapter<ImEntity.DataBean.FriendBean.ListBean, BaseViewHolder> {
    public SearchFriendAdapter(int layoutResId, List<ImEntity.DataBean.FriendBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImEntity.DataBean.FriendBean.ListBean item) {
        String remark = item.getFriendname();
        // A null or empty remark falls back to the username, so a friend with remark "" shows the
        // username; any non-empty remark, even one of only spaces, is shown as is.
        holder.setText(R.id.tv_name, remark == null || remark.isEmpty() ? item.getUsername() : remark);
        holder.setText(R.id.tv_content, item.getAccountName());
        UiHelper.instance.setAvatarImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
    }
}
