/*
 * Lottie animation view that also plays a press effect: it scales to 0.95 on the first finger down
 * and back to 1 on release or cancel, each over 150 ms. After animating, onTouchEvent forwards the
 * event to the listener set by setOnAutoTouchListener, then returns LottieAnimationView's own
 * handling.
 */
package com.chat.yixianglian.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Btn点击时下缩放
 */
public final class AutoLottieView extends LottieAnimationView {

    public AutoLottieView(Context context) {
        super(context);
    }

    public AutoLottieView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AutoLottieView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        // Moves and secondary-pointer events match neither branch, so the scale holds at 0.95
        // until the gesture ends.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 按下时缩小
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.95f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.95f);
            AnimatorSet scaleAni = new AnimatorSet();
            scaleAni.playTogether(scaleXAnim, scaleYAnim);
            scaleAni.setDuration(150);
            scaleAni.start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 抬起或取消时还原
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1f);
            AnimatorSet scaleAni = new AnimatorSet();
            scaleAni.playTogether(scaleXAnim, scaleYAnim);
            scaleAni.setDuration(150);
            scaleAni.start();
        }
        if (onAutoTouchListener != null){
            onAutoTouchListener.setOnAutoTouchListener(this,motionEvent);
        }
        // The press effect never changes what is returned; the base view decides whether the rest
        // of the gesture reaches this view.
        return super.onTouchEvent(motionEvent);
    }

    public final void setOnAutoTouchListener(final OnAutoTouchListener onAutoTouchListener) {
        this.onAutoTouchListener = onAutoTouchListener;
    }

    public interface OnAutoTouchListener {
        void setOnAutoTouchListener(View view, MotionEvent motionEvent);
    }

    private OnAutoTouchListener onAutoTouchListener;

}
