/*
 * Fills each important task row from its entity: the project line joins the group and project
 * names with two spaces, and the sender line puts the user's name before a full-width colon and
 * the task content.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.entity.ImportantTasksListEntity;

import java.util.List;

/**
 * Important task rows: the project group (avatar, name and project), the sender (avatar, name and
 * the task message) and the quick quoted-reply button.
 */
public final class ImportantTasksAdapter extends BaseQuickAdapter<ImportantTasksListEntity.Data, BaseViewHolder> {

    public ImportantTasksAdapter(int layoutResId, List<ImportantTasksListEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImportantTasksListEntity.Data item) {
        holder.setText(ViewIds.projectGroupItem, item.getProjectGroupName() + "  " + item.getProjectName());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(ViewIds.projectGroupAvatar), item.getProjectGroupAvatar(), null);
        // A task without a user still renders: the sender name becomes empty, so the line starts
        // with the colon, and the user avatar below is loaded with null.
        String sender = item.getUser() != null ? item.getUser().getName() : "";
        holder.setText(ViewIds.userItem, sender + "：" + item.getContent());
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(ViewIds.userAvatar), item.getUser() != null ? item.getUser().getAvatar() : null, null);
        holder.setText(ViewIds.quoteReplyButton, "快捷回复");
    }
}
