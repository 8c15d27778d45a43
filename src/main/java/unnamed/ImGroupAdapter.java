package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ImEntity;

import java.util.List;

/**
 * Rows of the group lists (my groups, share to a group): the group's avatar and name.
 */
public final class ImGroupAdapter extends BaseQuickAdapter<ImEntity.DataBean.GroupBean, BaseViewHolder> {

    public ImGroupAdapter(int layoutResId, List<ImEntity.DataBean.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImEntity.DataBean.GroupBean item) {
        holder.setText(R.id.tv_name, item.getGroupname());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar(), null);
    }
}
