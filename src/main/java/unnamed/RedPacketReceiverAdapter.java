package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;

import java.util.List;

/**
 * Who took a share of a red packet: avatar, name and the amount taken; once the packet is
 * finished each row also shows when the share was taken.
 */
public final class RedPacketReceiverAdapter extends BaseQuickAdapter<RedPacketSuccessBean_.ListBean, BaseViewHolder> {
    private final boolean isFinished;

    public RedPacketReceiverAdapter(int layoutResId, List<RedPacketSuccessBean_.ListBean> data, boolean isFinished) {
        super(layoutResId, data);
        this.isFinished = isFinished;
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketSuccessBean_.ListBean item) {
        holder.setText(R.id.tv_name, item.getUsername());
        String text = item.getAmount() + "元";
        if (isFinished && item.getTime() != null) {
            text = text + "  " + item.getTime();
        }
        holder.setText(R.id.tv_content, text);
        UiHelper.instance.setAvatarImage(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
    }
}
