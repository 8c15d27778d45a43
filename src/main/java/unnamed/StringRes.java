/*
 * Holds another set of R.string ids of the app package as static int fields, read from the
 * generated R class when this class initialises. The values are resource ids, not texts: the texts
 * come from passing them to a resource lookup such as getString.
 */
package unnamed;

import com.chat.yixianglian.R;

/** String resource ids of the app package. */
public final class StringRes {
    public static int agree = R.string.agree;
    public static int authentication_agreement = R.string.authentication_agreement;
    public static int authentication_pending = R.string.authentication_pending;
    public static int authentication_rejected = R.string.authentication_rejected;
    public static int authentication_verified = R.string.authentication_verified;
    public static int disagree = R.string.disagree;
    public static int friendLabel = R.string.friendLabel;
    public static int input_id_card = R.string.input_id_card;
    public static int input_real_name = R.string.input_real_name;
    public static int inviteSentMessage = R.string.inviteSentMessage;
    public static int login_failed = R.string.login_failed;
    public static int notice_content_format = R.string.notice_content_format;
    public static int notice_title_format = R.string.notice_title_format;
    public static int permission_content = R.string.permission_content;
    public static int permission_title = R.string.permission_title;
    public static int privacy_content = R.string.privacy_content;
    public static int privacy_title = R.string.privacy_title;
    public static int real_name_authentication = R.string.real_name_authentication;
    /**
     * requestFailed and the request_failed below are two distinct string resources, each copied
     * from its own R.string field; request_failed holds the same id as StringIds.request_failed,
     * since both read R.string.request_failed.
     */
    public static int requestFailed = R.string.requestFailed;
    public static int request_failed = R.string.request_failed;
    public static int shareFriendTitle = R.string.shareFriendTitle;
    public static int shareTitle = R.string.shareTitle;
    public static int submit_authentication = R.string.submit_authentication;
    public static int upload_back = R.string.upload_back;
    public static int upload_front = R.string.upload_front;
}
