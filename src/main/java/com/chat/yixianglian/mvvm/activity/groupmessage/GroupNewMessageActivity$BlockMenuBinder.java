/*
 * Fills the block-options popup for one group and turns taps in it into block or unblock requests
 * on the owning activity. onBind looks up the two option rows and two Lottie animations, stores
 * the animations on the activity, and puts each animation in its played or reset state from the
 * bean's flags. A tap on either row shows the activity's loading indicator, closes the popup and
 * asks the activity to flip that flag; the activity's request observer dismisses the loading.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;

import unnamed.ResourceIds4;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public final class GroupNewMessageActivity$BlockMenuBinder extends OnBindView<CustomDialog> {
    public final GroupNewMessageActivity activity;
    public final ImEntity.DataBean.GroupBean bean;

    public GroupNewMessageActivity$BlockMenuBinder(GroupNewMessageActivity activity, final ImEntity.DataBean.GroupBean bean, final int layoutId) {
        super(layoutId);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onBind(final CustomDialog dialog, View v) {
        // v may be null, and then every lookup yields null and each later step is skipped by its
        // null check.
        ConstraintLayout manageLayout = v != null ? (ConstraintLayout) v.findViewById(ResourceIds4.manageBlockLayout) : null;
        ConstraintLayout blockLayout = v != null ? (ConstraintLayout) v.findViewById(ResourceIds4.blockLayout) : null;
        // These are written to the activity's fields, not to locals, because applyImInfo reads the
        // same fields when block state is reloaded.
        activity.manageBlockAnimation = v != null ? (LottieAnimationView) v.findViewById(ResourceIds4.manageBlockAnimation) : null;
        activity.blockAnimation = v != null ? (LottieAnimationView) v.findViewById(ResourceIds4.blockAnimation) : null;
        // A set flag plays the animation; a clear flag pins it at progress 0.
        if (this.bean.isManageBlocking()) {
            LottieAnimationView animation = activity.manageBlockAnimation;
            if (animation != null) {
                animation.playAnimation();
            }
        } else {
            LottieAnimationView animation = activity.manageBlockAnimation;
            if (animation != null) {
                animation.setProgress(0.0F);
            }
        }

        if (this.bean.isBlocking()) {
            LottieAnimationView animation = activity.blockAnimation;
            if (animation != null) {
                animation.playAnimation();
            }
        } else {
            LottieAnimationView animation = activity.blockAnimation;
            if (animation != null) {
                animation.setProgress(0.0F);
            }
        }

        if (manageLayout != null) {
            manageLayout.setOnClickListener((c) -> {
                onManageClick(activity, dialog, bean, c);
            });
        }

        if (blockLayout != null) {
            blockLayout.setOnClickListener((c) -> {
                onBlockClick(activity, dialog, bean, c);
            });
        }
    }

    /**
     * The bean is the snapshot taken when the popup was opened, so its flag decides whether this
     * tap unblocks or blocks; "groupManage" selects the manage-block setting.
     */
    private static void onManageClick(GroupNewMessageActivity activity, CustomDialog dialog, ImEntity.DataBean.GroupBean bean, View it) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        if (dialog != null) {
            dialog.dismiss();
        }

        if (bean.isManageBlocking()) {
            GroupNewMessageActivity.access$unblockTarget(activity, "groupManage", activity.groupId);
        } else {
            GroupNewMessageActivity.access$blockTarget(activity, "groupManage", activity.groupId);
        }

    }

    /**
     * Same flow as onManageClick, for the plain block flag sent with type "group".
     */
    private static void onBlockClick(GroupNewMessageActivity activity, CustomDialog dialog, ImEntity.DataBean.GroupBean bean, View it) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        if (dialog != null) {
            dialog.dismiss();
        }

        if (bean.isBlocking()) {
            GroupNewMessageActivity.access$unblockTarget(activity, "group", activity.groupId);
        } else {
            GroupNewMessageActivity.access$blockTarget(activity, "group", activity.groupId);
        }

    }
}
