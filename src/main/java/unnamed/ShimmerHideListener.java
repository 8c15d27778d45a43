/*
 * Animator listener that, when an animation ends, hides a ShimmerLayout and stops its shimmer; the
 * other callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.chat.yixianglian.widget.ShimmerLayout;

public final class ShimmerHideListener implements Animator.AnimatorListener {

    public final ShimmerLayout layout;

    public ShimmerHideListener(ShimmerLayout shimmerLayout) {
        this.layout = shimmerLayout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 8 is View.GONE; the shimmer is stopped as well, since hiding the view alone does not
        // call stopShimmerAnimation.
        this.layout.setVisibility(8);
        this.layout.stopShimmerAnimation();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
