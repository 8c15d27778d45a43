package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.IconsBean;

import java.util.List;

/**
 * Built-in avatar icons of the avatar picker: each cell shows the icon (its drawable id is held
 * as text in IconsBean.icon) and a tick on the selected one.
 */
public final class IconAdapter extends BaseQuickAdapter<IconsBean, BaseViewHolder> {

    public IconAdapter(int layoutResId, List<IconsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IconsBean item) {
        holder.setImageResource(R.id.iv_avatar, Integer.parseInt(item.getIcon().toString()));
        holder.getView(R.id.tv_name).setVisibility(View.GONE);
        holder.setText(R.id.tv_content, item.isSelect() ? "✓" : "");
    }
}
