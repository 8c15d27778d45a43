package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.SearchFriendBean;

import java.util.List;

/**
 * Rows of the incoming friend requests: avatar, nickname (else username) and the button, which
 * reads "同意" while the request is pending ("10") and "已添加" once accepted ("11").
 */
public final class NewFriendListAdapter extends BaseQuickAdapter<SearchFriendBean.Data, BaseViewHolder> {
    public NewFriendListAdapter(int layoutResId, List<SearchFriendBean.Data> data) {
        super(layoutResId, data);
        // A long press on the button offers to ignore the request.
        addChildLongClickViewIds(R.id.addBtn);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchFriendBean.Data item) {
        String name = item.getNickname();
        holder.setText(R.id.applyName, name == null || name.isEmpty() ? item.getUsername() : name);
        UiHelper.instance.setAvatarImage(getContext(), (ImageView) holder.getView(R.id.applyAvatar), item.getAvatar());
        holder.setText(R.id.addBtn, "10".equals(item.getRelationshipStatus()) ? "同意" : "已添加");
    }
}
