/*
 * Declares the history-record store: insert returns a long id, update and the deletes return int,
 * and queries return all records or those for one chat id.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.List;

public interface IMHistoryRoomDao {
    long insert(IMHistoryDataBean itemDB);

    int update(IMHistoryDataBean itemDB);

    List<IMHistoryDataBean> queryAll();

    List<IMHistoryDataBean> queryByChatId(String chatId);

    int delete(IMHistoryDataBean itemDB);

    void deleteAll();

    int deleteByChatId(String chatId);
}
