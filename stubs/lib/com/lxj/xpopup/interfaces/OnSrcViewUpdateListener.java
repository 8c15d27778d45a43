// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnSrcViewUpdateListener (XPopup is not served by
// any registry): asks for the source view of the picture now shown in the image viewer.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
