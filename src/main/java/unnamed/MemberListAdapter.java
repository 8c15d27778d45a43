/*
 * Binds group member rows for BaseQuickAdapter, which calls convert with the GroupNumbersBean of
 * each row it shows, setting the name text and loading the avatar through UiHelper.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.GroupNumbersBean;

import java.util.List;

/**
 * Rows of group members (settings grid, its member search, the mention picker): avatar and name.
 */
public final class MemberListAdapter extends BaseQuickAdapter<GroupNumbersBean, BaseViewHolder> {

    public MemberListAdapter(int layoutResId, List<GroupNumbersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupNumbersBean item) {
        // Rows are recycled, so name and avatar are set on every call to overwrite what a previous
        // member left in the reused views.
        holder.setText(R.id.tv_name, item.getUserName());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getUserAvatar(), null);
    }
}
