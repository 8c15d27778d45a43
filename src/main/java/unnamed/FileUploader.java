package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one local file to the app's own upload endpoint as multipart part "file", with the
 * sign-in token as the "token" cookie. Upload progress is not reported. The callback gets the reply body (JSON such as
 * {"fileUrl": ...}) and the file name, or an error text.
 */
public final class FileUploader {
    public static final FileUploader INSTANCE = new FileUploader();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileUploader() {
    }

    public final void uploadFile(String url, String filePath, Context context, UploadCallback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        String token = SpHelper.getInstance().getString("user_token");
        if (token != null && !token.isEmpty()) {
            builder.header("Cookie", "token=" + token);
        }
        new OkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
                    return;
                }
                int code = response.code();
                // Callbacks run on the main thread, as the screens touch their views there.
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(text, file.getName()));
                } else {
                    MAIN.post(() -> callback.onError("HTTP " + code));
                }
                response.close();
            }
        });
    }
}
