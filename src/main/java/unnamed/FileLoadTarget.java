/*
 * Receives a downloaded image file and shows it in the view it was given, either a PhotoView or a
 * SubsamplingScaleImageView. For a PhotoView, files within twice the screen size go through Glide
 * at their own size, and larger ones are decoded down and rotated by hand. The subsampling view
 * gets the file as a tiled source, with a screen-sized preview bitmap and an event listener that
 * is given the progress bar. On failure, the loader's placeholder is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.SSIVListener;

import java.io.File;

public final class FileLoadTarget extends ResourceTarget {
    public final ProgressBar progressBar;
    public final View imageView;
    public final ImageViewerLoader loader;
    public final Context context;

    public FileLoadTarget(ProgressBar progressBar, View imageView, ImageViewerLoader loader, Context context) {
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void showFile(File resource, Transition transition) {
        super.showFile(resource, transition);
        // The PhotoView limit is twice the screen. Example: on a 1080x2340 screen, images up to
        // 2160x4680 are loaded through Glide at their own size.
        int reqWidth = ViewBitmapUtil.getScreenWidth(context) * 2;
        int reqHeight = ViewBitmapUtil.getScreenHeight(context) * 2;
        int[] imageSize = ViewBitmapUtil.getImageSize(resource);
        // The rotation in degrees for the file. It is applied to the bitmap on the large PhotoView
        // path and as the orientation of the subsampling view.
        int degree = ViewBitmapUtil.getRotationDegrees(resource.getAbsolutePath());

        View it = imageView;
        if (it instanceof PhotoView) {
            progressBar.setVisibility(View.GONE);
            ((PhotoView) imageView).setZoomable(true);
            // The image is small enough, so Glide loads it at the file's own pixel size and uses
            // the placeholder as its error image.
            if (imageSize[0] <= reqWidth && imageSize[1] <= reqHeight) {
                Glide.with(imageView)
                        .load(resource)
                        .apply(((RequestOptions) new RequestOptions()
                                .error(ImageViewerLoader.getPlaceholderRes(loader)))
                                .override(imageSize[0], imageSize[1]))
                        .into((ImageView) imageView);
            } else {
                // The image is too large, so a sampled bitmap is decoded and rotated about half
                // the original image size, and the method returns early.
                Bitmap bitmap = ViewBitmapUtil.decodeSampledBitmap(resource, reqWidth, reqHeight);
                ((PhotoView) imageView).setImageBitmap(ViewBitmapUtil.rotateBitmap(bitmap, degree, imageSize[0] / 2f, imageSize[1] / 2f));
                return;
            }
        } else {
            SubsamplingScaleImageView view = (SubsamplingScaleImageView) it;
            // Images taller than the screen's aspect ratio are shown from the start instead of centered
            boolean isLongImage = imageSize[1] * 1f / imageSize[0] > ViewBitmapUtil.getScreenHeight(context) * 1f / ViewBitmapUtil.getScreenWidth(context);
            // Example: a 1080x2340 screen gives a ratio near 2.17, so a 1000x3000 image (ratio
            // 3.0) counts as long and is scaled from its start.
            if (isLongImage) {
                view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            } else {
                view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            }
            view.setOrientation(degree);
            view.setOnImageEventListener(new SSIVListener(view, progressBar, ImageViewerLoader.getPlaceholderRes(loader), isLongImage, resource));
            // The preview is decoded at screen size. If decoding returns null, no cached preview
            // is passed and only the tiled source is set.
            Bitmap bitmap = ViewBitmapUtil.decodeSampledBitmap(resource, ViewBitmapUtil.getScreenWidth(context), ViewBitmapUtil.getScreenHeight(context));
            view.setImage(
                    ImageSource.uri(Uri.fromFile(resource)).dimensions(imageSize[0], imageSize[1]),
                    bitmap != null ? ImageSource.cachedBitmap(bitmap) : null
            );
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // The progress bar is hidden first, then the placeholder goes into whichever view is used.
        // A PhotoView also loses zoom.
        progressBar.setVisibility(View.GONE);

        View it = imageView;
        if (it instanceof PhotoView) {
            ((PhotoView) imageView).setImageResource(ImageViewerLoader.getPlaceholderRes(loader));
            ((PhotoView) imageView).setZoomable(false);
        } else {
            ((SubsamplingScaleImageView) it).setImage(ImageSource.resource(ImageViewerLoader.getPlaceholderRes(loader)));
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The download-only request that creates this target delivers a File, which is why this
        // cast is used.
        File file = (File) resource;
        showFile(file, transition);
    }
}
