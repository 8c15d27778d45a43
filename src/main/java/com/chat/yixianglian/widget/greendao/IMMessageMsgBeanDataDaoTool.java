/*
 * Gives callers a thin layer over IMMessageIdRoomDao and fetches the DAO from
 * DatabaseManager.instance on every call instead of keeping it. It offers two ways to insert.
 * insertData first deletes rows with the same message id, while insertOrReplace relies on the
 * table's OR REPLACE conflict rule. Both leave the stored row's id in the bean.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.base.DatabaseManager;

import java.util.List;

public final class IMMessageMsgBeanDataDaoTool {
  private final IMMessageIdRoomDao getImMessageIdBeanDao() {
    return DatabaseManager.instance.getDatabase().getImMessageIdDao();
  }

  public final void deleteAllData() {
    getImMessageIdBeanDao().deleteAll();
  }

  public final void deleteDataWhere(String messageId) {
    getImMessageIdBeanDao().deleteByMessageId(messageId);
  }

  public final void insertData(IMMessageIdBean imMessageIdBean) {
    getImMessageIdBeanDao().replaceByMessageId(imMessageIdBean);
  }

  public final void insertOrDelete(IMMessageIdBean imMessageIdBean) {
    insertOrReplace(imMessageIdBean);
  }

  public final void insertOrReplace(IMMessageIdBean imMessageIdBean) {
    imMessageIdBean.setId(getImMessageIdBeanDao().insertOrReplace(imMessageIdBean));
  }

  public final List<IMMessageIdBean> queryAll() {
    return getImMessageIdBeanDao().queryAll();
  }

  /**
   * A null message id is searched as the empty string, so it matches only rows whose MSG_ID is
   * exactly empty.
   */
  public final List<IMMessageIdBean> queryNumberByAll(String messageId) {
    String value = messageId;
    if (value == null) {
      value = "";
    }
    return getImMessageIdBeanDao().queryByMessageId(value);
  }

  public final void updateData(IMMessageIdBean imMessageIdBean) {
    getImMessageIdBeanDao().update(imMessageIdBean);
  }
}
