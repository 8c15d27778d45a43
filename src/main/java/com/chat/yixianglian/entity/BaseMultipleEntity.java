/*
 * Holds a message type as an int, read and written through plain accessors.
 */
package com.chat.yixianglian.entity;

public class BaseMultipleEntity {
    public int MSG_TYPE;

    public void setMSG_TYPE(int type) {
        this.MSG_TYPE = type;
    }

    public int getMSG_TYPE() {
        return MSG_TYPE;
    }
}
