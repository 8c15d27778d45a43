/*
 * Renders approval entries as list rows; BaseQuickAdapter calls convert once per row with that
 * row's holder and item. convert fills the avatar, the title and one info line, turning raw type
 * and status codes into display labels.
 */
package unnamed;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ApprovalListEntity;

import java.util.List;

/**
 * Approval rows (submitted by me, or waiting for my review): applicant avatar, title, and a line
 * with the applicant, the type, the group, the status and the submit time.
 */
public final class ListItemAdapter extends BaseQuickAdapter<ApprovalListEntity.Data, BaseViewHolder> {

    public ListItemAdapter(int layoutResId, List<ApprovalListEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalListEntity.Data item) {
        UiHelper.instance.loadImage(getContext(), (ImageView) holder.getView(R.id.iv_head), item.getApplicantAvatar(), null);
        holder.setText(R.id.tv_approval_title, item.getTitle());
        // The parts are joined with two spaces each. The created time is read as epoch
        // milliseconds and formatted as year-month-day hour:minute.
        String info = item.getApplicantName() + "  " + typeText(item.getApprovalType()) + "  " + item.getGroupName()
                + "  " + statusText(item.getStatus()) + "  " + TimeUtils.millis2String(item.getCreatedTime(), "yyyy-MM-dd HH:mm");
        holder.setText(R.id.tv_approval_info, info);
    }

    /**
     * Each code is compared with the constant on the left, so a null type matches nothing and,
     * like any unknown code, gets the last label.
     */
    private static String typeText(String type) {
        if ("LEAVE".equals(type)) {
            return "请假";
        } else if ("REIMBURSEMENT".equals(type)) {
            return "报销";
        } else if ("BUSINESS_TRIP".equals(type)) {
            return "出差";
        }
        return "其他";
    }

    /**
     * Any other status, null included, falls through to the pending label.
     */
    private static String statusText(String status) {
        if ("APPROVED".equals(status)) {
            return "已通过";
        } else if ("REJECTED".equals(status)) {
            return "已拒绝";
        }
        return "待审批";
    }
}
