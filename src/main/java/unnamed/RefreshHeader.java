/*
 * Callbacks a pull-to-refresh header implements on top of RefreshComponent. They cover setup
 * through onInitialized, drag progress through onMoving and onHorizontalDrag, release and
 * animation start, and the end of a refresh through onFinish.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends RefreshComponent {
    SpinnerStyle getSpinnerStyle();

    View getView();

    /**
     * Horizontal drag events are reported through onHorizontalDrag with the drag percentage and
     * the current and maximum offsets.
     */
    boolean isSupportHorizontalDrag();

    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percent, int offset, int offsetMax);

    void onMoving(boolean dragging, float percent, int offset, int height, int maxDragHeight);

    void onInitialized(RefreshKernel refreshKernel, int height, int maxDragHeight);

    boolean onReleasing(int duration, float dragRate, boolean animationOnly);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onRefreshReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Takes colours as varargs, so a call may pass any number of them, including none.
     */
    void setPrimaryColors(int... colors);
}
