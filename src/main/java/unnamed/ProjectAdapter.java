/*
 * Fills each project row: the avatar is hidden, the name goes in tv_name, and tv_content joins a
 * translated status, the owner and the period.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ProjectManagementEntity;

import java.util.List;

/**
 * Project rows of the project management list: the name, then the status, the owner and the
 * period.
 */
public final class ProjectAdapter extends BaseQuickAdapter<ProjectManagementEntity.Data, BaseViewHolder> {

    public ProjectAdapter(int layoutResId, List<ProjectManagementEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectManagementEntity.Data item) {
        holder.getView(R.id.iv_avatar).setVisibility(View.GONE);
        holder.setText(R.id.tv_name, item.getProjectName());
        // Example: status COMPLETED, owner X and period P give "已完成  负责人：X  P"; a null owner or
        // period shows as the text null.
        holder.setText(R.id.tv_content, statusText(item.getStatus()) + "  负责人：" + item.getOwnerName() + "  " + item.getProjectPeriod());
    }

    private static String statusText(String status) {
        if ("WAITING".equals(status)) {
            return "待开始";
        } else if ("IN_PROGRESS".equals(status)) {
            return "进行中";
        } else if ("REPAIRING".equals(status)) {
            return "维护中";
        } else if ("COMPLETED".equals(status)) {
            return "已完成";
        }
        // Any other status, including null, passes through unchanged, so a null status also
        // appears as null in the row.
        return status;
    }
}
