/*
 * Decodes, orients and re-encodes images given either as file paths or as content URIs.
 * calculateInSampleSize turns raw dimensions into an integer decode scale, and computeTargetSize
 * builds on it, doubling that scale until a 4-bytes-per-pixel bitmap fits under getMemoryLimit.
 * saveCompressedImage reads the EXIF rotation through getExifRotation and decodes twice, bounds
 * first and then pixels at the chosen sample size. It then rotates the result with rotateBitmap
 * and hands it to writeJpeg, which overwrites the source. getExifRotation, saveCompressedImage and
 * writeJpeg print and swallow Exceptions, so callers get a fallback value or nothing rather than a
 * thrown error.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.basic.PictureContentResolver;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class ImageUtils {
    // Picks a decode sample size from the evened-up dimensions and their aspect ratio.
    public static int calculateInSampleSize(int originalWidth, int originalHeight) {
        // Odd dimensions are rounded up by one before anything else, so 3001x2001 is judged as
        // 3002x2002.
        int newWidth = originalWidth;
        if (originalWidth % 2 == 1) {
            newWidth = originalWidth + 1;
        }
        int newHeight = originalHeight;
        if (originalHeight % 2 == 1) {
            newHeight = originalHeight + 1;
        }
        int longSide = Math.max(newWidth, newHeight);
        // Short side over long side, which lies in (0, 1] for positive input; 4000x3000 gives
        // 0.75.
        float aspectRatio = ((float) Math.min(newWidth, newHeight)) / ((float) longSide);
        // Shapes from square down to just above 16:9. For 4000x3000 (ratio 0.75, long side 4000)
        // this returns 2. A long side under 1664 gives 1. For 12000x9000 neither bounded case
        // applies, so it returns 12000 / 1280 = 9.
        if (aspectRatio <= 1.0f && aspectRatio > 0.5625f) {
            if (longSide >= 1664) {
                if (longSide < 4990) {
                    return 2;
                }
                if (longSide > 4990 && longSide < 10240) {
                    return 4;
                }
                return longSide / 1280;
            }
            return 1;
        } else if (aspectRatio <= 0.5625f && aspectRatio > 0.5d) {
            int scale = longSide / 1280;
            if (scale == 0) {
                return 1;
            }
            return scale;
        } else {
            // Long, thin images. Dividing by 1280 / ratio is the same as ceil(longSide * ratio /
            // 1280), so the short side decides. For 1080x4000 the ratio is 0.27, and ceil(0.84) =
            // 1.
            return (int) Math.ceil(longSide / (1280.0d / ((double) aspectRatio)));
        }
    }

    public static int[] computeTargetSize(int originalWidth, int originalHeight) {
        // If both sides were zero, the ratio would be 0/0, a NaN that falls to the last branch and
        // yields sample size 0. The divisions below would then throw, so -1, -1 is returned
        // instead.
        if (originalWidth == 0 && originalHeight == 0) {
            return new int[]{-1, -1};
        }
        int inSampleSize = calculateInSampleSize(originalWidth, originalHeight);
        long memoryLimit = getMemoryLimit();
        int newWidth = -1;
        int newHeight = -1;
        boolean shouldSample = false;
        // Doubles the sample size until an ARGB_8888 bitmap of the result fits the limit.
        while (!shouldSample) {
            newWidth = originalWidth / inSampleSize;
            newHeight = originalHeight / inSampleSize;
            // For 4000x3000, the loop starts at sample size 2, giving 2000 x 1500 x 4 = 12,000,000
            // bytes. That fits a 100 MB limit on the first pass.
            if (((long) ((newWidth * newHeight) * 4)) > memoryLimit) {
                inSampleSize *= 2;
            } else {
                shouldSample = true;
            }
        }
        return new int[]{newWidth, newHeight};
    }

    // The runtime's current heap size, capped at 100 MB.
    public static long getMemoryLimit() {
        // totalMemory is the heap the runtime holds right now, which can be less than the most it
        // may grow to, so the limit can differ between calls.
        long memoryLimit = Runtime.getRuntime().totalMemory();
        if (memoryLimit > 104857600) {
            return 104857600;
        }
        return memoryLimit;
    }

    public static int getExifRotation(Context context, String path) {
        InputStream ins = null;
        try {
            // Only a content URI opens a stream here; it is kept in ins so the finally block can
            // close it. A missing tag reads as 1, the normal orientation.
            int orientation = (PictureMimeType.isContent(path)
                    ? new ExifInterface(ins = PictureContentResolver.openInputStream(context, Uri.parse(path)))
                    : new ExifInterface(path)).getAttributeInt("Orientation", 1);
            // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value,
            // including the mirrored ones, is treated as no rotation.
            if (orientation == 3) {
                return 180;
            }
            if (orientation == 6) {
                return 90;
            }
            return orientation == 8 ? 270 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            PictureFileUtils.close(ins);
        }
    }

    // Rewrites the image in place as JPEG with its EXIF rotation applied.
    public static void saveCompressedImage(Context context, String path) {
        Bitmap bitmap = null;
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            int rotate = getExifRotation(context, path);
            // Nothing is decoded or written unless the image needs rotating.
            if (rotate > 0) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass fills only outWidth and outHeight, which feed the sample-size
                // choice.
                opts.inJustDecodeBounds = true;
                if (PictureMimeType.isContent(path)) {
                    ins = PictureContentResolver.openInputStream(context, Uri.parse(path));
                    BitmapFactory.decodeStream(ins, null, opts);
                } else {
                    BitmapFactory.decodeFile(path, opts);
                }
                opts.inSampleSize = calculateInSampleSize(opts.outWidth, opts.outHeight);
                opts.inJustDecodeBounds = false;
                if (PictureMimeType.isContent(path)) {
                    // The bounds decode consumed the content stream, so it is closed and reopened
                    // before the full decode.
                    PictureFileUtils.close(ins);
                    ins = PictureContentResolver.openInputStream(context, Uri.parse(path));
                    bitmap = BitmapFactory.decodeStream(ins, null, opts);
                } else {
                    bitmap = BitmapFactory.decodeFile(path, opts);
                }
                // A decode that returns null leaves the source untouched, since no output stream
                // has been opened yet.
                if (bitmap != null) {
                    bitmap = rotateBitmap(bitmap, rotate);
                    // The output goes to the same path or URI that was read, replacing the
                    // original with the rotated copy.
                    fos = PictureMimeType.isContent(path)
                            ? (FileOutputStream) PictureContentResolver.openOutputStream(context, Uri.parse(path))
                            : new FileOutputStream(path);
                    writeJpeg(bitmap, fos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(ins);
            PictureFileUtils.close(fos);
            if (!(bitmap == null || bitmap.isRecycled())) {
                bitmap.recycle();
            }
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix and fits the result to its new bounds, so 90 and 270
        // swap width and height. Passing true turns on filtering for smoother pixels.
        matrix.postRotate((float) rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Compresses the bitmap straight into the file stream as JPEG at quality 60.
    public static void writeJpeg(Bitmap bitmap, FileOutputStream fos) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 60 of 100 trades detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            PictureFileUtils.close(fos);
            PictureFileUtils.close(baos);
            throw th;
        }
        PictureFileUtils.close(fos);
        PictureFileUtils.close(baos);
    }
}
