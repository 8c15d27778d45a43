/*
 * Receives upload results for one outgoing chat message and finishes the send on the main thread.
 * Each of the three callbacks posts a static helper to the main looper: progress goes to the
 * optional ProgressListener, success writes the uploaded URL into the message bean, serializes it
 * into the body's CONTENT and sends it through ChatSocketManager, and failure shows a toast and
 * posts a SendRedPacketBean event for the same body and sourceId.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.SendRedPacketBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件上传回调实现，投递到主线程发送消息。
 */
public final class MessageUploadCallback implements UploadCallback {
    /**
     * Only FileMessageBean and ImageMessageBean get the URL written in; any other object is
     * serialized and sent unchanged.
     */
    public final Object message;
    public final String fileSize;
    public final String filePath;
    public final ChatHistoryBean.BodyBean body;
    public final String sourceId;
    public final ProgressListener progress;

    public MessageUploadCallback(Object message, String fileSize, String filePath, ChatHistoryBean.BodyBean body, String sourceId, ProgressListener progress) {
        this.message = message;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.body = body;
        this.sourceId = sourceId;
        this.progress = progress;
    }

    public static void showRedPacketError(String error, ChatHistoryBean.BodyBean bodyBean, String sourceId) {
        BaseActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            // String.valueOf turns a null error into the text null rather than throwing.
            activity.showToastMessage(String.valueOf(error));
        }
        // The event carries the same body and sourceId that the success path would have sent.
        EventBus.getDefault().post(new SendRedPacketBean(2, bodyBean, null, sourceId, 4, null));
    }

    public static void notifyProgress(ProgressListener listener, int progressPercent, long currentBytes, long totalBytes, ChatHistoryBean.BodyBean bodyBean) {
        // A null listener makes progress a no-op, though each update still hops to the main thread
        // first.
        if (listener != null) {
            listener.onProgress(progressPercent, currentBytes, totalBytes, bodyBean);
        }
    }

    public static void updateMessageContent(Object messageBean, String url, String fileName, String size, String path, ChatHistoryBean.BodyBean bodyBean, String sourceId) {
        if (messageBean instanceof FileMessageBean) {
            FileMessageBean fileMessageBean = (FileMessageBean) messageBean;
            fileMessageBean.setFileUrl(url);
            // The file type and the name shown come from the local path, not from the uploaded file
            // name.
            String json = new Gson().toJson(new ContentBean(url, fileName, FileUtils.getFileType(path), new java.io.File(path).getName(), false));
            fileMessageBean.setContent(json);
        } else if (messageBean instanceof ImageMessageBean) {
            ImageMessageBean imageMessageBean = (ImageMessageBean) messageBean;
            imageMessageBean.setContent(url);
            imageMessageBean.setImageUri(url);
        }

        // CONTENT is replaced by the whole serialized bean, not just the URL, and that string is
        // what sendRawStatic sends.
        String json2 = new Gson().toJson(messageBean);
        bodyBean.setCONTENT(json2);

        ChatSocketManager chatSocketManager = ChatSocketManager.INSTANCE;
        String content = bodyBean.getCONTENT();
        ChatSocketManager.sendRawStatic(chatSocketManager, content, bodyBean, sourceId);
    }

    @Override
    public void onError(String message) {
        new Handler(Looper.getMainLooper()).post(() -> showRedPacketError(message, body, sourceId));
    }

    @Override
    public void onSuccess(String url, String fileName) {
        new Handler(Looper.getMainLooper()).post(() -> updateMessageContent(message, url, fileName, fileSize, filePath, body, sourceId));
    }

    @Override
    public void onProgress(int progressPercent, long currentBytes, long totalBytes) {
        new Handler(Looper.getMainLooper()).post(() -> notifyProgress(progress, progressPercent, currentBytes, totalBytes, body));
    }
}
