/*
 * Forwards each center change of a SubsamplingScaleImageView to the default listener's handling
 * and adds nothing else.
 */
package unnamed;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class CenterChangeListener extends SubsamplingScaleImageView.DefaultOnStateChangedListener {
    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        super.onCenterChanged(newCenter, origin);
    }
}
