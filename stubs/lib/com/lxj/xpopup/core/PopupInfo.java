// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served by any registry): the
// options a Builder collects for one popup.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean hasStatusBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnTouchOutside = true;
    public int offsetY;
    public float borderRadius = 15f;
    /** Animation length in milliseconds; negative means XPopup's default. */
    public int animationDuration = -1;
}
