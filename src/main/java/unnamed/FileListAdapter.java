package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.FileListEntity;

import java.util.List;

/**
 * Rows of a group's files and media. A file (item type 1) shows a file icon, its name and size; a
 * picture or video (item type 0) shows its thumbnail. Both show who sent it; iv_image is the
 * clickable part.
 */
public final class FileListAdapter extends BaseMultiItemQuickAdapter<FileListEntity.Data.Item0, BaseViewHolder> {

    public FileListAdapter(List<FileListEntity.Data.Item0> data) {
        super(data);
        addItemType(1, R.layout.item_group_file);
        addItemType(0, R.layout.item_group_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileListEntity.Data.Item0 item) {
        holder.setText(R.id.tv_name, item.getContent().getTargetInfo().getTargetName());
        if (holder.getItemViewType() == 1) {
            holder.setText(R.id.tv_content, item.getName() + "  " + item.getSize());
            holder.setImageResource(R.id.iv_image, R.drawable.res_file_other);
        } else {
            UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_image), UiHelper.instance.resolveUrl(item.getFileUrl()), null);
        }
    }
}
