/*
 * Gives the app's colour resource ids as static int fields on one class; each value is copied from
 * R.color once, when the class first initializes.
 */
package unnamed;

import com.chat.yixianglian.R;

/** Colour resource ids of the app package. */
public final class ColorIds {
    /**
     * These are resource ids, not colour values: a caller must resolve one through Resources or a
     * Context, for example getColor with ColorIds.link_color, before it can draw with it.
     */
    public static int colorBlocked = R.color.colorBlocked;
    public static int colorUnblocked = R.color.colorUnblocked;
    public static int dialogBackground = R.color.dialogBackground;
    public static int dialogMask = R.color.dialogMask;
    public static int hint_cancel = R.color.hint_cancel;
    public static int hint_idle = R.color.hint_idle;
    public static int hint_recording = R.color.hint_recording;
    public static int link_color = R.color.link_color;
    public static int navigationBar = R.color.navigationBar;
    public static int navigationBarImmersive = R.color.navigationBarImmersive;
    public static int o = R.color.o;
    public static int shadowColor = R.color.shadowColor;
    public static int str_white = R.color.str_white;
    public static int tabNormal = R.color.tabNormal;
    public static int tabSelected = R.color.tabSelected;
    public static int text_highlight = R.color.text_highlight;
    public static int text_other = R.color.text_other;
    public static int text_self = R.color.text_self;
}
