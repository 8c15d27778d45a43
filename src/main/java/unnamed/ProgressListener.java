package unnamed;

import com.chat.yixianglian.entity.ChatHistoryBean;

/**
 * Upload progress of a media message, reported into the chat row (body) being sent.
 */
public interface ProgressListener {
    void onProgress(int progressPercent, long currentBytes, long totalBytes, ChatHistoryBean.BodyBean body);
}
