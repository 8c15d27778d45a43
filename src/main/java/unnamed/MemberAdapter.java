package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.entity.NoticeMemberEntity;

import java.util.List;

/**
 * Member rows of the project notify dialog: the member name and its action, "通知" for a member
 * who can be notified (action NOTIFY), else "加好友" (the row opens the friend request).
 */
public final class MemberAdapter extends BaseQuickAdapter<NoticeMemberEntity.Data, BaseViewHolder> {

    public MemberAdapter(int layoutResId, List<NoticeMemberEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeMemberEntity.Data item) {
        String action = "NOTIFY".equals(item.getAction()) ? "通知" : "加好友";
        holder.setText(IdRes.memberAction, item.getUserName() + "    " + action);
    }
}
