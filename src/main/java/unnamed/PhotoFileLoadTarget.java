/*
 * Shows a downloaded image file in a single PhotoView. Files that fit within one screen are loaded
 * by Glide at their own size. Larger ones are decoded down to screen size and rotated by the
 * file's rotation, then set as a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public final class PhotoFileLoadTarget extends ResourceTarget {
    public final PhotoView photoView;

    public PhotoFileLoadTarget(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void showFile(File resource, Transition transition) {
        super.showFile(resource, transition);
        int degree = ViewBitmapUtil.getRotationDegrees(resource.getAbsolutePath());
        int reqWidth = ViewBitmapUtil.getScreenWidth(photoView.getContext());
        int reqHeight = ViewBitmapUtil.getScreenHeight(photoView.getContext());
        int[] imageSize = ViewBitmapUtil.getImageSize(resource);
        // The limit here is one screen, not the doubled size FileLoadTarget uses.
        if (imageSize[0] <= reqWidth && imageSize[1] <= reqHeight) {
            Glide.with(photoView)
                    .load(resource)
                    .apply(new RequestOptions()
                            .override(imageSize[0], imageSize[1]))
                    .into(photoView);
        } else {
            Bitmap bitmap = ViewBitmapUtil.decodeSampledBitmap(resource, reqWidth, reqHeight);
            // The bitmap is decoded for screen size and rotated about half the original image
            // dimensions.
            photoView.setImageBitmap(ViewBitmapUtil.rotateBitmap(bitmap, degree, imageSize[0] / 2f, imageSize[1] / 2f));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Adds nothing to the base handling, so the view keeps whatever it was showing.
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        File file = (File) resource;
        showFile(file, transition);
    }
}
