/*
 * Base for the chat-list DAO whose only concrete method replaces a chat's rows by deleting and
 * then inserting.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.List;

public abstract class IMChatRoomDao {
    public abstract long insertInternal(IMChatBean chat);

    // removes any existing rows for the same chat before inserting
    public long replaceByChatId(IMChatBean chat) {
        String chatId = chat.getChatId();
        if (chatId != null) {
            deleteByChatId(chatId);
        }
        // The id from insertInternal is stored on the bean and returned, so callers can update
        // this row later.
        Long newId = insertInternal(chat);
        chat.setId(newId);
        return newId;
    }

    public abstract int update(IMChatBean chat);

    public abstract void deleteAll();

    public abstract List<IMChatBean> queryAll();

    public abstract List<IMChatBean> queryByThisId(String thisId);

    public abstract List<IMChatBean> queryByChatId(String chatId);

    public abstract int deleteByChatId(String chatId);
}
