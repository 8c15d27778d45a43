/*
 * Turns each GroupJoinBean into one list row: the user name and account name go into two text
 * views, and the avatar URL is loaded into the row's image view through UiHelper.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.GroupJoinBean;

import java.util.List;

/**
 * Rows of the invite screen: a candidate's avatar, name and account, and the invite button.
 */
public final class AddUserAdapter extends BaseQuickAdapter<GroupJoinBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout, which needs views with the IDs tv_name, tv_content and
     * iv_avatar.
     */
    public AddUserAdapter(int layoutResId, List<GroupJoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupJoinBean item) {
        // BaseQuickAdapter calls convert for each bound row, so every field is set again whenever
        // a recycled holder is reused.
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_content, item.getAccountName());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getUserAvatar(), null);
    }
}
