/*
 * Declares the storage operations for IMMessageIdBean rows. It builds replaceByMessageId from
 * three of them: delete the rows that share the bean's message id, insert the bean, then write the
 * new id back into it.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.List;

public abstract class IMMessageIdRoomDao {
  public abstract long insertInternal(IMMessageIdBean data);

  public abstract long insertOrReplace(IMMessageIdBean data);

  public abstract int update(IMMessageIdBean data);

  public abstract void deleteAll();

  public abstract int deleteByMessageId(String messageId);

  public abstract List<IMMessageIdBean> queryAll();

  public abstract List<IMMessageIdBean> queryByMessageId(String messageId);

  /**
   * A null message id skips the delete, but the insert still runs.
   */
  public long replaceByMessageId(IMMessageIdBean data) {
    String messageId = data.getMsgId();
    if (messageId != null) {
      deleteByMessageId(messageId);
    }
    Long newId = insertInternal(data);
    data.setId(newId);
    return newId;
  }
}
