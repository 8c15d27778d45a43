/*
 * Animator listener that hides its view once an animation ends; the cancel, repeat and start
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class FadeOutListener implements Animator.AnimatorListener {

    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 8 is View.GONE, so the view also stops taking layout space.
        this.view.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
