/*
 * Passes message-dot reads and writes to MessageDotRoomDao, which it looks up from
 * DatabaseManager.instance on each call. insertData and insertOrReplace copy the id returned by
 * the DAO back into the bean, so a later updateData can find that row.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.base.DatabaseManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MessageDotDaoTool {
  private final MessageDotRoomDao getMessageDotBeanDao() {
    return DatabaseManager.instance.getDatabase().getMessageDotDao();
  }

  private final void deleteByKey(long id) {
    getMessageDotBeanDao().deleteById(id);
  }

  public final void deleteAllData() {
    getMessageDotBeanDao().deleteAll();
  }

  public final List<MessageDotBean> queryAll() {
    return getMessageDotBeanDao().queryAll();
  }

  public final List<MessageDotBean> queryNumberByAll(String thisId) {
    // A null thisId is queried as the empty string, so the DAO never receives null here.
    return getMessageDotBeanDao().queryByThisId(thisId == null ? "" : thisId);
  }

  public final List<MessageDotBean> queryChatIdByAll(String thisId) {
    return CollectionsKt.emptyList();
  }

  public final void insertData(MessageDotBean messageDotBean) {
    messageDotBean.setId(getMessageDotBeanDao().insert(messageDotBean));
  }

  public final void insertOrDelete(MessageDotBean messageDotBean) {
    insertOrReplace(messageDotBean);
  }

  public final void insertOrReplace(MessageDotBean messageDotBean) {
    messageDotBean.setId(getMessageDotBeanDao().insertOrReplace(messageDotBean));
  }

  public final void updateData(MessageDotBean messageDotBean) {
    getMessageDotBeanDao().update(messageDotBean);
  }
}
