// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (XPopup is not served by any registry):
// only the dp-to-pixel helper the app calls.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
