package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;

import java.util.List;

/**
 * The complaint's picture strip: each row is a local picture path with its delete mark, except
 * the "add img" placeholder, which shows only the add tile.
 */
public final class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        boolean isAdd = "add img".equals(item);
        holder.getView(R.id.add_img).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.getView(R.id.img).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.getView(R.id.img_del).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            holder.setImageResource(R.id.add_img, android.R.drawable.ic_input_add);
        } else {
            holder.setImageResource(R.id.img_del, android.R.drawable.ic_delete);
            Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.img));
        }
    }
}
