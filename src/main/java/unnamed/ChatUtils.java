package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.entity.IconsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's small helpers (also known to callers as UrlUtils2): the server line (its encoding,
 * base URL and socket URL), view fades, dp sizes, the enterprise ("qun") mode flag, the recall
 * window and the OSS settings from the preferences.
 *
 * Methods ending in $default and the four-argument fade forms take Kotlin's default-argument
 * mask: bit 1 set means "use the default for the second argument".
 */
public final class ChatUtils {
    /** Fade time used when the caller passes none. */
    public static final long DEFAULT_FADE_DURATION = 300L;

    /** How long after sending a message may still be recalled: 2 minutes. */
    public static final long REVOCATION_WINDOW_MILLIS = 2 * 60 * 1000L;

    private ChatUtils() {
    }

    // ---- server line ----

    /**
     * An encoded line is the standard Base64 (UTF-8) of the line text; this returns the text.
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            byte[] bytes = Base64.decode(encoded.trim(), Base64.DEFAULT);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Decodes an encoded line, takes its first entry (lines are separated by '|'), prefixes
     * https:// unless it names a scheme, and makes it the base URL and socket port, stored as the
     * current line ("shelvesUrl", "shelvesWsPort") too. Returns the URL, or "" when nothing
     * usable was decoded (then nothing is changed).
     */
    public static String saveBaseUrl(String encoded) {
        String lines = StringNormalizer.normalize(decode(encoded));
        String first = "";
        for (String line : lines.split("\\|")) {
            if (!line.isEmpty()) {
                first = line;
                break;
            }
        }
        if (first.isEmpty()) {
            return "";
        }
        String url = first.contains("://") ? first : "https://" + first;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        int wsPort = parsePortOffset(url);
        SpHelper.getInstance().putString("shelvesUrl", url);
        SpHelper.getInstance().putInt("shelvesWsPort", wsPort);
        AppConfig.setBaseUrl(url);
        AppConfig.setWsPort(wsPort);
        return url;
    }

    /**
     * The socket port of a line: the URL's own port when it names one (HTTP and the socket share
     * it), else 443 for https and 80 for http.
     */
    public static int parsePortOffset(String url) {
        if (url == null || url.isEmpty()) {
            return 443;
        }
        Uri uri = Uri.parse(url.contains("://") ? url : "https://" + url);
        if (uri.getPort() > 0) {
            return uri.getPort();
        }
        return "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
    }

    public static int getWsPort(String url) {
        return parsePortOffset(url);
    }

    /**
     * http -> ws, https -> wss, the base URL's host, and the stored socket port.
     */
    public static String toWebSocketUrl(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(baseUrl.contains("://") ? baseUrl : "https://" + baseUrl);
        String scheme = "http".equalsIgnoreCase(uri.getScheme()) ? "ws" : "wss";
        return scheme + "://" + uri.getHost() + ":" + AppConfig.getWsPort();
    }

    public static String toWsUrl(String baseUrl) {
        return toWebSocketUrl(baseUrl);
    }

    public static boolean isValidHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /**
     * The text between the first '[' and the following ']', or the whole text when it has no
     * brackets.
     */
    public static String extractBracketContent(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\[([^\\]]*)\\]").matcher(text);
        return matcher.find() ? matcher.group(1) : text;
    }

    /**
     * The host for the message pin calls: the app has one server per line, so this is the base
     * URL itself, without a trailing slash.
     */
    public static String rewriteLtHost(String baseUrl) {
        String url = baseUrl == null ? "" : baseUrl;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    // ---- enterprise mode, recall ----

    /** Enterprise ("qun") mode: the preferences' app_qun is "on" (saved as isQun). */
    public static boolean isQunMode() {
        return SpHelper.getInstance().getBoolean("isQun", false);
    }

    public static boolean isWithinRevocationWindow(long sentTime, long windowMillis) {
        long elapsed = System.currentTimeMillis() - sentTime;
        return elapsed >= 0 && elapsed <= windowMillis;
    }

    public static boolean isWithinRevocationWindow(long sentTime, long windowMillis, int mask, Object marker) {
        if ((mask & 1) != 0) {
            windowMillis = REVOCATION_WINDOW_MILLIS;
        }
        return isWithinRevocationWindow(sentTime, windowMillis);
    }

    // ---- OSS settings from the preferences ----

    public static String getOssEndpoint() {
        return AppConfig.getPreference().getAliyun_oss_endpoint();
    }

    public static String getOssBucket() {
        return AppConfig.getPreference().getAliyun_oss_bucket();
    }

    public static String getAccessKey() {
        return AppConfig.getPreference().getFafhafajf();
    }

    public static String getSecretKey() {
        return AppConfig.getPreference().getWjafjakjfa();
    }

    /** The object name for an uploaded file: the file name, URL-encoded. */
    public static String buildOssUrl(String fileName) {
        try {
            return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return fileName;
        }
    }

    /** The document types the file picker offers in enterprise mode. */
    public static String[] getFileExtensions() {
        return new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar"};
    }

    // ---- sizes ----

    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPxInt(int dp) {
        return Math.round(dpToPx(dp));
    }

    public static boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollHorizontally(-1);
    }

    // ---- fades ----

    /** Makes the view visible and fades it in from transparent. */
    public static void fadeInAndShow(View view) {
        fadeInAndShow(view, DEFAULT_FADE_DURATION);
    }

    public static void fadeInAndShow(View view, long duration) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /** Fades the view out, then sets it GONE. */
    public static void fadeOutAndHide(View view) {
        fadeOutAndHide(view, DEFAULT_FADE_DURATION);
    }

    public static void fadeOutAndHide(View view, long duration) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1f);
                }
            }
        }).start();
    }

    public static void fadeInAndShow(View view, long duration, int mask, Object marker) {
        fadeInAndShow(view, (mask & 1) != 0 ? DEFAULT_FADE_DURATION : duration);
    }

    public static void fadeOutAndHide(View view, long duration, int mask, Object marker) {
        fadeOutAndHide(view, (mask & 1) != 0 ? DEFAULT_FADE_DURATION : duration);
    }

    public static void fadeInAndShow$default(View view, long duration, int mask, Object marker) {
        fadeInAndShow(view, duration, mask, marker);
    }

    public static void fadeOutAndHide$default(View view, long duration, int mask, Object marker) {
        fadeOutAndHide(view, duration, mask, marker);
    }

    public static void fadeIn$default(View view, long duration, int mask, Object marker) {
        fadeInAndShow(view, duration, mask, marker);
    }

    public static void fadeOut$default(View view, long duration, int mask, Object marker) {
        fadeOutAndHide(view, duration, mask, marker);
    }

    public static void showView$default(View view, long duration, int mask, Object marker) {
        fadeInAndShow(view, duration, mask, marker);
    }

    public static void hideView$default(View view, long duration, int mask, Object marker) {
        fadeOutAndHide(view, duration, mask, marker);
    }

    // ---- built-in avatars ----

    /**
     * The six built-in avatars offered in the avatar picker, none selected; each icon is the
     * drawable's resource id as text.
     */
    public static List<IconsBean> buildIconList() {
        int[] icons = {DrawableIds.avatarOne, DrawableIds.avatarTwo, DrawableIds.avatarThree,
                DrawableIds.avatarFour, DrawableIds.avatarFive, DrawableIds.avatarSix};
        List<IconsBean> list = new ArrayList<>();
        for (int icon : icons) {
            list.add(new IconsBean(String.valueOf(icon), false));
        }
        return list;
    }
}
