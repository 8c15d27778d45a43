// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (XPopup is not served by any
// registry): the layout is shown in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    /** A layout bound in place of getImplLayoutId's by XPopup's built-in center popups; 0 if none. */
    protected int bindLayoutId;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams implLayoutParams() {
        FrameLayout.LayoutParams params = super.implLayoutParams();
        params.gravity = Gravity.CENTER;
        return params;
    }
}
