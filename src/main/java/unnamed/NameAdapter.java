package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;

import java.util.ArrayList;

/**
 * The names of the friends a mass message goes to, one per row.
 */
public final class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NameAdapter(int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
