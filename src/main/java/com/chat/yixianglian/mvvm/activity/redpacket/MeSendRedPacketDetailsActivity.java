/*
 * Shows a red packet the user sent, looked up by the bill number from the intent. loadDetails
 * fetches the packet with a direct OkHttp GET that carries the saved token as a cookie, then
 * parses the JSON with Gson on the UI thread. Once no packets remain it lists the receivers;
 * otherwise it shows a waiting message. The refund link asks the view model to refund the same
 * bill number and reports the result through RedPacketDetailsObserver. The send-type menu opens
 * SendRedPacketActivity.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AppConfig;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MeSendRedPacketDetailsBinding;
import unnamed.RedPacketReceiverAdapter;
import unnamed.RequestViewModel;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.UiHelper;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import com.kongzue.dialogx.dialogs.BottomMenu;

/**
* 功能：我发送的红包详情
*/

public final class MeSendRedPacketDetailsActivity extends BaseActivity<MeSendRedPacketDetailsBinding, RequestViewModel> {
    /**
     * Used both in the details URL and as the refund argument; it stays empty if the intent
     * carried no bill number.
     */
    public String billNo = "";

    /**
     * Replaced by a new empty list on every loadDetails call and filled only when no packets
     * remain. setupRecyclerView hands this same list to the adapter.
     */
    public ArrayList receivers;
    /**
     * Set from the packet status before the adapter is built, and passed to the adapter's
     * constructor.
     */
    public boolean isFinished;
    public RedPacketReceiverAdapter adapter;

    @Override
    public Class getViewModelClass() {
        return RequestViewModel.class;
    }

    @Override
    public MeSendRedPacketDetailsBinding createBinding() {
        MeSendRedPacketDetailsBinding redPacketDetailsBinding =
                MeSendRedPacketDetailsBinding.inflate(getLayoutInflater());
        return redPacketDetailsBinding;
    }

