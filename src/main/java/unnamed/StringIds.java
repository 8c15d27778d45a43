/*
 * Exposes R.string ids of the app package as static int fields, each set from the generated R
 * class when this class initialises, so code can look texts up by id without referring to R
 * directly.
 */
package unnamed;

import com.chat.yixianglian.R;

/** String resource ids of the app package. */
public final class StringIds {
    public static int change_success = R.string.change_success;
    public static int confirm = R.string.confirm;
    public static int new_shen_qi = R.string.new_shen_qi;
    public static int nowgxue = R.string.nowgxue;
    public static int qd_ign = R.string.qd_ign;
    public static int qxiao = R.string.qxiao;
    public static int request_failed = R.string.request_failed;
    public static int tips_not_wifi = R.string.tips_not_wifi;
    public static int tips_not_wifi_cancel = R.string.tips_not_wifi_cancel;
    public static int tips_not_wifi_confirm = R.string.tips_not_wifi_confirm;
}
