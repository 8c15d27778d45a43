/*
 * Contract for a share channel: its name, start, finish, cancel and error notices per platform, a
 * share URL builder, and a nested listener for completion, error, success and redirect results.
 */
package unnamed;

public interface ShareHandler {
    String getChannelName();
    void onStart(v8.a platform);
    void onFinish(v8.a platform);
    void onCancel(v8.a platform);
    void onError(v8.a platform, int errorCode);
    String buildShareUrl(fq5 task, w63.b shareType);
    void setListener(ShareListener listener);

    interface ShareListener {
        void onComplete(v8.a platform, String url, boolean isSuccess);
        void onError(v8.a platform, String errorMessage);
        void onSuccess(v8.a platform, String url);
        void onRedirect(v8.a platform, String url, String extra);
    }
}
