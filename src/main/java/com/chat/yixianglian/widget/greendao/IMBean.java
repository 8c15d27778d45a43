package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.entity.ImEntity;

/**
 * Row bean for table IMBEAN: the saved IM data of the current login (code, msg and the
 * ImEntity.DataBean payload, stored as JSON by ImDataRoomConverter). id stays null until an insert
 * result is copied back.
 */
public class IMBean {
    private Long id;

    private int code;

    private String msg;

    private ImEntity.DataBean data;

    public IMBean(Long id, int code, String msg, ImEntity.DataBean data) {
        this.id = id;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public IMBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ImEntity.DataBean getData() {
        return data;
    }

    public void setData(ImEntity.DataBean data) {
        this.data = data;
    }
}
