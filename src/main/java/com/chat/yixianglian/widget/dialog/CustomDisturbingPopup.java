/*
 * Shows an attached popup with two mute options, each paired with a Lottie animation. The
 * constructor flags decide which animations start playing in onCreate. Taps are forwarded to the
 * caller's two-argument callback, and the popup neither dismisses itself nor changes animation
 * state on a tap.
 */
package com.chat.yixianglian.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.AttachPopupView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;
import unnamed.LayoutIds;
import unnamed.ResourceIds4;

@SuppressLint("ViewConstructor")
public final class CustomDisturbingPopup extends AttachPopupView {
    private LottieAnimationView allMuteAnim, memberMuteAnim;
    private ConstraintLayout allMuteLayout, memberMuteLayout;
    /**
     * Raw Function2, called with the tapped row index and that row's animation view; its return
     * value is ignored.
     */
    private final Function2 setOnItemClickListener;


    /**
     * When true, onCreate starts the all-mute animation; when false that animation is never
     * started here.
     */
    private final boolean isAll;

    /**
     * When true, onCreate starts the member-mute animation.
     */
    private final boolean isMember;


    public CustomDisturbingPopup(@NotNull Context context, boolean isAll, boolean isMember, Function2 setOnItemClickListener) {
        super(context);
        this.isAll = isAll;
        this.isMember = isMember;
        this.setOnItemClickListener = setOnItemClickListener; // 保存传入的参数
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popup_disturbing;
    }

    public final Function2 getSetOnItemClickListener() {
        return setOnItemClickListener;
    }

    public final boolean isAll() {
        return isAll;
    }

    public final boolean isMember() {
        return isMember;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        allMuteAnim = findViewById(ResourceIds4.all_mute_anim);
        memberMuteAnim = findViewById(ResourceIds4.member_mute_anim);
        allMuteLayout = findViewById(ResourceIds4.all_mute_layout);
        memberMuteLayout = findViewById(ResourceIds4.member_mute_layout);

        // The animation views are found only after super.onCreate(), so these calls rely on that
        // order.
        if (isAll)
            allMuteAnim.playAnimation();
        if (isMember)
            memberMuteAnim.playAnimation();

        // Index 0 is the all-mute row and 1 the member row. Passing the view lets the callback
        // drive the animation itself.
        allMuteLayout.setOnClickListener(v -> {
            setOnItemClickListener.invoke(0, allMuteAnim);
        });
        memberMuteLayout.setOnClickListener(v -> {
            setOnItemClickListener.invoke(1, memberMuteAnim);
        });
    }
}
