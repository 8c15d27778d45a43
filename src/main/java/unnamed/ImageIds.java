package unnamed;

import com.chat.yixianglian.R;

/** Drawable resource ids of the app package. */
public final class ImageIds {
    public static int defaultGroupAvatar = R.drawable.defaultGroupAvatar;
    public static int default_avatar = R.drawable.default_avatar;
}
