package com.chat.yixianglian.mvvm.activity.redpacket;

import androidx.lifecycle.LiveData;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.RedPacketMessageBean;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;
import com.chat.yixianglian.widget.dialog.OpenRedPacketDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import unnamed.ArticleRepository;

/**
 * A tap on a red-packet message in the chat screen: the packet is looked up by its bill number
 * (GET /mobile/im/red-packet/{billNo}, ArticleRepository.fetchText) and OpenRedPacketDialog shows
 * it; opening it is the dialog's own request.
 */
public final class RedPacketOpener {

    private RedPacketOpener() {
    }

    /**
     * @param item the tapped message: the adapter hands on the RedPacketMessageBean it parsed, a
     *             history row (ChatHistoryBean.BodyBean) holds it as JSON
     * @param type the chat's type ("friend" or "group")
     */
    public static void open(BaseActivity activity, ArticleRepository viewModel, Object item, String type, String targetId) {
        RedPacketMessageBean message = null;
        try {
            if (item instanceof RedPacketMessageBean) {
                message = (RedPacketMessageBean) item;
            } else if (item instanceof ChatHistoryBean.BodyBean) {
                message = new Gson().fromJson(((ChatHistoryBean.BodyBean) item).getCONTENT(), RedPacketMessageBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (message == null || message.getBillNo() == null) {
            return;
        }
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        LiveData<Object> result = viewModel.fetchText(message.getBillNo());
        // The view model hands every lookup to the same LiveData: one observer serves all taps.
        if (result.hasObservers()) {
            return;
        }
        result.observe(activity, value -> {
            activity.dismissLoading();
            if (value instanceof DataResult.Success) {
                RedPacketSuccessBean_ bean = (RedPacketSuccessBean_) ((DataResult.Success) value).getResponse();
                OpenRedPacketDialog dialog = new OpenRedPacketDialog(activity, bean, "group".equals(type), activity,
                        targetId, bean.getUsername(), bean.getAvatar(), false, true, bean.getMantissa());
                new XPopup.Builder(activity).asCustom(dialog).show();
            } else if (value instanceof DataResult.Error) {
                activity.showToastMessage(((DataResult.Error) value).getException().getErrorMessage());
            }
        });
    }
}
