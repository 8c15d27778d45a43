/*
 * Image button whose pressed look is driven by callers through isPoint rather than by its own
 * touch handling. The private count flag records whether the pressed state is showing. A change to
 * pressed swaps in the selected image, vibrates briefly and scales up to 130% over 80 ms. A change
 * back swaps in the other image and scales down to full size. Calls that repeat the current state
 * start no new animation, image change or vibration.
 */
package com.chat.yixianglian.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import unnamed.ActivityStack;

/**
 * 语音btn
 */
public final class AutoImageVoiceButton extends AppCompatImageButton {

    public AutoImageVoiceButton(Context context) {
        super(context);
    }

    public AutoImageVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 while released, 1 while pressed. Only isPoint changes it, and the button starts released.
     */
    private int count;

    public final void isPoint(boolean pressed, int selectResId, int nullResId) {
        // Example: calling isPoint(true, a, b) twice shows image a and vibrates once. A following
        // isPoint(false, a, b) shows image b and resets count to 0.
        if (count == 0 && pressed) {
            count = 1;
            this.setImageResource(selectResId);
            // 发送振动
            Object systemService = null;
            // The vibrator comes from the context ActivityStack reports as current. With no stack
            // or no current context, systemService stays null and only the vibration is skipped.
            ActivityStack activityStack = ActivityStack.getInstance();
            if (activityStack != null) {
                Context mContext = activityStack.getCurrentContext();
                if (mContext != null) {
                    systemService = mContext.getSystemService(Context.VIBRATOR_SERVICE);
                }
            }
            Vibrator vibrator = (Vibrator) systemService;
            if (vibrator != null && vibrator.hasVibrator()) {
                // Vibrates for 20 ms, and only on devices that report having a vibrator.
                vibrator.vibrate(20);
            }
            //缩放化
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f);
            AnimatorSet scaleAni = new AnimatorSet();
            scaleAni.playTogether(scaleXAnim, scaleYAnim);
            scaleAni.setDuration(80);
            scaleAni.start();
        } else if (count == 1 && !pressed) {
            count = 0;
            this.setImageResource(nullResId);
            //缩放化
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1.3f, 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1.3f, 1f);
            AnimatorSet scaleAni = new AnimatorSet();
            scaleAni.playTogether(scaleXAnim, scaleYAnim);
            scaleAni.setDuration(80);
            scaleAni.start();
        }
    }
}
