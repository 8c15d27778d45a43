package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.GroupApplyEntity;

import java.util.List;

/**
 * Rows of the group join requests: who asks to join which group, and the agree button (addBtn),
 * which reads "同意" while the request is open (status "10") and "已同意" afterwards.
 */
public final class GroupApplyAdapter extends BaseQuickAdapter<GroupApplyEntity.Data, BaseViewHolder> {

    public GroupApplyAdapter(int layoutResId, List<GroupApplyEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupApplyEntity.Data item) {
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_content, "申请加入 " + item.getGroupName());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar(), null);
        boolean open = "10".equals(item.getRelationshipStatus());
        holder.setText(R.id.addBtn, open ? "同意" : "已同意");
        holder.getView(R.id.addBtn).setEnabled(open);
    }
}
