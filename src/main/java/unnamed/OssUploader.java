/*
 * Uploads a local file or content URI to an OSS bucket and reports progress, the public URL or an
 * error through an UploadCallback. upload first checks six static config strings. When all six are
 * non-empty, it posts client creation and uploadFile to the main looper. Otherwise it fetches
 * preferences, stores them, reloads the strings and repeats the check once before failing.
 * uploadFile builds the object name and PutObjectRequest, and UploadCompletedCallback turns the
 * SDK result into callback calls. The client, request, task and config live in static fields
 * shared by every upload.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chat.yixianglian.entity.PreferenceEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class OssUploader {

    public static final String TAG = "AliYunUploadFile";
    /**
     * Each call to createClientAndUpload, refreshConfigAndUpload or uploadFile replaces these
     * fields, so they describe only the most recent upload.
     */
    public static OSSAsyncTask uploadTask;
    public static OSS ossClient;
    public static PutObjectRequest putRequest;
    public static ClientConfiguration clientConfig;

    public static final OssUploader INSTANCE = new OssUploader();

    /**
     * These values are loaded when the class initializes and are reloaded by
     * refreshConfigAndUpload after a preference fetch; a null or empty value among the six counts
     * as missing configuration.
     */
    public static String endpoint = ChatUtils.getOssEndpoint();
    public static String bucket = ChatUtils.getOssBucket();

    public static String avatarDir = AppConfig.INSTANCE.getConfig().getAliyun_oss_dir_avatar();
    public static String fileDir = AppConfig.INSTANCE.getConfig().getAliyun_oss_dir_file();
    public static String accessKeyId = ChatUtils.getAccessKey();
    public static String accessKeySecret = ChatUtils.getSecretKey();

    // Bits 0x10 and 0x20 of the mask make duration and size fall back to null.
    public static void uploadDefaults(
            OssUploader uploader,
            Context context,
            String fileName,
            String objectKey,
            UploadCallback callback,
            Integer duration,
            Integer size,
            int mask,
            Object unused) {
        if ((mask & 16) != 0) {
            duration = null;
        }
        if ((mask & 32) != 0) {
            size = null;
        }
        // No other mask bit is read, so every other argument is passed through unchanged.
        uploader.upload(context, fileName, objectKey, callback, duration, size);
    }

    public final void upload(
            Context context,
            String fileName,
            String objectKey,
            UploadCallback callback,
            Integer duration,
            Integer size
    ) {
        // Each of the six strings must be non-null and non-empty; the first one that fails drops
        // through to fetchConfigThenUpload.
        boolean blank = endpoint == null || endpoint.length() == 0;
        if (!blank) {
            boolean blank2 = bucket == null || bucket.length() == 0;
            if (!blank2) {
                boolean blank3 = avatarDir == null || avatarDir.length() == 0;
                if (!blank3) {
                    boolean blank4 = fileDir == null || fileDir.length() == 0;
                    if (!blank4) {
                        boolean blank5 = accessKeyId == null || accessKeyId.length() == 0;
                        if (!blank5) {
                            boolean blank6 = accessKeySecret == null || accessKeySecret.length() == 0;
                            if (!blank6) {
                                // The provider is built on the calling thread, but client creation
                                // and the upload are posted to the main looper, so upload returns
                                // before anything is sent.
                                OSSCredentialProvider credentialProvider =
                                    new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, "");
                                new Handler(Looper.getMainLooper()).post(() -> createClientAndUpload(
                                    context,
                                    credentialProvider,
                                    fileName,
                                    objectKey,
                                    callback,
                                    duration,
                                    size
                                ));
                                return;
                            }
                        }
                    }
                }
            }
        }
        fetchConfigThenUpload(context, fileName, objectKey, callback, duration, size);
    }

    public static void createClientAndUpload(
        Context context,
        OSSCredentialProvider credentialProvider,
        String fileName,
        String objectKey,
        UploadCallback callback,
        Integer duration,
        Integer format
    ) {
        // The client is built with the same timeouts and retries that uploadFile sets.
        clientConfig = buildClientConfig();
        ossClient = new OSSClient(context, endpoint, credentialProvider, clientConfig);
        // uploadFile reads the ossClient assigned just above; in the other order it would see null
        // or a previous client.
        INSTANCE.uploadFile(fileName, objectKey, callback, duration, format);
    }

    /**
     * Sets timeouts of 300000, at most five concurrent requests and two retries on error; both
     * client-building paths use it.
     */
    private static ClientConfiguration buildClientConfig() {
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(300000);
        config.setSocketTimeout(300000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        return config;
    }

    /**
     * Runs as the success handler of fetchConfigThenUpload, on the main thread because of
     * observeOn. It saves the preferences, stores isQun as true only when app_qun equals "on",
     * reloads all six strings and repeats the blank check. It builds the client and calls
     * uploadFile directly rather than posting. If a value is still missing it reports the fixed
     * message, so one upload leads to at most one fetch.
     */
    public static Unit refreshConfigAndUpload(
        UploadCallback callback,
        Context context,
        String fileName,
        String objectKey,
        Integer duration,
        Integer format,
        PreferenceEntity preferenceEntity
    ) {
        AppConfig.INSTANCE.saveConfig(preferenceEntity);
        SpHelper.getInstance().put("isQun", Intrinsics.areEqual(preferenceEntity.getApp_qun(), "on"));
        endpoint = ChatUtils.getOssEndpoint();
        bucket = ChatUtils.getOssBucket();
        avatarDir = AppConfig.INSTANCE.getConfig().getAliyun_oss_dir_avatar();
        fileDir = AppConfig.INSTANCE.getConfig().getAliyun_oss_dir_file();
        accessKeyId = ChatUtils.getAccessKey();
        accessKeySecret = ChatUtils.getSecretKey();
        boolean blank = endpoint == null || endpoint.length() == 0;
        if (!blank) {
            boolean blank2 = bucket == null || bucket.length() == 0;
            if (!blank2) {
                boolean blank3 = avatarDir == null || avatarDir.length() == 0;
                if (!blank3) {
                    boolean blank4 = fileDir == null || fileDir.length() == 0;
                    if (!blank4) {
                        boolean blank5 = accessKeyId == null || accessKeyId.length() == 0;
                        if (!blank5) {
                            boolean blank6 = accessKeySecret == null || accessKeySecret.length() == 0;
                            if (!blank6) {
                                OSSStsTokenCredentialProvider provider =
                                    new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, "");
                                clientConfig = buildClientConfig();
                                ossClient = new OSSClient(context, endpoint, provider, clientConfig);
                                INSTANCE.uploadFile(fileName, objectKey, callback, duration, format);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
            }
        }
        if (callback != null) {
            callback.onError("参数有误，上传失败！");
        }
        return Unit.INSTANCE;
    }

    /**
     * Both error handlers ignore the throwable and send the same fixed message; they return Unit
     * so they fit the Function1 lambdas in fetchConfigThenUpload.
     */
    public static Unit handleError(UploadCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError("参数有误，上传失败！");
        }
        return Unit.INSTANCE;
    }

    /**
     * fetchConfigThenUpload passes null here, so on that path this does nothing.
     */
    public static Unit handleInitError(UploadCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError("参数有误，上传失败！");
        }
        return Unit.INSTANCE;
    }

    public final void fetchConfigThenUpload(
        Context context,
        String fileName,
        String objectKey,
        UploadCallback callback,
        Integer duration,
        Integer format
    ) {
        // The fetch runs on an io thread, and its result or error is delivered on the main thread.
        Observable observable = new PreferenceApi().fetchPreferences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Function1 onFetchError = throwable -> handleInitError(null, (Throwable) throwable);
        // doOnError only observes the error, which still reaches the subscribe error handler; that
        // handler reports through handleError with the real callback.
        Observable observable2 = observable.doOnError(value -> invokeCallback(onFetchError, value));
        Function1 onFetchSuccess = entity -> refreshConfigAndUpload(
            callback, context, fileName, objectKey, duration, format, (PreferenceEntity) entity);
        Consumer onSuccess = value -> invokeSuccess(onFetchSuccess, value);
        Function1 onError = throwable -> handleError(callback, (Throwable) throwable);
        observable2.subscribe(onSuccess, value -> invokeFailure(onError, value));
    }

    public final void uploadFile(
        String fileName,
        String objectKey,
        UploadCallback callback,
        Integer duration,
        Integer format
    ) {
        String lowerScheme;
        String objectName;
        // A null objectKey builds no request and never calls the callback.
        if (objectKey != null) {
            clientConfig = new ClientConfiguration();
            clientConfig.setConnectionTimeout(300000);
            if (clientConfig != null) {
                clientConfig.setSocketTimeout(300000);
            }
            if (clientConfig != null) {
                clientConfig.setMaxConcurrentRequest(5);
            }
            if (clientConfig != null) {
                clientConfig.setMaxErrorRetry(2);
            }
            String avatarName = null;
            String datedName = null;
            // A null format selects fileDir, the formatted current date, a '/', then the
            // buildOssUrl name, so "f/" with date D and name N gives "f/D/N". Any non-null format
            // selects avatarDir followed directly by that name. A null fileName appends the text
            // "null", because StringBuilder writes null references that way.
            if (format == null) {
                UiHelper uiHelper = UiHelper.instance;
                StringBuilder sb = new StringBuilder();
                sb.append(fileDir);
                sb.append(uiHelper.formatDate(System.currentTimeMillis()));
                sb.append('/');
                if (fileName != null) {
                    datedName = ChatUtils.buildOssUrl(fileName);
                }
                sb.append(datedName);
                objectName = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(avatarDir);
                if (fileName != null) {
                    avatarName = ChatUtils.buildOssUrl(fileName);
                }
                sb2.append(avatarName);
                objectName = sb2.toString();
            }
            // objectKey holds the local source, not the object name. Lowercasing with Locale.ROOT
            // lets "FILE" match "file". A content URI is passed as a Uri and a file URI by its
            // path; anything else, including a path with no scheme, is passed as the raw string.
            Uri uri = Uri.parse(objectKey);
            String scheme = uri.getScheme();
            if (scheme != null) {
                lowerScheme = scheme.toLowerCase(Locale.ROOT);
            } else {
                lowerScheme = null;
            }
            if (Intrinsics.areEqual(lowerScheme, "content")) {
                putRequest = new PutObjectRequest(bucket, objectName, uri);
            } else if (Intrinsics.areEqual(lowerScheme, "file")) {
                putRequest = new PutObjectRequest(bucket, objectName, uri.getPath());
            } else {
                putRequest = new PutObjectRequest(bucket, objectName, objectKey);
            }
            // The metadata, CRC64 setting and progress listener are all attached before
            // asyncPutObject receives the request.
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("application/octet-stream");
            if (putRequest != null) {
                putRequest.setMetadata(objectMetadata);
            }
            if (putRequest != null) {
                putRequest.setCRC64(OSSRequest.CRC64Config.YES);
            }
            if (putRequest != null) {
                putRequest.setProgressCallback((request, currentSize, totalSize) ->
                    reportProgress(callback, request, currentSize, totalSize));
            }
            // With no client yet, uploadTask becomes null, the request is never sent and no
            // completion callback fires.
            OSS client = ossClient;
            uploadTask = client != null
                ? client.asyncPutObject(putRequest, new UploadCompletedCallback(callback, fileName))
                : null;
        }
    }

    /**
     * Truncates the ratio to a whole percentage: 512 of 2048 gives 25.0 and reports 25, and 2047
     * of 2048 reports 99. With totalSize 0 the double division gives NaN when currentSize is 0,
     * which casts to 0, and Infinity otherwise, which casts to Integer.MAX_VALUE.
     */
    public static void reportProgress(UploadCallback callback, PutObjectRequest request, long currentSize, long totalSize) {
        double progress = ((currentSize * 1.0d) / totalSize) * 100;
        if (callback != null) {
            callback.onProgress((int) progress, currentSize, totalSize);
        }
    }

    public static final String getBucket() {
        return bucket;
    }

    public static final String getEndpoint() {
        return endpoint;
    }

    /**
     * Adapts the SDK completion callback to UploadCallback; uploadFile creates it for
     * asyncPutObject with a PutObjectRequest, which is what the casts below expect.
     */
    public static final class UploadCompletedCallback implements OSSCompletedCallback {

        public final UploadCallback callback;
        public final String fileName;

        public UploadCompletedCallback(UploadCallback callback, String fileName) {
            this.callback = callback;
            this.fileName = fileName;
        }

        public void notifySuccess(PutObjectRequest request, PutObjectResult result) {
            UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                uploadCallback.onSuccess(
                    (getEndpoint().contains("://") ? getEndpoint() + '/' + getBucket() : "https://" + getBucket() + '.' + getEndpoint()) + '/' +
                        (request != null ? request.getObjectKey() : null),
                    String.valueOf(this.fileName != null ? ChatUtils.buildOssUrl(this.fileName) : null)
                    );
            }
        }

        /**
         * A null serviceException makes toString throw, and the catch then reports the fixed
         * fallback message; the client exception is only printed and never reaches the callback.
         */
        public void notifyFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                try {
                    uploadCallback.onError(serviceException.toString());
                } catch (Exception e) {
                    this.callback.onError("上传失败");
                }
            }
            if (clientException != null) {
                clientException.printStackTrace();
            }
        }

        @Override
        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
            notifyFailure((PutObjectRequest) request, clientException, serviceException);
        }

        @Override
        public void onSuccess(OSSRequest request, OSSResult result) {
            notifySuccess((PutObjectRequest) request, (PutObjectResult) result);
        }
    }

    /**
     * These three adapters let Function1 lambdas act as RxJava Consumers; each one passes the
     * value through and drops the Unit result.
     */
    public static void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSuccess(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeFailure(Function1 callback, Object value) {
        callback.invoke(value);
    }
}
