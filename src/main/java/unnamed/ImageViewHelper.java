package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.chat.yixianglian.entity.MediaListBean;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sizes, direction and saving for the media viewer (CustomImageViewerPopupView).
 */
public final class ImageViewHelper {
    private static final ExecutorService saver = Executors.newSingleThreadExecutor();

    private ImageViewHelper() {
    }

    /**
     * Sets the view's layout width and height. A value of 0 or less leaves that side as it is, and
     * a view with neither to set is not touched.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view == null || (width <= 0 && height <= 0)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Saves the item's picture to the gallery, in a folder named after the app. The file is fetched
     * through the factory off the main thread; the outcome is toasted on the main thread.
     */
    public static void saveMedia(Context context, MediaViewFactory factory, MediaListBean item) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        saver.execute(() -> {
            File file = factory.getMediaFile(appContext, item);
            Bitmap bitmap = file == null ? null
                    : ViewBitmapUtil.rotateBitmap(ViewBitmapUtil.decodeSampledBitmap(file, 0, 0),
                    ViewBitmapUtil.getRotationDegrees(file.getAbsolutePath()), 0f, 0f);
            String saved = bitmap == null ? null
                    : MediaSaver.INSTANCE.saveImage(appContext, bitmap, appContext.getString(StringResources.app_name));
            main.post(() -> {
                if (saved != null) {
                    ToastUtil.makeSuccess(context, "图片已保存到相册", 0, true).show();
                } else if (file == null) {
                    ToastUtil.makeNormal(context, "图片不存在", 0, true).show();
                } else {
                    ToastUtil.makeNormal(context, "保存失败", 0, true).show();
                }
            });
        });
    }
}
