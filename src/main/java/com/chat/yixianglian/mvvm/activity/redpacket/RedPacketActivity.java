/*
 * Screen for sending a red packet to a single target, whose id, name and photo come from the
 * ParamMap config. The amount typed in the input is mirrored into amountView, and the send button
 * parses that text, rejecting values that are not positive. Valid amounts go to
 * RedPacketRepository.send with a fixed FRIEND type, a count of 1 and the default wish. When the
 * send returns, the page closes if AppConfig holds the current user's IM data; otherwise it shows
 * a loading message and observes the view model's details LiveData, then asks the user to send
 * again.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.RedPacketSuccessBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppConfig;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.DrawableIds;
import unnamed.ParamMap;
import unnamed.RedPacketBinding;
import unnamed.RedPacketRepository;
import unnamed.RedPacketViewModel;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringResources;
import kotlin.Unit;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.Unreachable;

public final class RedPacketActivity extends BaseActivity<RedPacketBinding, RedPacketViewModel> {

    public String targetId = "";
    public String userName = "";
    public String photo = "";

    @Override
    public Class<RedPacketViewModel> getViewModelClass() {
        return RedPacketViewModel.class;
    }

    @Override
    public RedPacketBinding createBinding() {
        return RedPacketBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap config) {
        String targetIdValue = config == null ? null : config.get("targetId", "");
        // A null config or a missing key leaves each field as "".
        targetId = targetIdValue == null ? "" : targetIdValue;
        String userNameValue = config == null ? null : config.get("userName", "");
        userName = userNameValue == null ? "" : userNameValue;
        String photoValue = config == null ? null : config.get("photo", "");
        photo = photoValue == null ? "" : photoValue;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().titleBar.statusBarView, false, 2, null);
        getBinding().amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty input shows "0", so pressing send with nothing typed parses to 0 and is
                // rejected.
                if (charSequence.length() == 0) {
                    getBinding().amountView.setText("0");
                } else {
                    getBinding().amountView.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getBinding().titleBar.backView.setOnClickListener(v -> finishWithoutCallback());
        getBinding().titleBar.titleView.setText(getString(StringResources.red_packet_title));
        getBinding().titleBar.rightIconView.setImageResource(DrawableIds.ic_red_packet_menu);
        // Offers the same two-item menu as the details page and forwards the chosen label and
        // index to SendRedPacketActivity.
        getBinding().titleBar.rightIconView.setOnClickListener(v -> BottomMenu.show(new String[]{getString(StringResources.red_packet_menu_first), getString(StringResources.red_packet_menu_second)})
                .setOnMenuItemClickListener((dailog, text, index) -> {
                    startActivityWithConfig(SendRedPacketActivity.class, new ParamMap()
                            .put("ActivityName", text)
                            .put("ActivityIndex", String.valueOf(index)));
                    return false;
                })
        );
        getBinding().sendButton.setOnClickListener(v -> {
            double amount;
            try {
                // Parses the mirrored text, not the input itself; text that is not a number throws
                // and falls back to 0.
                amount = Double.valueOf(getBinding().amountView.getText().toString());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Zero and negative values stop here with a hint; for example "0.5" passes and "0"
            // does not.
            if (amount <= 0) {
                showToastMessage(getString(StringResources.red_packet_amount_hint));
                return;
            }
            // The loading dialog opened here is closed by the success or error callback in
            // sendRedPacket.
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            // 发送红包
            HashMap<Object, Object> args = new HashMap<>();
            args.put("targetType", "FRIEND");
            args.put("targetId", targetId);
            // The displayed text is sent as typed, not the parsed double, so "05" goes to the
            // server as "05".
            args.put("amount", getBinding().amountView.getText().toString());
            // Count is fixed at one because each packet goes to a single friend.
            args.put("count", "1");
            args.put("wish", getString(StringResources.red_packet_default_wish));
            sendRedPacket(args);
        });
        OverScrollDecoratorHelper.setUpStaticOverScroll(getBinding().contentView, 0);
    }

    /**
     * Sends on the IO scheduler and handles the result on the main thread, closing the loading
     * dialog on both paths. On error, the toast shows the throwable's message or "发送失败" when that
     * message is null.
     */
    public final void sendRedPacket(HashMap wholeArgs) {
        new RedPacketRepository().send(wholeArgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    dismissLoading();
                })
                .subscribe(stringResponseBean -> {
                    dismissLoading();
                    handleSendResult(stringResponseBean);
                }, throwable -> {
                    dismissLoading();
                    showToastMessage(throwable.getMessage() != null ? throwable.getMessage() : "发送失败");
                });
    }

    /**
     * Each emission of the details LiveData closes the loading dialog, then a success shows the
     * reload prompt and an error toasts the exception's error message.
     */
    private void requestDetails() {
        ((RedPacketViewModel) getViewModel()).getDetailsLiveData()
                .observe(this, new CallbackWrapper2(result -> {
                    dismissLoading();
                    if (result instanceof DataResult.Success) {
                        ImEntity redPacketDetailsBean = (ImEntity) ((DataResult.Success) result).getResponse();
                        showReloadHint(redPacketDetailsBean);
                    } else if (result instanceof DataResult.Error) {
                        showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
                    } else {
                        Unreachable.fail();
                        return null;
                    }
                    return Unit.INSTANCE;
                }));
    }

    private void showReloadHint(ImEntity redPacketDetailsBean) {
        // Shows a fixed prompt; no field of the loaded entity is displayed.
        showToastMessage("加载成功，请重新发送");
    }

    public final void handleSendResult(RedPacketSuccessBean redPacketSuccessBean) {
        // Closes the page only when the IM entity, its data and its mine part are all present; if
        // any of them is null, it falls through to reload.
        if (!(AppConfig.INSTANCE.getImEntity() == null || AppConfig.INSTANCE.getImEntity().getData() == null || AppConfig.INSTANCE.getImEntity().getData().getMine() == null)) {
            finishWithoutCallback();
            return;
        }
        // The loading dialog is shown with a message while the details are fetched again.
        BaseActivity.showLoading$default(this, Boolean.TRUE, "数据异常,正在重新加载...", false, 4, null);
        requestDetails();
    }
}
