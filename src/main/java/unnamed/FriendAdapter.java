package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ImEntity;

import java.util.List;

/**
 * Friend rows: avatar, the remark name (or the nickname when there is none) and the online state.
 * The contacts tab rebinds a row with a payload after presence, profile and remark events, so a
 * payload rebind draws the whole row again.
 */
public final class FriendAdapter extends BaseQuickAdapter<ImEntity.DataBean.FriendBean.ListBean, BaseViewHolder> {

    public FriendAdapter(int layoutResId, List<ImEntity.DataBean.FriendBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImEntity.DataBean.FriendBean.ListBean item) {
        ImageView avatar = holder.getViewOrNull(R.id.iv_avatar);
        if (avatar != null) {
            UiHelper.instance.setAvatarImage(getContext(), avatar, item.getAvatar());
        }
        TextView name = holder.getViewOrNull(R.id.tv_name);
        if (name != null) {
            name.setText(TextUtils.isEmpty(item.getFriendname()) ? item.getUsername() : item.getFriendname());
        }
        bindStatus(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImEntity.DataBean.FriendBean.ListBean item, List<?> payloads) {
        convert(holder, item);
    }

    private void bindStatus(BaseViewHolder holder, ImEntity.DataBean.FriendBean.ListBean item) {
        TextView status = holder.getViewOrNull(R.id.tv_content);
        if (status == null) {
            return;
        }
        boolean online = "online".equals(item.getStatus());
        status.setText(online ? "[在线]" : "[离线]");
        status.setTextColor(online ? Color.parseColor("#2E7D32") : Color.parseColor("#888888"));
    }
}
