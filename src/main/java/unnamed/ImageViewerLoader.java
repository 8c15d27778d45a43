/*
 * Builds the views for a popup image viewer and starts their downloads. createMediaView makes one
 * zoomable view per item: a SubsamplingScaleImageView or a PhotoView, as useSubsampling says. It
 * fills that view from the thumbnail PhotoView when the thumbnail already shows the same position,
 * then downloads the file through Glide into a FileLoadTarget. loadMediaImage fills the thumbnail
 * PhotoView, and getMediaFile fetches the file while blocking the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.widget.dialog.CustomImageViewerPopupView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public final class ImageViewerLoader implements MediaViewFactory {
    /**
     * Drawable resource shown as the error image and after failed loads. The load targets read it
     * through getPlaceholderRes.
     */
    public int placeholderRes;
    /**
     * Selects the subsampling view in createMediaView and the file-download path in
     * loadMediaImage.
     */
    public boolean useSubsampling;

    @Override
    public View createMediaView(int position, MediaListBean mediaItem, CustomImageViewerPopupView popup, PhotoView photoView, ProgressBar loadingProgress, StandardGSYVideoPlayer videoPlayer) {
        loadingProgress.setVisibility(View.VISIBLE);
        View viewer = useSubsampling ? createSubsamplingView(popup, loadingProgress, position) : createPhotoView(popup, photoView, position);
        Context context = viewer.getContext();
        // The tag is unboxed as an Integer position, so it must be set. When it matches and a
        // drawable is showing, the new view starts with that image so something is visible before
        // the download ends.
        if (photoView.getDrawable() != null && ((Integer) photoView.getTag()) == position) {
            if (viewer instanceof PhotoView) {
                try {
                    PhotoView view = (PhotoView) viewer;
                    // A new drawable from the constant state keeps the two views from sharing one
                    // drawable instance. Failures are ignored, and the view stays empty until the
                    // download completes.
                    view.setImageDrawable(photoView.getDrawable().getConstantState().newDrawable());
                } catch (Exception ignored) {
                }
            } else {
                SubsamplingScaleImageView view = (SubsamplingScaleImageView) viewer;
                // The subsampling view gets a bitmap snapshot of the thumbnail view instead.
                view.setImage(ImageSource.bitmap(ImageUtils.view2Bitmap(photoView)));
            }
        }

        FileLoadTarget imageTarget = new FileLoadTarget(loadingProgress, viewer, this, context);
        // Downloads the original file rather than a decoded image; FileLoadTarget then decides how
        // to decode and show it.
        Glide.with(viewer).downloadOnly().load(mediaItem.getUrl()).into(imageTarget);
        return viewer;
    }

    /**
     * Static accessor the load targets use to read the placeholder.
     */
    public static final int getPlaceholderRes(ImageViewerLoader loader) {
        return loader.placeholderRes;
    }

    @Override
    public File getMediaFile(Context context, MediaListBean mediaItem) {
        // Blocks until the download completes, so it is meant for a background thread. Any failure
        // prints the stack trace and returns null.
        try {
            return (File) Glide.with(context)
                    .downloadOnly()
                    .load(mediaItem.getUrl())
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadMediaImage(MediaListBean mediaItem, PhotoView photoView, ImageView placeholderView) {
        if (useSubsampling) {
            if (placeholderView != null && placeholderView.getDrawable() != null) {
                try {
                    // Shows a copy of the placeholder view's drawable while the file downloads.
                    // Copy failures are ignored.
                    photoView.setImageDrawable(placeholderView.getDrawable().getConstantState().newDrawable());
                } catch (Exception ignored) {
                }
            }

            PhotoFileLoadTarget imageTarget = new PhotoFileLoadTarget(photoView);
            Glide.with(photoView).downloadOnly().load(mediaItem.getUrl()).into(imageTarget);
        } else {
            ((RequestBuilder) Glide.with(photoView)
                    .load(mediaItem.getUrl())
                    .override(Integer.MIN_VALUE))
                    .into(photoView);
        }
    }

    public final SubsamplingScaleImageView createSubsamplingView(CustomImageViewerPopupView popup, ProgressBar loadingProgress, int position) {
        SubsamplingScaleImageView view = new SubsamplingScaleImageView(popup.getContext());
        // Center changes go to the default listener with no extra handling.
        view.setOnStateChangedListener(new CenterChangeListener());

        // A tap dismisses the popup. A long-press handler is attached only when the popup has a
        // listener, so the handler never reads a null one.
        view.setOnClickListener((v) -> dismissImageOnClick(popup, v));
        if (popup.getLongPressListener() != null) {
            view.setOnLongClickListener((v) -> onImageLongPress(popup, position, v));
        }
        return view;
    }

    public final PhotoView createPhotoView(CustomImageViewerPopupView popup, PhotoView photoView, int position) {
        PhotoView view = new PhotoView(popup.getContext());
        // Starts non-zoomable; FileLoadTarget turns zoom on once the image is shown and off again
        // on failure.
        view.setZoomable(false);
        // Each matrix change of the new view is copied onto the thumbnail PhotoView, so both keep
        // the same zoom and pan.
        view.setOnMatrixChangeListener((rect) -> syncMatrix(photoView, view, rect));

        view.setOnClickListener((v) -> dismissPhotoOnClick(popup, v));
        if (popup.getLongPressListener() != null) {
            view.setOnLongClickListener((v) -> onPhotoLongPress(popup, position, v));
        }
        return view;
    }

    /**
     * Copies the source's supplementary matrix onto the target. The rect argument is not used, and
     * a null target is skipped.
     */
    public static void syncMatrix(PhotoView targetView, PhotoView sourceView, RectF rect) {
        if (targetView != null) {
            Matrix matrix = new Matrix();
            sourceView.getSuppMatrix(matrix);
            targetView.setSuppMatrix(matrix);
        }
    }

    public static boolean onPhotoLongPress(CustomImageViewerPopupView popup, int position, View v) {
        OnImageViewerLongPressListener listener = popup.getLongPressListener();
        listener.onLongPressed(popup, position);
        // Returns false, which reports the long press as not consumed.
        return false;
    }

    public static void dismissPhotoOnClick(CustomImageViewerPopupView popup, View v) {
        popup.dismiss();
    }

    public static boolean onImageLongPress(CustomImageViewerPopupView popup, int position, View v) {
        OnImageViewerLongPressListener listener = popup.getLongPressListener();
        listener.onLongPressed(popup, position);
        return false;
    }

    public static void dismissImageOnClick(CustomImageViewerPopupView popup, View v) {
        popup.dismiss();
    }
}
