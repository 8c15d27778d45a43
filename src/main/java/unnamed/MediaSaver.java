/*
 * Saves bitmaps as JPEG images and copies video files into the shared Pictures and Movies folders.
 * On API 29 and above it inserts a pending MediaStore row, writes through the ContentResolver and
 * then clears the pending flag, deleting the row on failure. Below 29 it writes files directly
 * under the public external directory and broadcasts a media scan. Image saves return a content
 * URI string, an absolute path, or null. saveVideo and saveImageWithPermission report a (success,
 * path) pair through a callback.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class MediaSaver {
    public static final MediaSaver INSTANCE = new MediaSaver();

    /**
     * The name is "IMG_" followed by year, month, day, an underscore, hour, minute, second and
     * ".jpg". Two saves within the same second get the same name.
     */
    public final String generateFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    public final void handleStoragePermissionResult(int requestCode, int[] grantResults, Function0 onGranted, Function0 onDenied) {
        // 1001 is the request code passed by saveImageWithPermission, so only that request's
        // result is handled here.
        if (requestCode != 1001) {
            return;
        }

        // An empty result array, as when a permission request is interrupted, counts as a denial.
        // Only the first result is examined.
        boolean noResults = (grantResults.length == 0);
        if (!noResults && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        } else {
            onDenied.invoke();
        }
    }

    /**
     * Broadcasts a scan request for a plain file path so galleries pick up files written outside
     * MediaStore.
     */
    public final void scanMediaFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 保存图片
     *
     * @param context      上下文
     * @param bitmap       要保存的Bitmap
     * @param directoryName 存储目录名称
     * @return 保存成功返回文件路径或Uri，否则返回null
     */
    public final String saveImage(Context context, Bitmap bitmap, String directoryName) {
        String fileName = generateFileName();

        // API 29 introduced scoped storage, so newer devices go through MediaStore and older ones
        // write to the filesystem.
        if (Build.VERSION.SDK_INT >= 29) {
            return saveImageToMediaStore(context, bitmap, directoryName, fileName);
        } else {
            return saveImageToLegacyStorage(context, bitmap, directoryName, fileName);
        }
    }

    /**
     * @param activity 当前Activity
     * @param bitmap 要保存的图片
     * @param directoryName 保存目录
     * @param callback 回调: (isSuccess, filePath)
     */
    public final void saveImageWithPermission(Activity activity, Bitmap bitmap, String directoryName, Function2 callback) {
        if (Build.VERSION.SDK_INT < 29) {
            // Below API 29, writing to the public directory requires this runtime permission. From
            // 29 on, MediaStore inserts need none, so that path skips the check.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) { // 检查是否有存储权限
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                Toast.makeText(activity, "请授予存储权限后重试", Toast.LENGTH_SHORT).show();
                // The request is asynchronous, so the callback reports failure at once. The caller
                // must retry after handleStoragePermissionResult reports a grant.
                callback.invoke(Boolean.FALSE, null);
                return;
            }
        }

        String filePath = saveImage(activity, bitmap, directoryName);
        // Success is judged only by a non-null path or URI string.
        callback.invoke(filePath != null, filePath);
    }


    public final String saveImageToLegacyStorage(Context context, Bitmap bitmap,
                                                 String directoryName, String fileName) {
        // Android 9及以下版本 - 使用传统文件存储
        // 1. 获取公共图片目录
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // 2. 创建子目录
        File appDir = new File(picturesDir, directoryName);
        // mkdirs may fail silently. The FileOutputStream below then throws, and the catch turns
        // that into null.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // 3. 创建文件
        File imageFile = new File(appDir, fileName);

        try {
            // 4. 保存图片
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // Quality 90 on the 0–100 JPEG scale. An existing file with the same name is
                // overwritten, since FileOutputStream truncates it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            }

            // 5. 通知媒体扫描器更新相册
            scanMediaFile(context, imageFile);

            // This path returns a filesystem path, while the MediaStore path returns a content URI
            // string. Callers receive either form.
            return imageFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String saveImageToMediaStore(Context context, Bitmap bitmap,
                                              String directoryName, String fileName) {
        try {
            // Android 10及以上版本 - 使用MediaStore
            // 1. 添加图片信息到MediaStore
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + directoryName);
            // IS_PENDING = 1 hides the row from other apps until the write completes and the flag
            // is reset to 0 below.
            values.put(MediaStore.Images.Media.IS_PENDING, 1); // 标记为正在保存

            // 2. 保存图片
            ContentResolver resolver = context.getContentResolver();
            // insert can return null, for example if the provider rejects the values. The method
            // then returns null without writing.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                boolean saved = false;
                try {
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        if (outputStream != null) {
                            // A null stream or a false result from compress both leave saved
                            // false, so the finally block deletes the half-created row.
                            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                    }
                } catch (IOException e) {
                    saved = false;
                    // The IOException is rethrown after the finally deletes the row, and the outer
                    // catch turns it into null.
                    throw e;
                } finally {
                    if (!saved) {
                        resolver.delete(uri, null, null);
                    }
                }
                if (!saved) {
                    return null;
                }

                // 3. 完成保存后更新状态
                values.clear();
                // Clearing the values first sends only the pending flag in the update. This makes
                // the image visible.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);

                return uri.toString();
            }
            return null;
        } catch (IOException e) {
            // As on the legacy path, an IOException here produces null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存视频
     *
     * @param context      上下文
     * @param filePath     原始文件路径
     * @param directoryName 存储目录名称
     * @param callback     回调: (isSuccess, savedPath)
     */
    public final void saveVideo(Context context, String filePath, String directoryName, Function2 callback) {
        File sourceFile = new File(filePath);
        // A missing source file is reported as failure before any MediaStore row or destination
        // file is created.
        if (!sourceFile.exists()) {
            callback.invoke(Boolean.FALSE, null);
            return;
        }

        String fileName = sourceFile.getName();
        // The name is replaced with "VID_" plus the current epoch milliseconds and ".mp4", for
        // example "VID_1700000000000.mp4".
        if (StringsKt.isBlank(fileName)) {
            fileName = "VID_" + System.currentTimeMillis() + ".mp4";
        }

        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10及以上版本 - 使用MediaStore
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + "/" + directoryName);
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                try {
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        // Throwing here routes a null stream into the same catch that deletes the
                        // pending row.
                        if (outputStream == null) {
                            throw new IOException("No output stream for " + uri);
                        }
                        try (FileInputStream inputStream = new FileInputStream(sourceFile)) {
                            // The source is copied in 8192-byte chunks. Both streams are closed by
                            // try-with-resources before the pending flag is cleared.
                            ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                        }
                    }

                    contentValues.clear();
                    contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                    resolver.update(uri, contentValues, null, null);

                    callback.invoke(Boolean.TRUE, uri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes the incomplete entry so no empty or partial video stays in the
                    // Movies collection.
                    resolver.delete(uri, null, null);
                    callback.invoke(Boolean.FALSE, null);
                }
            } else {
                callback.invoke(Boolean.FALSE, null);
            }
        } else {
            // Android 9及以下版本 - 使用传统文件存储
            try {
                File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                File appDir = new File(moviesDir, directoryName);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                File destFile = new File(appDir, fileName);
                // The true argument overwrites any existing file with the same name in the
                // destination folder.
                FilesKt.copyTo(sourceFile, destFile, true, 8192);

                // Same media-scan broadcast as scanMediaFile, so the copied video shows up in
                // galleries. The callback then gets the absolute path rather than a URI.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
                callback.invoke(Boolean.TRUE, destFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                callback.invoke(Boolean.FALSE, null);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable, including a checked one,
        // propagates without a throws clause.
        throw (T) thrown;
    }

}
