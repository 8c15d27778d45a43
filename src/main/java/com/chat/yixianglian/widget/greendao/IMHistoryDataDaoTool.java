/*
 * Wraps IMHistoryRoomDao for history records, getting the DAO from DatabaseManager on every call
 * and passing each operation through to it.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.base.DatabaseManager;

import java.util.List;

public final class IMHistoryDataDaoTool {

    /**
     * Looks the DAO up again on each call, so this class caches nothing.
     */
    private IMHistoryRoomDao getImDataBeanDao(){
        return DatabaseManager.instance.getDatabase().getImHistoryDao();
    }

    // 插入数据
    public final void insertData(IMHistoryDataBean itemDB) {
        // 插入后返回新行 id，回写到实体
        long id = getImDataBeanDao().insert(itemDB);
        // Writes the returned id onto the bean so later update or delete calls can refer to it.
        itemDB.setId(id);
    }

    // 删除数据
    public final void deleteData(IMHistoryDataBean itemDB) {
        getImDataBeanDao().delete(itemDB);
    }

    // 删除所有数据
    public final void deleteAllData() {
        getImDataBeanDao().deleteAll();
    }

    // 条件删除
    public final void deleteDataWhere(String thisId) {
        // The argument is passed as the chat id, so rows matching that chat id are removed.
        getImDataBeanDao().deleteByChatId(thisId);
    }

    // 按 chatId 查询数据
    public final List<IMHistoryDataBean> queryNumberByAll(String thisId) {
        // Returns the records whose chat id matches the argument.
        return getImDataBeanDao().queryByChatId(thisId);
    }

    // 获取所有数据
    public final List<IMHistoryDataBean> queryAll() {
        return getImDataBeanDao().queryAll();
    }

    // 更新数据
    public final void updateData(IMHistoryDataBean itemDB){
        getImDataBeanDao().update(itemDB);
    }
}
