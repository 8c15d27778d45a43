package unnamed;

import android.graphics.Bitmap;

/**
 * Result of BitmapLoader.load: the loaded bitmap, or the failure (bad address, no network).
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
