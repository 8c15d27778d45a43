/*
 * Exposes a set of the app's view ids as plain static fields, each copied from the matching R.id
 * entry when the class is first loaded, for code that refers to these ids through IdRes instead of
 * R directly. A field holds the same int as its R.id entry, so a view found by either one is the
 * same view.
 */
package unnamed;

import com.chat.yixianglian.R;

/** View resource ids of the app package. */
public final class IdRes {
    /**
     * The fields are not final, so their values are read at run time and cannot be used as case
     * labels in a switch; they are listed in alphabetical order.
     */
    public static int actionLayout = R.id.actionLayout;
    public static int avatar = R.id.avatar;
    public static int btn_close = R.id.btn_close;
    public static int btn_save = R.id.btn_save;
    public static int cancelButton = R.id.cancelButton;
    public static int chatBackButton = R.id.chatBackButton;
    public static int chatContentLayout = R.id.chatContentLayout;
    public static int chatIconImage = R.id.chatIconImage;
    public static int chatInputEditText = R.id.chatInputEditText;
    public static int chatLoadingView = R.id.chatLoadingView;
    public static int chatOverlayLayout = R.id.chatOverlayLayout;
    public static int chatRecyclerView = R.id.chatRecyclerView;
    public static int chatRefreshLayout = R.id.chatRefreshLayout;
    public static int chatSecondBackButton = R.id.chatSecondBackButton;
    public static int chatSubtitleText = R.id.chatSubtitleText;
    public static int chatTitleText = R.id.chatTitleText;
    public static int confirmButton = R.id.confirmButton;
    public static int emojiImage = R.id.emojiImage;
    public static int footerLayout = R.id.footerLayout;
    public static int iv_arrow = R.id.iv_arrow;
    /**
     * The same id that IconAdapter and ImGroupAdapter load avatar images into.
     */
    public static int iv_avatar = R.id.iv_avatar;
    public static int iv_group_avatar = R.id.iv_group_avatar;
    public static int iv_qr_code = R.id.iv_qr_code;
    public static int label = R.id.label;
    public static int layout_qr_card = R.id.layout_qr_card;
    public static int listActionText = R.id.listActionText;
    public static int listBackButton = R.id.listBackButton;
    public static int listBottomLayout = R.id.listBottomLayout;
    public static int listContentLayout = R.id.listContentLayout;
    public static int listLoadingView = R.id.listLoadingView;
    public static int listOverlayLayout = R.id.listOverlayLayout;
    public static int listRecyclerView = R.id.listRecyclerView;
    public static int listRefreshLayout = R.id.listRefreshLayout;
    public static int listTitleText = R.id.listTitleText;
    public static int loadingAnimation = R.id.loadingAnimation;
    public static int memberAction = R.id.memberAction;
    public static int name = R.id.name;
    /**
     * The same value that GroupMemberBinding.bind looks up for its list.
     */
    public static int recyclerView = R.id.recyclerView;
    public static int subtitle = R.id.subtitle;
    public static int topLayout = R.id.topLayout;
    public static int tv_group_name = R.id.tv_group_name;
    public static int tv_notice_content = R.id.tv_notice_content;
    public static int tv_notice_time = R.id.tv_notice_time;
    public static int tv_notice_title = R.id.tv_notice_title;
    public static int tv_username = R.id.tv_username;
}
