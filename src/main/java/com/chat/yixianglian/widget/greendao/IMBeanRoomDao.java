package com.chat.yixianglian.widget.greendao;

import java.util.List;

/**
 * Typed query database interface
 */
public interface IMBeanRoomDao {
    /**
     * Query all data
     */
    List<IMBean> queryAll();


    /**
     * SQL Add or modify
     */
    long insertOrReplace(IMBean imBean);

    /**
     * SQL Add (aborts on conflict)
     */
    long insert(IMBean imBean);

    /**
     * Modifying data
     */
    int update(IMBean imBean);

    /**
     * Delete data by primary key ID
     */
    int deleteById(long id);

    /**
     * Delete all data
     */
    void deleteAll();
}
