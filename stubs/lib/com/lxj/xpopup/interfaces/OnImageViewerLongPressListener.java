// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnImageViewerLongPressListener (XPopup is not
// served by any registry): a long press on a picture of the image viewer.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
