package unnamed;

import com.chat.yixianglian.entity.TextMessageBean;

/**
 * Actions of the message long-press menu (CustomUserPopup), implemented by the chat screen. Each
 * call carries the fields the popup read from the pressed message.
 */
public interface UserPopupClickListener {
    void onCopy(String text);

    void onRevoke(String senderId, String messageId, String targetId, long sendTime, int position);

    void onTransmit(String content, String type, int position);

    void onMultiSelect();

    void onCollect(String content, String type);

    void onTop(String messageId, long sendTime);

    void onRemind(String messageId);

    void onCreateProject(String text);

    void onApprove(String text);

    void onProgress(String text);

    void onQuote(String userName, String ctype, TextMessageBean.QuoteMsg quoteMsg);
}
