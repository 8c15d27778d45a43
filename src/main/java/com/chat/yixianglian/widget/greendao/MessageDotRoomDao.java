/*
 * Declares the storage operations the message-dot tool calls on MessageDotBean rows, which are
 * keyed by id or filtered by thisId.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.List;

public interface MessageDotRoomDao {

    long insert(MessageDotBean data);

    long insertOrReplace(MessageDotBean data);

    int update(MessageDotBean data);

    void deleteAll();

    int deleteById(long id);

    List<MessageDotBean> queryAll();

    List<MessageDotBean> queryByThisId(String thisId);
}
