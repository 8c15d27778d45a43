package unnamed;

import com.chat.yixianglian.R;

/** Colour resource ids of the app package. */
public final class ColorRes {
    public static int primary = R.color.primary;
}
