// Stand-in for XPopup's com.lxj.xpopup.photoview.OnMatrixChangedListener (XPopup is not served by any
// registry): told the displayed rectangle after the image matrix changes.
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
