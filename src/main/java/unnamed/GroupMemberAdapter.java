package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.GroupNumbersBean;

import java.util.List;

/**
 * Rows of the group member list: avatar, name, the role label of owners and managers, and the
 * "more" button (ll_more) that opens the member menu.
 */
public final class GroupMemberAdapter extends BaseQuickAdapter<GroupNumbersBean, BaseViewHolder> {

    public GroupMemberAdapter(int layoutResId, List<GroupNumbersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupNumbersBean item) {
        holder.setText(R.id.tv_name, item.getUserName());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getUserAvatar(), null);
        String role = "OWNER".equals(item.getMemberType()) ? "群主" : "MANAGER".equals(item.getMemberType()) ? "管理员" : "";
        holder.setText(R.id.tv_role, role);
        holder.getView(R.id.tv_role).setVisibility(role.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
