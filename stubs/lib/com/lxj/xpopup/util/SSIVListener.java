// Stand-in for XPopup's com.lxj.xpopup.util.SSIVListener (XPopup is not served by any registry):
// watches a SubsamplingScaleImageView loading a downloaded picture; hides the progress bar once it
// is shown, and on a failed tile decode falls back to a plain downsampled bitmap, or the error
// picture when even that fails.
package com.lxj.xpopup.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class SSIVListener implements SubsamplingScaleImageView.OnImageEventListener {
    private final SubsamplingScaleImageView ssiv;
    private final ProgressBar progressBar;
    private final int errorImage;
    private final boolean longImage;
    private final File resource;

    public SSIVListener(SubsamplingScaleImageView ssiv, ProgressBar progressBar, int errorImage, boolean longImage, File resource) {
        this.ssiv = ssiv;
        this.progressBar = progressBar;
        this.errorImage = errorImage;
        this.longImage = longImage;
        this.resource = resource;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.INVISIBLE);
        ssiv.setMinimumScaleType(longImage ? SubsamplingScaleImageView.SCALE_TYPE_START
                : SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoadError(Exception e) {
        Bitmap bitmap = decode(resource, ssiv.getMeasuredWidth(), ssiv.getMeasuredHeight());
        ssiv.setImage(bitmap == null ? ImageSource.resource(errorImage) : ImageSource.bitmap(bitmap));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }

    private static Bitmap decode(File file, int maxWidth, int maxHeight) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
