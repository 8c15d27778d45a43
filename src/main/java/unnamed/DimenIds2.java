/*
 * Copies eight dimension ids into public static fields set once at class initialization; not being
 * final, they are not compile-time constants.
 */
package unnamed;

import com.chat.yixianglian.R;

/** Dimension resource ids of the app package. */
public final class DimenIds2 {
    public static int chat_text_size = R.dimen.chat_text_size;
    public static int fontSize1 = R.dimen.fontSize1;
    public static int fontSize2 = R.dimen.fontSize2;
    public static int fontSize3 = R.dimen.fontSize3;
    public static int fontSize4 = R.dimen.fontSize4;
    public static int fontSize5 = R.dimen.fontSize5;
    public static int fontSize6 = R.dimen.fontSize6;
    public static int fontSize7 = R.dimen.fontSize7;
}
