package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;

import java.util.List;

/**
 * The feedback picture strip: each row is a local picture path with its delete mark, except
 * the "add img" placeholder, which shows only the add tile.
 */
public final class OpinionImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OpinionImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        boolean isAdd = "add img".equals(item);
        holder.getView(R.id.iv_add).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_image).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_delete).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            holder.setImageResource(R.id.iv_add, android.R.drawable.ic_input_add);
        } else {
            holder.setImageResource(R.id.iv_delete, android.R.drawable.ic_delete);
            Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.iv_image));
        }
    }
}
