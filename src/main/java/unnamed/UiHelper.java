/*
 * Singleton of Android UI helpers: window-inset handling, fades, image and avatar loading,
 * file-chooser results, formatting and device checks. The inset setup methods save a view's
 * current padding once, install a ViewCompat listener that adds system-bar or keyboard insets to
 * those saved values, then request an inset pass so the listener runs. The static Defaults methods
 * read a bit mask and put default arguments in place before forwarding to the instance method.
 * Avatar lookups compare a url, with any "_dicePlay" marker removed, against six configured urls
 * and six bundled resource uris, both indexed 1 to 6. saveImMessage and getCurrentUserId share the
 * IM record store, the latter falling back to a stored preference.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.ShimmerLayout;
import com.chat.yixianglian.widget.greendao.IMBean;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class UiHelper {

    /**
     * Both static fields refer to the same single instance; the class holds no other state.
     */
    public static final UiHelper instance = new UiHelper();

    public static final UiHelper INSTANCE = instance;

    // Default-argument bridge: bit 2 of the mask selects the default duration.
    public static void fadeOutDefaults(UiHelper uiHelper, View view, long duration, int mask, Object obj) {
        // Example: a mask of 2 fades out over 200 ms whatever duration was passed, while a mask of
        // 0 keeps the given duration.
        uiHelper.fadeOut(view, (mask & 2) != 0 ? 200L : duration);
    }

    // Default-argument bridge: bit 2 of the mask selects the default duration.
    public static void fadeInDefaults(UiHelper uiHelper, View view, long duration, int mask, Object obj) {
        uiHelper.fadeIn(view, (mask & 2) != 0 ? 200L : duration);
    }

    /**
     * Inset listener for a status-bar spacer view: sets its height to the top status-bar inset and
     * passes the insets on unconsumed.
     */
    public static WindowInsetsCompat applyStatusBarHeight(View view, WindowInsetsCompat insets) {
        int status = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup.LayoutParams layoutParamsA = view.getLayoutParams();
        // Layout params are only reassigned when the height changes, so repeated inset passes do
        // not request a new layout each time.
        if (layoutParamsA.height != status) {
            layoutParamsA.height = status;
            view.setLayoutParams(layoutParamsA);
        }
        return insets;
    }

    /**
     * Pads a content view so its bottom clears the larger of the navigation bar and the keyboard,
     * on top of the padding saved when the listener was installed. Example: saved bottom 16,
     * navigation bar 48 and keyboard 0 give 64; with the keyboard open at 800 they give 816.
     */
    public static WindowInsetsCompat applyContentViewInsets(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        // The navigation-bar height is read even while the bar is hidden, so the bottom padding
        // does not change when the bar toggles.
        androidx.core.graphics.Insets navInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        androidx.core.graphics.Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(left, top, right, bottom + Math.max(navInsets.bottom, imeInsets.bottom));
        return insets;
    }

    /**
     * Root-view listener for setupImmersiveLayout: adds the combined system-bar and keyboard
     * insets to the saved padding on each side, then hands the insets to the caller's callback.
     */
    public static WindowInsetsCompat applyImmersiveInsets(int left, int top, boolean hasTabs, int right, int bottom, View contentView,
            Function1 onInsetsReady, View view, WindowInsetsCompat insets) {
        // hasTabs drops the top inset, leaving the top padding at its saved value.
        androidx.core.graphics.Insets status = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        // The bottom inset is left to the content view when one is given.
        view.setPadding(left + status.left, top + (hasTabs ? 0 : status.top), right + status.right,
                bottom + (contentView == null ? status.bottom : 0));
        // The callback runs on every inset pass, not just the first.
        onInsetsReady.invoke(insets);
        return insets;
    }

    /**
     * Same rule as applyContentViewInsets, installed by applyNavPaddingListener.
     */
    public static WindowInsetsCompat applyNavPaddingInsets(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets navInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        androidx.core.graphics.Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(left, top, right, bottom + Math.max(navInsets.bottom, imeInsets.bottom));
        return insets;
    }

    /**
     * No-op callback used when setupImmersiveLayout is called without one; it always returns Unit.
     */
    public static Unit ignoreInsets(WindowInsetsCompat insets) {
        return Unit.INSTANCE;
    }

    // Default-argument bridge: bit 4 clears the content view, bit 8 installs a no-op callback.
    public static void setupImmersiveLayoutDefaults(UiHelper uiHelper, AppCompatActivity activity, View view, View view2,
            Function1 onInsetsReady, int mask, Object obj) {
        // Example: mask 12 sets both bits, so no content view is padded and the insets callback
        // does nothing.
        uiHelper.setupImmersiveLayout(activity, view, (mask & 4) != 0 ? null : view2,
                (mask & 8) != 0 ? (insets -> ignoreInsets((WindowInsetsCompat) insets)) : onInsetsReady);
    }

    // Default-argument bridge: bit 8 clears the request options.
    public static void loadImageDefaults(UiHelper uiHelper, Context context, ImageView imageView, Object obj, RequestOptions options,
            int mask, Object obj2) {
        // With bit 8 set, options is null and loadImage falls back to its own placeholder and
        // error images.
        uiHelper.loadImage(context, imageView, obj, (mask & 8) != 0 ? null : options);
    }

    /**
     * Returns true when the url, after removing any "_dicePlay" marker, equals one of the six
     * bundled avatar resource uris or one of the six configured avatar urls; any exception thrown
     * during the checks gives false.
     */
    public final boolean isDefaultAvatar(Context context, String url) {
        try {
            String url2 = url;
            if (StringsKt.contains(url2, "_dicePlay", false)) {
                url2 = StringsKt.replace(url2, "_dicePlay", "", false);
            }
            return Intrinsics.areEqual(url2, getResourceUri(context, 1)) || Intrinsics.areEqual(url2, getResourceUri(context, 2))
                    || Intrinsics.areEqual(url2, getResourceUri(context, 3)) || Intrinsics.areEqual(url2, getResourceUri(context, 4))
                    || Intrinsics.areEqual(url2, getResourceUri(context, 5)) || Intrinsics.areEqual(url2, getResourceUri(context, 6))
                    || Intrinsics.areEqual(url2, getDefaultAvatarUrl(1)) || Intrinsics.areEqual(url2, getDefaultAvatarUrl(2))
                    || Intrinsics.areEqual(url2, getDefaultAvatarUrl(3)) || Intrinsics.areEqual(url2, getDefaultAvatarUrl(4))
                    || Intrinsics.areEqual(url2, getDefaultAvatarUrl(5)) || Intrinsics.areEqual(url2, getDefaultAvatarUrl(6));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Emulator check over build properties: the first matching rule returns true, and a
     * "google_sdk" product name is the last test.
     */
    public final boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        if (StringsKt.startsWith(fingerprint, "generic", false)) {
            return true;
        }
        // Lower-casing first makes the vbox and test-keys checks case-insensitive, while the other
        // checks here are case-sensitive.
        if (StringsKt.contains(fingerprint.toLowerCase(Locale.ROOT), "vbox", false)) {
            return true;
        }
        if (StringsKt.contains(fingerprint.toLowerCase(Locale.ROOT), "test-keys", false)) {
            return true;
        }
        String model = Build.MODEL;
        if (StringsKt.contains(model, "google_sdk", false) || StringsKt.contains(model, "Emulator", false)
                || StringsKt.contains(model, "Android SDK built for x86", false)) {
            return true;
        }
        if (StringsKt.contains(Build.MANUFACTURER, "Genymotion", false)) {
            return true;
        }
        if (StringsKt.startsWith(Build.BRAND, "generic", false) && StringsKt.startsWith(Build.DEVICE, "generic", false)) {
            return true;
        }
        return Intrinsics.areEqual("google_sdk", Build.PRODUCT);
    }

    /**
     * True if any listed video extension appears anywhere in the name, not only at its end.
     * Matching is case-sensitive apart from the three spellings of mp4, so "clip.mov" returns true
     * and "clip.MOV" returns false.
     */
    public final boolean isVideoFile(String fileName) {
        return StringsKt.contains(fileName, "mp4", false) || StringsKt.contains(fileName, "MP4", false) || StringsKt.contains(fileName, "Mp4", false) || StringsKt.contains(fileName, "asf", false) || StringsKt.contains(fileName, "avi", false) || StringsKt.contains(fileName, "m4u", false) || StringsKt.contains(fileName, "m4v", false) || StringsKt.contains(fileName, "mov", false) || StringsKt.contains(fileName, "mpe", false) || StringsKt.contains(fileName, "mpeg", false) || StringsKt.contains(fileName, "mpg", false) || StringsKt.contains(fileName, "mpg4", false);
    }

    /**
     * Uses the navigation-bar colour from ColorIds and passes rootView on so its status-bar spacer
     * gets sized.
     */
    public final void applyStatusBar(AppCompatActivity activity, boolean darkFont, FrameLayout rootView) {
        applyImmersiveBar(activity, rootView, darkFont, ColorIds.navigationBar);
    }

    public final void applyImmersiveBar(AppCompatActivity activity, FrameLayout rootView, boolean darkFont, int navBarColor) {
        // uiMode & 48 isolates the night-mode bits and 32 means night mode is on, so dark
        // status-bar icons are never requested in night mode.
        boolean isNightMode = (activity.getResources().getConfiguration().uiMode & 48) == 32;
        ImmersionBar.with(activity).navigationBarColor(navBarColor).statusBarDarkFont(darkFont && !isNightMode)
                .transparentStatusBar().init();
        // The insets controller sets the status-bar appearance again and asks for light
        // navigation-bar icons outside night mode, after ImmersionBar has applied its own
        // settings.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(darkFont && !isNightMode);
            controller.setAppearanceLightNavigationBars(!isNightMode);
        }
        // A null rootView skips the spacer listener; the bars are still styled.
        if (rootView != null) {
            applyInsetsTo(activity, rootView);
        }
    }

    /**
     * Delivers the result of a WebView file chooser to filePathCallback. Other request codes are
     * ignored and a null callback returns without a reply; a result other than -1 (RESULT_OK)
     * sends null, which cancels the pick.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data, int fileChooserRequest, ValueCallback filePathCallback, Uri cameraPhotoUri) {
        if (requestCode == fileChooserRequest) {
            Uri[] uris = null;
            if (filePathCallback == null) {
                return;
            }
            if (resultCode == -1) {
                // An Intent with no data is taken as a camera capture, so the uri prepared for the
                // photo is returned.
                if (data == null) {
                    uris = new Uri[]{cameraPhotoUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple selections arrive as ClipData, one uri per item in order.
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];
                        int index = 0;
                        int itemCount = clipData.getItemCount();
                        while (index < itemCount) {
                            uris[index] = clipData.getItemAt(index).getUri();
                            index++;
                        }
                    }
                    // When the Intent also carries a data string, the single parsed uri replaces
                    // the ClipData list.
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallback.onReceiveValue(uris);
        }
    }

    /**
     * Puts the text on the system clipboard as plain text under the label "Label", then shows a
     * short toast confirming the copy.
     */
    public final void copyToClipboard(Context context, String text) {
        Object systemService = context.getSystemService("clipboard");
        ClipboardManager clipboardManager = (ClipboardManager) systemService;
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }

    /**
     * Copies code, data and msg into a new IMBean and inserts it after deleteAllData is called;
     * getCurrentUserId reads the first stored record for the user id.
     */
    public final void saveImMessage(ImEntity data) {
        IMBean imBean = new IMBean();
        imBean.setCode(data.getCode());
        imBean.setData(data.getData());
        imBean.setMsg(data.getMsg());
        new IMBeanDataDaoTool().deleteAllData();
        new IMBeanDataDaoTool().insertData(imBean);
    }

    /**
     * Shows the bundled drawable for a default avatar: the url, without its "_dicePlay" marker, is
     * checked first against the six configured urls and then against the six resource uris. A url
     * that matches none leaves the ImageView unchanged, so other avatars have to be loaded some
     * other way.
     */
    public final void setAvatarImage(Context context, ImageView imageView, String url) {
        String url2 = url;
        // Dice messages carry a marker suffix on the image url.
        if (StringsKt.contains(url2, "_dicePlay", false)) {
            url2 = StringsKt.replace(url2, "_dicePlay", "", false);
        }
        AvatarConfig config = AvatarConfig.INSTANCE;
        // The nth configured url and the nth resource uri map to the same drawable, avatarOne to
        // avatarSix.
        if (Intrinsics.areEqual(url2, config.getFirstAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarOne);
            return;
        }
        if (Intrinsics.areEqual(url2, config.getSecondAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarTwo);
            return;
        }
        if (Intrinsics.areEqual(url2, config.getThirdAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarThree);
            return;
        }
        if (Intrinsics.areEqual(url2, config.getFourthAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarFour);
            return;
        }
        if (Intrinsics.areEqual(url2, config.getFifthAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarFive);
            return;
        }
        if (Intrinsics.areEqual(url2, config.getSixthAvatarUrl())) {
            imageView.setImageResource(DrawableIds.avatarSix);
            return;
        }
        if (Intrinsics.areEqual(url2, getResourceUri(context, 1))) {
            imageView.setImageResource(DrawableIds.avatarOne);
            return;
        }
        if (Intrinsics.areEqual(url2, getResourceUri(context, 2))) {
            imageView.setImageResource(DrawableIds.avatarTwo);
            return;
        }
        if (Intrinsics.areEqual(url2, getResourceUri(context, 3))) {
            imageView.setImageResource(DrawableIds.avatarThree);
            return;
        }
        if (Intrinsics.areEqual(url2, getResourceUri(context, 4))) {
            imageView.setImageResource(DrawableIds.avatarFour);
            return;
        }
        if (Intrinsics.areEqual(url2, getResourceUri(context, 5))) {
            imageView.setImageResource(DrawableIds.avatarFive);
        } else if (Intrinsics.areEqual(url2, getResourceUri(context, 6))) {
            imageView.setImageResource(DrawableIds.avatarSix);
        }
    }

    /**
     * Maps the type key that FileTypes derives from the name to a file icon; an unrecognised key
     * falls through to the generic icon.
     */
    public final int getFileIcon(String fileName) {
        switch (FileTypes.Companion.fromName(fileName).getType()) {
            case "apk":
                return DrawableIds.fileApk;
            case "img":
                return DrawableIds.fileImage;
            case "mp3":
                return DrawableIds.fileMp3;
            case "mp4":
                return DrawableIds.fileMp4;
            case "pdf":
                return DrawableIds.filePdf;
            case "ppt":
                return DrawableIds.filePpt;
            case "txt":
                return DrawableIds.fileTxt;
            case "zip":
                return DrawableIds.fileZip;
            case "html":
                return DrawableIds.fileHtml;
            case "word":
                return DrawableIds.fileWord;
            case "excel":
                return DrawableIds.fileExcel;
            default:
                break;
        }
        return DrawableIds.fileOther;
    }

    /**
     * Formats as year-month-day hour:minute in the default time zone; a new SimpleDateFormat is
     * made per call, so no formatter instance is shared between callers.
     */
    public final String formatDateTime(long timestamp) {
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
        return str;
    }

    /**
     * Eight digits with no separators, year then month then day, also in the default time zone.
     */
    public final String formatDate(long timestamp) {
        String str = new SimpleDateFormat("yyyyMMdd").format(new Date(timestamp));
        return str;
    }

    /**
     * Installs applyStatusBarHeight on rootView and requests an inset pass so the height is set
     * without waiting for the next dispatch.
     */
    public final void applyInsetsTo(Context context, FrameLayout rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, UiHelper::applyStatusBarHeight);
        ViewCompat.requestApplyInsets(rootView);
    }

    /**
     * Builds a number from three random digits (the loop runs for i = 1, 2, 3), so the result lies
     * in 0 to 999; leading zeros vanish in parsing, so "042" gives 42.
     */
    public final int randomCode() {
        String str = "";
        int i = 1;
        while (i < 4) {
            str = str + RangesKt.random(new IntRange(0, 9), Random.Default);
            i++;
        }
        return Integer.parseInt(str);
    }

    /**
     * Fades alpha from 1 to 0; FadeOutListener then sets the view GONE, leaving alpha at 0 for a
     * later fadeIn to start from.
     */
    public final void fadeOut(View view, long duration) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();
        animatorSet.addListener(new FadeOutListener(view));
    }

    /**
     * Returns at once if the view is already VISIBLE (0); otherwise it animates alpha from 0 to 1
     * and makes the view visible, which brings back views hidden by fadeOut.
     */
    public final void fadeIn(View view, long duration) {
        if (view.getVisibility() == 0) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();
        view.setVisibility(0);
    }

    /**
     * Adds the navigation-bar height to the current bottom padding with no listener; the height
     * goes on top of whatever padding is there, so each call adds it again.
     */
    public final void addNavBarPadding(View view) {
        Context context = view.getContext();
        int navBarHeight = getNavBarHeight(context);
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        view.setPadding(paddingLeft, paddingTop, paddingRight, view.getPaddingBottom() + navBarHeight);
    }

    /**
     * Unlike addNavBarPadding, saves the original padding first so each inset pass recomputes from
     * it rather than adding to the last result.
     */
    public final void applyNavPaddingListener(View view) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyNavPaddingInsets(paddingLeft, paddingTop, paddingRight, paddingBottom, v, insets));
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Switches the activity to edge-to-edge drawing and pads view, and view2 when given, from
     * inset listeners. With decorFitsSystemWindows false, content draws under the bars; the status
     * bar is made transparent and the navigation bar gets the immersive colour.
     */
    public final void setupImmersiveLayout(AppCompatActivity activity, View view, View view2, Function1 onInsetsReady) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, ColorIds.navigationBarImmersive));
        // Same night-mode test as applyImmersiveBar: light bar icons are requested only outside
        // night mode.
        boolean isNightMode = (activity.getResources().getConfiguration().uiMode & 48) == 32;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(!isNightMode);
            controller.setAppearanceLightNavigationBars(!isNightMode);
        }
        // Paddings are captured before the listeners are set because each pass adds insets to
        // these saved values; reading them inside the listener would stack the insets on every
        // pass.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        // findViewById also checks the view itself, so hasTabs is true if either it or a
        // descendant has the topBar id.
        boolean hasTabs = view.findViewById(ResourceIds4.topBar) != null;
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyImmersiveInsets(paddingLeft, paddingTop, hasTabs, paddingRight, paddingBottom,
                view2, onInsetsReady, v, insets));
        // view2 takes the bottom inset instead of view, since applyImmersiveInsets leaves the
        // bottom to it whenever it is non-null.
        if (view2 != null) {
            int contentLeft = view2.getPaddingLeft();
            int contentTop = view2.getPaddingTop();
            int contentRight = view2.getPaddingRight();
            int contentBottom = view2.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(view2, (v, insets) -> applyContentViewInsets(contentLeft, contentTop, contentRight, contentBottom, v,
                    insets));
            ViewCompat.requestApplyInsets(view2);
        }
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Scales the bitmap to 100 by 150 pixels, compresses it as JPEG at quality 50 and returns the
     * bytes as Base64 with the default flags, which insert line breaks. A null bitmap or an
     * IOException yields the four-character text "null" from String.valueOf.
     */
    public final String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        if (bitmap == null) {
            return String.valueOf(result);
        }
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // Scaling ignores the source aspect ratio; the true flag turns on filtering.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 100, 150, true);
            scaled.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.flush();
            outputStream.close();
            result = Base64.encodeToString(outputStream.toByteArray(), 0);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return String.valueOf(result);
    }

    /**
     * Math.random is in [0, 1), so 1 + 6x is in [1, 7) and truncation gives 1 to 6; for example
     * 0.99 gives 6.94, then 6.
     */
    public final int rollDice() {
        double n = 6 * Math.random();
        return (int) (1 + n);
    }

    /**
     * Turns off pull-to-refresh and load-more but keeps over-scroll drag and bounce, so the list
     * only bounces at its ends.
     */
    public final void configureRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnablePureScrollMode(true);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        smartRefreshLayout.setEnableOverScrollBounce(true);
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss once an hour is reached; 3,725,000 ms is 3725 s,
     * giving 01:02:05, and 125,000 ms gives 02:05. Partial seconds are dropped.
     */
    public final String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        if (hours > 0L) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public final String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId();
    }

    public final String getBrand() {
        return Build.BRAND;
    }

    /**
     * Configured default avatar url for index 1 to 6; any other index returns the first.
     */
    public final String getDefaultAvatarUrl(int index) {
        switch (index) {
            case 1:
                return AvatarConfig.INSTANCE.getFirstAvatarUrl();
            case 2:
                return AvatarConfig.INSTANCE.getSecondAvatarUrl();
            case 3:
                return AvatarConfig.INSTANCE.getThirdAvatarUrl();
            case 4:
                return AvatarConfig.INSTANCE.getFourthAvatarUrl();
            case 5:
                return AvatarConfig.INSTANCE.getFifthAvatarUrl();
            case 6:
                return AvatarConfig.INSTANCE.getSixthAvatarUrl();
            default:
                return AvatarConfig.INSTANCE.getFirstAvatarUrl();
        }
    }

    /**
     * Builds an android.resource uri string from the package, type and entry names of the nth
     * bundled avatar drawable, so it can be compared with stored avatar urls; indexes outside 1 to
     * 6 use the first drawable.
     */
    public final String getResourceUri(Context context, int index) {
        int resId;
        switch (index) {
            case 1:
                resId = DrawableIds.defaultAvatarOne;
                break;
            case 2:
                resId = DrawableIds.defaultAvatarTwo;
                break;
            case 3:
                resId = DrawableIds.defaultAvatarThree;
                break;
            case 4:
                resId = DrawableIds.defaultAvatarFour;
                break;
            case 5:
                resId = DrawableIds.defaultAvatarFive;
                break;
            case 6:
                resId = DrawableIds.defaultAvatarSix;
                break;
            default:
                resId = DrawableIds.defaultAvatarOne;
                break;
        }
        Resources resources = context.getResources();
        return Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId)).toString();
    }

    /**
     * On API 30 and above, returns the bottom navigation-bar inset of the current window, counted
     * even while the bar is hidden; only the bottom edge is read. Earlier versions read the system
     * navigation_bar_height dimension, but only when it exists and hasNavBar reports a bar;
     * otherwise the result is 0.
     */
    public final int getNavBarHeight(Context context) {
        int navBarHeightV30;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
            navBarHeightV30 = insets.bottom;
            return navBarHeightV30;
        }
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            if (hasNavBar(context)) {
                navBarHeightV30 = context.getResources().getDimensionPixelSize(resourceId);
                return navBarHeightV30;
            }
        }
        return 0;
    }

    public final String getModel() {
        return Build.MODEL;
    }

    /**
     * Takes the user id from the mine entry of the first stored IM record. If there are no records
     * or any link in that chain is null, it falls back to the "thisId" preference, and it returns
     * an empty string rather than null.
     */
    public final String getCurrentUserId() {
        List<IMBean> list = new IMBeanDataDaoTool().queryAll();
        if (list != null && !list.isEmpty()) {
            IMBean bean = list.get(0);
            if (bean != null) {
                ImEntity.DataBean data = bean.getData();
                if (data != null) {
                    ImEntity.DataBean.MineBean mine = data.getMine();
                    if (mine != null) {
                        String id = mine.getId();
                        if (id != null) {
                            return id;
                        }
                    }
                }
            }
        }
        String userId = SpHelper.getInstance().getString("thisId", "");
        if (userId == null) {
            return "";
        }
        return userId;
    }

    /**
     * Glide options that show the same placeholder drawable while loading and on error.
     */
    public final RequestOptions getImageOptions() {
        BaseRequestOptions options = ((RequestOptions) new RequestOptions().placeholder(DrawableRes.placeholder)).error(DrawableRes.placeholder);
        return (RequestOptions) options;
    }

    /**
     * Normalises a String source before handing it to Glide: a "//" prefix gets "http:", and
     * anything not starting with http: or https: is appended to the configured image base url.
     * Sources that are not strings pass through unchanged.
     */
    public final void loadImage(Context context, ImageView target, Object url, RequestOptions options) {
        if (url instanceof String) {
            String urlString = (String) url;
            if (StringsKt.startsWith(urlString, "//", false)) {
                url = "http:".concat(urlString);
            } else if (!StringsKt.startsWith(urlString, "http:", false) && !StringsKt.startsWith(urlString, "https:", false)) {
                url = AvatarConfig.INSTANCE.getImageBaseUrl() + urlString;
            }
        }
        RequestBuilder load = com.bumptech.glide.Glide.with(context).load(url);
        // Null options fall back to separate placeholder and error drawables, unlike
        // getImageOptions, which uses one drawable for both.
        if (options == null) {
            BaseRequestOptions defaults = ((RequestOptions) new RequestOptions().placeholder(DrawableIds.imagePlaceholder)).error(DrawableIds.imageError);
            options = (RequestOptions) defaults;
        }
        load.apply(options).into(target);
    }

    /**
     * On API 30 and above a bar counts when its bottom inset is above zero, whether it is shown or
     * hidden.
     */
    public final boolean hasNavBar(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
            return insets.bottom > 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        // A navigation bar takes space from the usable display area.
        return realDisplayMetrics.heightPixels != displayMetrics.heightPixels
                || realDisplayMetrics.widthPixels != displayMetrics.widthPixels;
    }

    /**
     * Fades a shimmer placeholder out over 200 ms; ShimmerHideListener then sets it GONE and stops
     * its animation.
     */
    public final void hideShimmerLayout(ShimmerLayout layout) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, "alpha", new float[]{1f, 0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new ShimmerHideListener(layout));
    }

    public final String resolveUrl(String url) {
        if (StringsKt.startsWith(url, "//", false)) {
            return "http:".concat(url);
        }
        if (StringsKt.startsWith(url, "http:", false)) {
            return url;
        }
        if (StringsKt.startsWith(url, "https:", false)) {
            return url;
        }
        return AvatarConfig.INSTANCE.getImageBaseUrl().concat(url);
    }
}
