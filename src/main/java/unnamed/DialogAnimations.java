package unnamed;

import com.chat.yixianglian.R;

/** Enter and exit animations of the popups anchored under a row. */
public class DialogAnimations {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
