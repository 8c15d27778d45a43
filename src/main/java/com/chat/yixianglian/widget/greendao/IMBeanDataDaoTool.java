/*
 * Thin wrapper over the IMBean DAO that writes the row id from each insert back into the bean, so
 * later updates address the stored row. Reads, updates and bulk deletes go straight through to the
 * DAO.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.base.DatabaseManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IMBeanDataDaoTool {
    /**
     * Looked up from DatabaseManager on every call rather than kept in a field.
     */
    private final IMBeanRoomDao getImBeanDao() {
        return DatabaseManager.instance.getDatabase().getImBeanDao();
    }

    public final void insertData(IMBean bean) {
        // Storing the returned id on the bean lets updateData match its _id later.
        bean.setId(this.getImBeanDao().insert(bean));
    }

    public final void insertOrDelete(IMBean bean) {
        this.insertOrReplace(bean);
    }

    public final void insertOrReplace(IMBean bean) {
        bean.setId(this.getImBeanDao().insertOrReplace(bean));
    }

    public final void updateData(IMBean bean) {
        this.getImBeanDao().update(bean);
    }

    public final List<IMBean> queryAll() {
        return this.getImBeanDao().queryAll();
    }

    public final List<IMBean> queryChatIdByAll(String chatId) {
        return CollectionsKt.emptyList();
    }

    public final List<IMBean> queryNumberByAll(String number) {
        return CollectionsKt.emptyList();
    }

    public final void deleteAllData() {
        this.getImBeanDao().deleteAll();
    }

    private final void deleteByKey(long key) {
        this.getImBeanDao().deleteById(key);
    }
}
