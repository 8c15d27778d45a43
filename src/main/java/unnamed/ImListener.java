package unnamed;

import com.chat.yixianglian.entity.ImEntity;

/**
 * IM connection events: the IM data of a login is ready, or the chat connection was lost.
 */
public interface ImListener {
    void onImLogin(ImEntity im);

    void onConnectionLost();
}
