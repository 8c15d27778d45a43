package com.chat.yixianglian.widget.greendao;

/**
 * Row bean for table IMMESSAGE_ID_BEAN: one seen message id. id stays null until an insert result
 * is copied back.
 */
public class IMMessageIdBean {
    private Long id;

    private String msgId;

    public IMMessageIdBean(Long id, String msgId) {
        this.id = id;
        this.msgId = msgId;
    }

    public IMMessageIdBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
