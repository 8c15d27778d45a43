/*
 * Screen for composing a red packet to a group. It reads the group id (targetId) and two display
 * strings from the launch ParamMap, mirrors the typed amount into a display field, and lets the
 * user switch between the NORMAL and LUCKY types through a bottom menu. On submit it checks the
 * amount and count, then posts them through RedPacketRepository. The request runs on the IO
 * scheduler and reports back on the main thread, where loading is dismissed and the screen either
 * finishes or, if the app-wide IM entity lacks its mine data, reloads that entity through the view
 * model. The top-right icon instead opens SendRedPacketActivity for the record list chosen in a
 * bottom menu.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.RedPacketSuccessBean;

import java.util.HashMap;

import unnamed.ActivityRedPacketGroupBinding;
import io.reactivex.Observable;
import unnamed.AppConfig;
import io.reactivex.schedulers.Schedulers;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.DrawableIds;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ParamMap;
import unnamed.RedPacketGroupViewModel;
import unnamed.RedPacketRepository;
import io.reactivex.functions.Consumer;
import unnamed.StringResources;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import kotlin.Unit;
import unnamed.Unreachable;

public final class RedPacketGroupActivity extends BaseActivity<ActivityRedPacketGroupBinding, RedPacketGroupViewModel> {
    /**
     * Group id copied from the launch params and sent as targetId with every request; it is empty
     * when not provided.
     */
    public String targetId = "";
    public String userName = "";
    public String photo = "";
    /**
     * Type sent with the request. It starts as NORMAL and is changed only by the type menu, to
     * NORMAL for item 0 or LUCKY for item 1.
     */
    public String redPacketType = "NORMAL";

    @Override
    public Class getViewModelClass() {
        return RedPacketGroupViewModel.class;
    }

    @Override
    public ActivityRedPacketGroupBinding createBinding() {
        ActivityRedPacketGroupBinding binding = ActivityRedPacketGroupBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(ParamMap paramMap) {
        String id;
        String name;
        // Each of the three fields ends up non-null: a missing map, a missing key or a null value
        // all fall back to an empty string.
        if (paramMap == null || (id = paramMap.getOrDefault("targetId", "")) == null) {
            id = "";
        }
        this.targetId = id;
        String userNameValue = (paramMap == null || (name = paramMap.getOrDefault("userName", "")) == null) ? "" : name;
        this.userName = userNameValue;
        String photoValue = paramMap != null ? paramMap.getOrDefault("photo", "") : null;
        if (photoValue == null) {
            photoValue = "";
        }
        this.photo = photoValue;
    }

    @Override
    public void initPage(Bundle bundle) {
        BaseActivity.initStatusBar$default(this, ((ActivityRedPacketGroupBinding) getBinding()).titleBar.statusBar, false, 2, null);
        // Mirrors the typed amount into the amount display, showing "0" when empty
        ((ActivityRedPacketGroupBinding) getBinding()).amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    ((ActivityRedPacketGroupBinding) RedPacketGroupActivity.this.getBinding()).amountText.setText("0");
                } else {
                    ((ActivityRedPacketGroupBinding) RedPacketGroupActivity.this.getBinding()).amountText.setText(charSequence);
                }
            }
        });
        ((ActivityRedPacketGroupBinding) getBinding()).titleBar.backButton.setOnClickListener(view -> onBackClick$lambda$1(this, view));
        ((ActivityRedPacketGroupBinding) getBinding()).titleBar.titleText.setText("发红包");
        ((ActivityRedPacketGroupBinding) getBinding()).titleBar.rightIcon.setImageResource(DrawableIds.shezhi);
        ((ActivityRedPacketGroupBinding) getBinding()).titleBar.rightIcon.setOnClickListener(view2 -> onSendClick$lambda$2(this, view2));
        ((ActivityRedPacketGroupBinding) getBinding()).typeText.setOnClickListener(view3 -> onTypeClick$lambda$3(this, view3));
        ((ActivityRedPacketGroupBinding) getBinding()).sendButton.setOnClickListener(view4 -> onSubmitClick$lambda$4(this, view4));
        OverScrollDecoratorHelper.setUpStaticOverScroll(((ActivityRedPacketGroupBinding) getBinding()).contentView, 0);
    }

    public static void onBackClick$lambda$1(RedPacketGroupActivity redPacketGroupActivity, View view) {
        redPacketGroupActivity.finishWithoutCallback();
    }

    /**
     * Opens a two-item menu and launches SendRedPacketActivity with the tapped label as its title
     * and the item index as its mode; the record screen treats index "0" as sent records and
     * anything else as received.
     */
    public static void onSendClick$lambda$2(final RedPacketGroupActivity redPacketGroupActivity, View view) {
        String[] strArr = {redPacketGroupActivity.getString(StringResources.send_system_redPackage), redPacketGroupActivity.getString(StringResources.choice_and_send_redPackage)};
        BottomMenu choiceDialog = BottomMenu.show((CharSequence[]) strArr);
        choiceDialog.setOnMenuItemClickListener((selected, charSequence, i) -> onSendClick$lambda$2$lambda$0(redPacketGroupActivity, (BottomMenu) selected, charSequence, i));
    }

    public static boolean onSendClick$lambda$2$lambda$0(RedPacketGroupActivity redPacketGroupActivity, BottomMenu choiceDialog, CharSequence charSequence, int i) {
        // i + "" passes the index as text, so for example the second item gives "1".
        redPacketGroupActivity.startActivityWithConfig(SendRedPacketActivity.class, new ParamMap().put("ActivityName", charSequence).put("ActivityIndex", i + ""));
        return false;
    }

    public static void onTypeClick$lambda$3(final RedPacketGroupActivity redPacketGroupActivity, View view) {
        String[] strArr = {redPacketGroupActivity.getString(StringResources.normal_redPacket), redPacketGroupActivity.getString(StringResources.rand_red_packet)};
        BottomMenu choiceDialog = BottomMenu.show((CharSequence[]) strArr);
        choiceDialog.setOnMenuItemClickListener((selected, charSequence, i) -> onTypeClick$lambda$3$lambda$0(redPacketGroupActivity, (BottomMenu) selected, charSequence, i));
    }

    /**
     * Indices other than 0 and 1 leave the type and both labels unchanged. The tip shows the
     * type's description and the type button shows its menu label.
     */
    public static boolean onTypeClick$lambda$3$lambda$0(RedPacketGroupActivity redPacketGroupActivity, BottomMenu choiceDialog, CharSequence charSequence, int i) {
        if (i == 0) {
            redPacketGroupActivity.redPacketType = "NORMAL";
            ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).typeTip.setText(redPacketGroupActivity.getString(StringResources.NORMAL));
            ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).typeText.setText(StringResources.normal_redPacket);
        } else if (i == 1) {
            redPacketGroupActivity.redPacketType = "LUCKY";
            ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).typeTip.setText(redPacketGroupActivity.getString(StringResources.LUCKY));
            ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).typeText.setText(StringResources.rand_red_packet);
        }
        return false;
    }

    /**
     * Checks run in order and stop at the first failure. The amount is read from the mirrored
     * display text, so an empty input reads as "0" and fails, and the count must be non-empty and
     * above zero. Only when both pass is the loading dialog shown and the request sent.
     */
    public static void onSubmitClick$lambda$4(RedPacketGroupActivity redPacketGroupActivity, View view) {
        // parseAmount turns text it cannot parse into 0.0, so "0", "" or "abc" all fail here while
        // "12.5" passes.
        if (parseAmount(((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).amountText.getText().toString()) <= 0.0d) {
            String string = redPacketGroupActivity.getString(StringResources.error_redPacket);
            redPacketGroupActivity.showToastMessage(string);
        } else if (((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).countInput.getText().toString().length() == 0 || Integer.valueOf(((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).countInput.getText().toString()).intValue() <= 0) {
            String string2 = redPacketGroupActivity.getString(StringResources.input_error_number);
            redPacketGroupActivity.showToastMessage(string2);
        } else {
            BaseActivity.showLoading$default(redPacketGroupActivity, null, null, false, 7, null);
            // targetType is fixed to GROUP for every send from this screen. The amount and count
            // are sent as the raw text, not the parsed numbers, and the wish is always the default
            // string resource.
            HashMap hashMap = new HashMap();
            hashMap.put("targetType", "GROUP");
            hashMap.put("targetId", redPacketGroupActivity.targetId);
            hashMap.put("amount", ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).amountText.getText().toString());
            hashMap.put("count", ((ActivityRedPacketGroupBinding) redPacketGroupActivity.getBinding()).countInput.getText().toString());
            hashMap.put("wish", redPacketGroupActivity.getString(StringResources.default_redpacket));
            hashMap.put("type", redPacketGroupActivity.redPacketType);
            redPacketGroupActivity.sendRedPacket(hashMap);
        }
    }

    // Posts the red packet; on success either finishes or reloads the user info
    private final void sendRedPacket(HashMap<String, Object> map) {
        // subscribeOn moves the request onto the IO scheduler and observeOn brings every callback
        // back to the main thread; the callbacks need the main thread because they touch dialogs
        // and toasts.
        Observable observable = new RedPacketRepository().sendRedPacket(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 errorCallback = value -> sendRedPacket$lambda$5(this, (Throwable) value);
        // Both error paths dismiss the loading dialog. The subscriber's error path also shows a message for a failed send.
        Observable withErrorHandler = observable.doOnError(value -> invokeErrorHandler(errorCallback, value));
        Function1 successCallback = value -> sendRedPacket$lambda$6(this, (RedPacketSuccessBean) value);
        Consumer successConsumer = value -> invokeSuccessHandler(successCallback, value);
        Function1 failureCallback = value -> sendRedPacket$lambda$7(this, (Throwable) value);
        // Subscribing starts the request. On an error the doOnError step runs first, then the
        // subscriber's error consumer shows the failure toast.
        withErrorHandler.subscribe(successConsumer, value -> invokeThenHandler(failureCallback, value));
    }

    public static Unit sendRedPacket$lambda$5(RedPacketGroupActivity redPacketGroupActivity, Throwable th) {
        redPacketGroupActivity.dismissLoading();
        return Unit.INSTANCE;
    }

    /**
     * Success path: loading is hidden first, then finishOrReload decides whether the screen can
     * close.
     */
    public static Unit sendRedPacket$lambda$6(RedPacketGroupActivity redPacketGroupActivity, RedPacketSuccessBean redPacketSuccessBean) {
        redPacketGroupActivity.dismissLoading();
        redPacketGroupActivity.finishOrReload(redPacketSuccessBean);
        return Unit.INSTANCE;
    }

    /**
     * Observes with this activity as lifecycle owner, so results arrive only while the screen is
     * active and the observer is dropped when it is destroyed.
     */
    private final void reloadUserInfo() {
        MutableLiveData userInfo = ((RedPacketGroupViewModel) getViewModel()).loadImEntity();
        Function1 callback = value -> onUserInfoResult(this, (DataResult) value);
        userInfo.observe(this, new RedPacketGroupObserver(callback));
    }

    public static Unit sendRedPacket$lambda$7(RedPacketGroupActivity redPacketGroupActivity, Throwable th) {
        redPacketGroupActivity.dismissLoading();
        redPacketGroupActivity.showToastMessage("红包发送失败，请稍后重试");
        return Unit.INSTANCE;
    }

    /**
     * Returns 0.0 for any text Double.parseDouble rejects, including the empty string, so callers
     * treat bad input the same as a zero amount.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * Tells the user the reload worked and the packet should be sent again; the screen stays open.
     */
    private final void showResendHint(ImEntity imEntity) {
        showToastMessage("加载成功，请重新发送");
    }

    /**
     * Closes the screen only when AppConfig holds an IM entity whose data and mine parts are all
     * non-null. If any link in that chain is null, it shows a loading message and reloads the
     * entity, and the user stays on this screen.
     */
    private final void finishOrReload(RedPacketSuccessBean redPacketSuccessBean) {
        if (AppConfig.INSTANCE.getImEntity() != null && AppConfig.INSTANCE.getImEntity().getData() != null && AppConfig.INSTANCE.getImEntity().getData().getMine() != null) {
            finishWithoutCallback();
            return;
        }
        BaseActivity.showLoading$default(this, Boolean.TRUE, "数据异常,正在重新加载...", false, 4, null);
        reloadUserInfo();
    }

    /**
     * These three helpers just forward a value to a Kotlin Function1, which lets the lambdas in
     * sendRedPacket serve as RxJava handlers.
     */
    public static void invokeSuccessHandler(Function1 intCallback, Object value) {
        intCallback.invoke(value);
    }

    public static void invokeErrorHandler(Function1 intCallback, Object value) {
        intCallback.invoke(value);
    }

    public static void invokeThenHandler(Function1 intCallback, Object value) {
        intCallback.invoke(value);
    }

    /**
     * First dismisses the loading shown by finishOrReload. A Success result leads to the resend
     * hint, an Error result to a toast with the exception's message, and any other result type
     * reaches Unreachable.fail.
     */
    public static Unit onUserInfoResult(RedPacketGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.showResendHint((ImEntity) ((DataResult.Success) result).getResponse());
        } else {
            if (!(result instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            activity.showToastMessage(((DataResult.Error) result).getException().getErrorMessage());
        }
        return Unit.INSTANCE;
    }
}
