/*
 * Screen for editing the remark name shown for one target, prefilled from the page parameters.
 * Pressing submit shows loading and sends the input text through the view model's updateRemark. A
 * response whose status is SUCCESS leads to commitRemark, which waits on a second LiveData before
 * it toasts, posts a RemarkNameEntity on the EventBus and closes the screen. The loading overlay
 * is dismissed either in the updateRemark observer or, on SUCCESS, when the remark LiveData emits.
 * initPage fills the input from remark, which initPageConfig sets.
 */
package com.chat.yixianglian.mvvm.activity.remark;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.RemarkNameEntity;

import java.util.HashMap;

import com.blankj.utilcode.util.SizeUtils;
import unnamed.DrawableIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.RemarkNameBinding;
import unnamed.RemarkNameViewModel;
import kotlin.Unit;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.Unreachable;

public final class RemarkNameActivity extends BaseActivity<RemarkNameBinding, RemarkNameViewModel> {

    /**
     * Both stay non-null: they start as "" and initPageConfig turns a missing parameter or a
     * missing map into "".
     */
    public String remark = "";
    public String targetId = "";

    @Override
    public Class getViewModelClass() {
        return RemarkNameViewModel.class;
    }

    @Override
    public RemarkNameBinding createBinding() {
        return RemarkNameBinding.inflate(getLayoutInflater());
    }

    /**
     * This only registers an observer. The toast, the RemarkNameEntity broadcast and the finish
     * happen when getRemarkLiveData emits. Only the first call adds an observer.
     */
    public final void commitRemark() {

        // Without this check, a repeated call would add another observer wrapping a new lambda.
        // Wrappers compare by function, so LiveData would keep both, and each emission would
        // toast, post and finish twice.
        if (((RemarkNameViewModel) getViewModel()).getRemarkLiveData().hasObservers()) {
            return;
        }
        ((RemarkNameViewModel) getViewModel()).getRemarkLiveData().observe(this, new CallbackObserver(value -> {
            DataResult rsp = (DataResult) value;
            // Loading is dismissed first so it goes away on every result, including Error, which
            // does nothing else here.
            dismissLoading();

            if (rsp instanceof DataResult.Success) {
                showToastMessage("设置成功");
                // The name posted is read from the input when the result arrives, not from the
                // remark field, so it carries what the user typed.
                RemarkNameEntity entity = new RemarkNameEntity(targetId, ((RemarkNameBinding) getBinding()).remarkInput.getText().toString());
                EventBus.getDefault().post(entity);

                finishWithoutCallback();
            } else if (!(rsp instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initPageConfig(ParamMap paramMap) {
        // A null map, or a null from getString, ends as "" after the check below.
        this.remark = paramMap != null ? paramMap.getString("remark", "") : null;
        if (remark == null) {
            remark = "";
        }
        this.targetId = paramMap != null ? paramMap.getString("targetId", "") : null;
        if (targetId == null) {
            targetId = "";
        }
    }

    @Override
    public void initPage(Bundle param) {
        FrameLayout statusBar = ((RemarkNameBinding) this.getBinding()).titleBar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        ((RemarkNameBinding) this.getBinding()).titleBar.backButton
                .setOnClickListener(
                        view -> {finishWithoutCallback();
                        }
                );
        ((RemarkNameBinding) this.getBinding()).titleBar.submitButton
                .setImageResource(DrawableIds.submitIcon);
        ((RemarkNameBinding) this.getBinding()).titleBar.submitButton
                .setPadding(SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f));
        ((RemarkNameBinding) this.getBinding()).clearButton
                .setOnClickListener(
                        view -> {((RemarkNameBinding) this.getBinding()).remarkInput.setText("");
                        }
                );
        ((RemarkNameBinding) this.getBinding()).remarkInput.setText(this.remark);
        ((RemarkNameBinding) this.getBinding()).titleBar.submitButton
                .setOnClickListener(
                        v -> {
                            // Shown before the request; it is dismissed in the result observer
                            // below or, on a SUCCESS status, by the observer that commitRemark
                            // registers.
                            BaseActivity.showLoading$default(this, null, null,
                                    false, 7, null );
                            HashMap<String, Object> params = new HashMap<>();
                            // The request body carries only the input text under friendname; the
                            // target goes as a separate argument.
                            params.put("friendname", ((RemarkNameBinding) this.getBinding()).remarkInput.getText().toString());
                            ((RemarkNameViewModel) this.getViewModel()).updateRemark(this.targetId, params).observe(
                                    RemarkNameActivity.this,
                                    new CallbackObserver(
                                            value -> {
                                                // updateRemark is called, and its LiveData observed
                                                // with a fresh observer, on each press of submit.
                                                DataResult result = (DataResult) value;
                                                if (result instanceof DataResult.Success) {
                                                    // Only the status string "SUCCESS" moves on to
                                                    // commitRemark. Any other status only dismisses loading.
                                                    if (Intrinsics.areEqual(((BaseLiveBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                                                        commitRemark();
                                                    } else {
                                                        dismissLoading();
                                                    }

                                                } else if (result instanceof DataResult.Error) {
                                                    dismissLoading();
                                                    // Unlike the other failure paths, an Error shows the
                                                    // exception's own message.
                                                    showToastMessage(((DataResult.Error) result).getException().getErrorMsg());

                                                } else {
                                                    Unreachable.fail();
                                                    return null;
                                                }
                                                return Unit.INSTANCE;
                                            }
                                    ));

                        }
                );
        OverScrollDecoratorHelper.setUpStaticOverScroll(((RemarkNameBinding) this.getBinding()).contentView, 0);
    }
}
