/*
 * Copies drawable resource ids into public static fields that other code reads through this class.
 * The values are set at class initialization and, not being final, are not compile-time constants.
 */
package unnamed;

import com.chat.yixianglian.R;

/** Drawable resource ids of the app package. */
public final class DrawableRes {
    public static int K = R.drawable.K;
    public static int L = R.drawable.L;
    public static int PLACEHOLDER = R.drawable.PLACEHOLDER;
    public static int addIcon = R.drawable.addIcon;
    public static int defaultAvatar = R.drawable.defaultAvatar;
    /**
     * defaultAvatar and default_avatar, like PLACEHOLDER and placeholder, are separate resource
     * names with separate ids.
     */
    public static int default_avatar = R.drawable.default_avatar;
    public static int emojiBgNormal = R.drawable.emojiBgNormal;
    public static int emojiBgSelected = R.drawable.emojiBgSelected;
    /**
     * ic_volume_0 to ic_volume_5 are six separate fields. Nothing here makes their int values
     * consecutive, so code picks one by field rather than by adding an offset.
     */
    public static int ic_volume_0 = R.drawable.ic_volume_0;
    public static int ic_volume_1 = R.drawable.ic_volume_1;
    public static int ic_volume_2 = R.drawable.ic_volume_2;
    public static int ic_volume_3 = R.drawable.ic_volume_3;
    public static int ic_volume_4 = R.drawable.ic_volume_4;
    public static int ic_volume_5 = R.drawable.ic_volume_5;
    public static int iconActivities = R.drawable.iconActivities;
    public static int iconDefault = R.drawable.iconDefault;
    public static int iconFlags = R.drawable.iconFlags;
    public static int iconFood = R.drawable.iconFood;
    public static int iconNature = R.drawable.iconNature;
    public static int iconObjects = R.drawable.iconObjects;
    public static int iconPlaces = R.drawable.iconPlaces;
    public static int iconSymbols = R.drawable.iconSymbols;
    public static int placeholder = R.drawable.placeholder;
    /**
     * The tab fields come in Normal and Selected pairs for four names: Contacts, Home, Me and
     * Message.
     */
    public static int tabContactsNormal = R.drawable.tabContactsNormal;
    public static int tabContactsSelected = R.drawable.tabContactsSelected;
    public static int tabHomeNormal = R.drawable.tabHomeNormal;
    public static int tabHomeSelected = R.drawable.tabHomeSelected;
    public static int tabMeNormal = R.drawable.tabMeNormal;
    public static int tabMeSelected = R.drawable.tabMeSelected;
    public static int tabMessageNormal = R.drawable.tabMessageNormal;
    public static int tabMessageSelected = R.drawable.tabMessageSelected;
}
