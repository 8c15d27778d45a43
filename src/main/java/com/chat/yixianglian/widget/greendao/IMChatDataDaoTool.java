/*
 * Facade over the chat-list DAO, fetched from DatabaseManager on each call. Writes first stamp the
 * bean with the current user id; queries and deletes pass straight through.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.base.DatabaseManager;

import java.util.List;

import unnamed.UiHelper;

public final class IMChatDataDaoTool {
    private final IMChatRoomDao getImChatBeanDao() {
        return DatabaseManager.instance.getDatabase().getImChatDao();
    }

    public final void insertData(IMChatBean bean) {
        bean.setThisId(UiHelper.INSTANCE.getCurrentUserId());
        // replaceByChatId first removes rows with the same chatId, so a non-null chatId ends with
        // exactly one row for that chat.
        this.getImChatBeanDao().replaceByChatId(bean);
    }

    public final void updateData(IMChatBean bean) {
        bean.setThisId(UiHelper.INSTANCE.getCurrentUserId());
        this.getImChatBeanDao().update(bean);
    }

    public final List<IMChatBean> queryAll() {
        return this.getImChatBeanDao().queryAll();
    }

    public final List<IMChatBean> queryChatIdByAll(String chatId) {
        return this.getImChatBeanDao().queryByChatId(chatId);
    }

    /**
     * The argument is matched as thisId, the owning user's id.
     */
    public final List<IMChatBean> queryNumberByAll(String thisId) {
        return this.getImChatBeanDao().queryByThisId(thisId);
    }

    public final void deleteAllData() {
        this.getImChatBeanDao().deleteAll();
    }

    public final void deleteDataWhere(String chatId) {
        this.getImChatBeanDao().deleteByChatId(chatId);
    }
}
