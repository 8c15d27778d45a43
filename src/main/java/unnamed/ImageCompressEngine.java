/*
 * Turns each picked picture into a JPEG copy in the app cache and reports, per source, the new
 * file path or null. Pictures are handled one by one on the calling thread, and the callback fires
 * once per uri in source order, whether or not compression worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * PictureSelector's compression for picked pictures: each one is re-encoded as JPEG at quality 80
 * into the cache directory. A picture that cannot be read keeps its original (null compress path).
 */
public final class ImageCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String src = uri.toString();
            String out = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The name joins the current time with the absolute hash of the uri string, so
                    // two pictures compressed in the same millisecond usually still get different
                    // files.
                    File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + Math.abs(src.hashCode()) + ".jpg");
                    try (FileOutputStream os = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    }
                    out = file.getAbsolutePath();
                }
            } catch (Exception e) {
                out = null;
            }
            if (call != null) {
                call.onCallback(src, out);
            }
        }
    }
}
