package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

/**
 * Screen sizes and bitmap helpers for the media viewer's picture loading.
 */
public final class ViewBitmapUtil {
    private ViewBitmapUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The picture's width and height in pixels, read from its header only; {0, 0} when the file is
     * not a picture.
     */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The clockwise rotation the picture's EXIF orientation asks for: 0, 90, 180 or 270. */
    public static int getRotationDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decodes the picture halving its size until it fits within reqWidth x reqHeight; null when it
     * cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        int[] size = getImageSize(file);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0 && (size[0] / sample > reqWidth || size[1] / sample > reqHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap turned by degrees around (px, py); the bitmap itself when there is nothing to turn. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, float px, float py) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A filled rectangle of the colour with corners of the radius, as a popup background. */
    public static Drawable createBackground(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
