package unnamed;

import com.chat.yixianglian.R;

/** Animation resource ids of the app package. */
public final class AnimRes {
    public static int dialogEnter = R.anim.dialogEnter;
    public static int dialogExit = R.anim.dialogExit;
}
