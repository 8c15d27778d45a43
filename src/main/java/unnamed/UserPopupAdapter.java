/*
 * Adapter for the long-press menu: each entry's type name is written into the row's name view, and
 * the row's avatar and content views are hidden so only the label remains.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.entity.UserPopupEntity;

import java.util.List;

/**
 * One cell per long-press menu entry, showing its label.
 */
public final class UserPopupAdapter extends BaseQuickAdapter<UserPopupEntity, BaseViewHolder> {
    public UserPopupAdapter(int layoutResId, List<UserPopupEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserPopupEntity item) {
        holder.setText(ViewIds.tv_name, item.getTypeName());
        // The avatar id is read from IdRes while the two text ids come from ViewIds; each hidden
        // view is set to GONE, so it takes no space.
        holder.setGone(IdRes.iv_avatar, true);
        holder.setGone(ViewIds.tv_content, true);
    }
}