    @Override
    public void initPageConfig(ParamMap intentExtras) {
        String value = "";
        if (intentExtras != null) {
            String extra = intentExtras.getString("billNo", "");
            if (extra != null) {
                value = extra;
            }
        }
        this.billNo = value;
    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout topStatusBar = getBinding().topStatusBar;
        BaseActivity.initStatusBar$default(this, topStatusBar, false, 2, null);
        //返回按钮点击事件
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        //加载红包详情
        loadDetails();
        //设置按钮点击事件
        bindListeners();
        // 设置按钮的下划线
        getBinding().refundButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getBinding().refundButton.getPaint().setAntiAlias(true);
        getBinding().refundButton.setOnClickListener(view -> onRefundClick(this, view));

        UiHelper.INSTANCE.configureRefreshLayout(getBinding().refreshLayout);
    }
    /**
     * 加载红包详情
     */
    public final void loadDetails() {
        // Resetting the list here drops receivers from an earlier load, so a second call does not
        // duplicate rows.
        receivers = new ArrayList<>();
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        // The token saved under "user_token" is sent as a cookie, and the bill number goes in the
        // path. For example, bill "B1" requests baseUrl + "/mobile/im/red-packet/B1/data".
        final Request request = new Request.Builder()
                .get()
                .addHeader("Cookie", "token=" + SpHelper.getInstance().getString("user_token"))
                .url(AppConfig.instance.getBaseUrl() + "/mobile/im/red-packet/" + this.billNo + "/data")
                .build();
        final OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the callbacks off the main thread, so every view and toast call below is
        // posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                runOnUiThread(() -> {
                    dismissLoading();
                    showToastMessage("加载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    final String json;
                    try {
                        // The body is read on the callback thread before posting; string() reads
                        // the whole body and closes it. A read failure closes the response and is
                        // then handled as a network failure.
                        json = body.string();
                    } catch (IOException e) {
                        response.close();
                        onFailure(call, e);
                        return;
                    }

                    runOnUiThread(() -> {

                        dismissLoading();

                        // A body containing "ERROR" counts as a failure and is not
                        // parsed.
                        if (StringsKt.contains(json, "ERROR", false)) {
                            showToastMessage("加载失败");
                            return;
                        }

                        final RedPacketSuccessBean_ item;
                        try {
                            // A malformed body is caught as JsonParseException and a JSON null
                            // yields null; both cases show the same failure toast.
                            item = new Gson().fromJson(json, RedPacketSuccessBean_.class);
                        } catch (JsonParseException e) {
                            showToastMessage("加载失败");
                            return;
                        }
                        if (item == null) {
                            showToastMessage("加载失败");
                            return;
                        }

                        getBinding().titleView.setText(item.getUsername() + "的红包");
                        getBinding().wishView.setText(item.getWish());

                        // Zero or fewer remaining packets means every packet has been claimed. The
                        // status block is hidden, the summary reads e.g. "5个红包共10元" for count 5
                        // and amount 10, and the receiver list is built.
                        if (item.getRestCount() <= 0) {
                            getBinding().statusContainer.setVisibility(View.GONE);

                            getBinding().tipsView.setText(item.getCount() + "个红包共" + item.getAmount() + "元");

                            ArrayList arrayList = receivers;
                            if (arrayList != null) {
                                arrayList.addAll((Collection) item.getList());
                            }
                            // The constant is compared first, so a null status gives false instead
                            // of throwing.
                            isFinished = "FINISHED".equals(item.getStatus());
                            setupRecyclerView();
                            return;
                        }

                        // While packets remain no list is built. Only the summary ending in
                        // "等待对方领取" is shown, prefixed by "已失效" when the status is "FINISHED".
                        getBinding().statusContainer.setVisibility(View.VISIBLE);

                        if (item.getStatus().equals("FINISHED")) {
                            getBinding().tipsView.setText("已失效" + item.getCount() + "个红包共" + item.getAmount() + "元，等待对方领取");
                        } else {
                            getBinding().tipsView.setText(item.getCount() + "个红包共" + item.getAmount() + "元，等待对方领取");
                        }

                    });
                    return;
                }

                // Responses that are not successful are closed here, since their body is never
                // read.
                response.close();
                runOnUiThread(() -> {
                    dismissLoading();
                    showToastMessage("加载失败");
                });
            }
        });
    }

    /**
     * 配置刷新的内容
     */
    public final void setupRecyclerView() {
        // Orientation 1 is vertical, and vertical scrolling is switched off, so the list does not
        // scroll on its own.
        getBinding().receiversRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter takes the receivers list and the finished flag as they stand now. A later
        // loadDetails creates a new list, so this method must run again to show it.
        RedPacketReceiverAdapter redPacketReceiverAdapter = new RedPacketReceiverAdapter(LayoutIds.item_me_send_packed_details, receivers, isFinished);
        this.adapter = redPacketReceiverAdapter;
        getBinding().receiversRecyclerView.setAdapter(redPacketReceiverAdapter);
    }

    public static final void onBackClick(MeSendRedPacketDetailsActivity meSendRedPacketDetailsActivity,
                                         View view) {
        meSendRedPacketDetailsActivity.finishWithoutCallback();
    }

    /**
     * 功能：按钮点击事件
     */
    public final void bindListeners() {
        getBinding().sendTypeButton.setOnClickListener(view -> onSendTypeClick(this, view));
    }
    /**
     * 各项点击事件的跳转
     */
    public static final void onSendTypeClick(MeSendRedPacketDetailsActivity meSendRedPacketDetailsActivity,
                                             View view) {
        BottomMenu.show((CharSequence[]) new String[]{meSendRedPacketDetailsActivity.getString(StringResources.red_packet_option_first),
                meSendRedPacketDetailsActivity.getString(StringResources.red_packet_option_second)})
                .setOnMenuItemClickListener((dialog, text, index) -> onSendTypePicked(meSendRedPacketDetailsActivity, (BottomMenu) dialog,
                        text, index));
    }
    public static final boolean onSendTypePicked(MeSendRedPacketDetailsActivity meSendRedPacketDetailsActivity,
                                                 BottomMenu dialog, CharSequence text, int index) {
        // The position is sent as text, "0" or "1", together with the option's label under
        // ActivityName.
        String codeIndex = String.valueOf(index);
        meSendRedPacketDetailsActivity.startActivityWithConfig(SendRedPacketActivity.class,
                new ParamMap().put("ActivityName", text).put("ActivityIndex", codeIndex));
        return false;
    }

    /**
     * 功能：退款的点击事件跳转
     */
    public static final void onRefundClick(MeSendRedPacketDetailsActivity meSendRedPacketDetailsActivity,
                                           View view) {
        meSendRedPacketDetailsActivity.requestRefund();
    }
    /**
     * 退款
     */
    public final void requestRefund() {
        // The loading indicator shows the text "退回中..." while the refund request runs, and
        // onRefundResult dismisses it.
        BaseActivity.showLoading$default(this, Boolean.TRUE, "退回中...", false, 4, null);
        // The refund request uses the same bill number as the details, and its LiveData result
        // goes to onRefundResult.
        getViewModel().requestData(this.billNo).observe(this, new RedPacketDetailsObserver((obj) ->
                onRefundResult(this, (DataResult) obj)));
    }
    public static final Unit onRefundResult(MeSendRedPacketDetailsActivity meSendRedPacketDetailsActivity,
                                           DataResult dataResult) {
        meSendRedPacketDetailsActivity.dismissLoading();
        if (dataResult instanceof DataResult.Success) {
            meSendRedPacketDetailsActivity.showRefundSuccess(((BaseLiveBean) ((DataResult.Success) dataResult).getResponse()));
        } else {
            // Any result other than Success or Error throws NoWhenBranchMatchedException.
            if (!(dataResult instanceof DataResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }
            meSendRedPacketDetailsActivity.showRefundError(((DataResult.Error) dataResult).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * 功能：退款成功后的提示
     */
    public final void showRefundSuccess(BaseLiveBean baseLiveBean) {
        // The match is case-sensitive, so only exactly "SUCCESS" shows the toast; any other status
        // shows nothing.
        if (StringsKt.equals(baseLiveBean.getStatus(), "SUCCESS", false)) {
            showToastMessage("退回成功");
        }
    }

    /**
     * 功能：获取退款失败后的Toast提示
     */
    public final void showRefundError(LoadException loadException) {
        // The exception's message is shown as the toast text unchanged.
        showToastMessage(loadException.getMessage());
    }
}
