package unnamed;

import com.chat.yixianglian.R;

/** Colour resource ids of the app package. */
public final class MaskColorIds {
    public static int dialogMask = R.color.dialogMask;
}
