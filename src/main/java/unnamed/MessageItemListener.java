package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.TextMessageBean;

/**
 * Taps on chat rows, reported by ChatMessageAdapter to the chat screen. ctype is the message kind,
 * type the chat kind ("friend"/"group"), position the adapter position and self whether the row is
 * the current user's own message; item is the row (ChatHistoryBean.BodyBean).
 */
public interface MessageItemListener {
    void onVoiceClick(View view, LottieAnimationView animationView, String ctype, String type, int position,
            boolean self, FileMessageBean fileMessage);

    void onImageClick(View view, String ctype, String type, int position, boolean self, String imageUri, Object item);

    void onMessageClick(View view, String ctype, String type, int position, boolean self, Object item);

    void onMessageLongClick(View view, String ctype, String type, int position, boolean self, Object item);

    void onAvatarClick(String portrait, String name, String targetId, String userId, boolean self, Object item);

    void onAvatarLongClick(String portrait, String name, String targetId, String userId, boolean self, Object item);

    void onQuoteMessageClick(View view, TextMessageBean quote);

    void onVideoLinkClick(String title, String video, String images);
}
