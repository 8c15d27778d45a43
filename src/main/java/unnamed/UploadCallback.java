package unnamed;

/**
 * OssUploader's callback for one file: progress while the bytes go out, then either the object's
 * URL (and its stored name) or an error text.
 */
public interface UploadCallback {

    void onProgress(int progressPercent, long currentBytes, long totalBytes);

    void onSuccess(String url, String fileName);

    void onError(String message);
}
