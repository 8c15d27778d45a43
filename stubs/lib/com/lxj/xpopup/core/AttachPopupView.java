// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (XPopup is not served by any
// registry): the layout is placed just below the Builder's atView (or above it when it would
// leave the window), shifted by offsetY and kept inside the window's width; placed again on each
// layout, once the popup and its layout have their sizes; without a shadow unless the Builder
// asks for one.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public void onShow() {
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isShow()) {
            place();
        }
    }

    private void place() {
        View anchor = popupInfo.atView;
        View impl = getPopupImplView();
        if (anchor == null || impl == null) {
            return;
        }
        int[] anchorAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        int[] selfAt = new int[2];
        getLocationInWindow(selfAt);
        float x = anchorAt[0] - selfAt[0];
        float y = anchorAt[1] - selfAt[1] + anchor.getHeight() + popupInfo.offsetY;
        if (getHeight() > 0 && y + impl.getHeight() > getHeight()) {
            y = anchorAt[1] - selfAt[1] - impl.getHeight() - popupInfo.offsetY;
        }
        if (getWidth() > 0 && x + impl.getWidth() > getWidth()) {
            x = Math.max(0f, getWidth() - impl.getWidth());
        }
        impl.setTranslationX(x);
        impl.setTranslationY(Math.max(0f, y));
    }
}
