// Stand-in for XPopup's com.lxj.xpopup.core.BubbleAttachPopupView (XPopup is not served by any
// registry): an AttachPopupView whose layout sits in a bubble next to the pressed view.
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
