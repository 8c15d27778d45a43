package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.SendrpBean;

import java.util.List;

/**
 * Red-packet record rows. Sent records ("0") show the claimed shares and the status; received
 * records show who sent the packet. Both show the amount and the date.
 */
public final class RedPacketRecordAdapter extends BaseQuickAdapter<SendrpBean.DataBean, BaseViewHolder> {
    private final String activityIndex;

    public RedPacketRecordAdapter(int layoutResId, List<SendrpBean.DataBean> data, String activityIndex) {
        super(layoutResId, data);
        this.activityIndex = activityIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, SendrpBean.DataBean item) {
        if ("0".equals(activityIndex)) {
            String status = item.getStatusTitle() != null ? item.getStatusTitle() : "";
            holder.setText(R.id.tv_name, "已领取" + (item.getCount() - item.getRestCount()) + "/" + item.getCount() + "个  " + status);
        } else {
            holder.setText(R.id.tv_name, item.getSenderNickname());
        }
        holder.setText(R.id.tv_content, item.getAmount() + "元  " + (item.getCreatedDate() != null ? item.getCreatedDate() : ""));
    }
}
