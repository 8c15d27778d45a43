/*
 * Holds one message-dot record: a Long id, a String thisId and a Boolean newFriendDot flag. Each
 * field can be null and is read and written through plain getters and setters.
 */
package com.chat.yixianglian.widget.greendao;

public class MessageDotBean {
    private Long id;

    private String thisId;

    /**
     * Because newFriendDot is a boxed Boolean, null is a third state besides true and false, and
     * unboxing it throws when it is null.
     */
    private Boolean newFriendDot;


    public MessageDotBean(Long id, String thisId, Boolean newFriendDot) {
        this.id = id;
        this.thisId = thisId;
        this.newFriendDot = newFriendDot;
    }

    public MessageDotBean() {
    }

    public Long getId() {
        return id;
    }

    public Boolean getNewFriendDot() {
        return newFriendDot;
    }

    public String getThisId() {
        return thisId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewFriendDot(Boolean newFriendDot) {
        this.newFriendDot = newFriendDot;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }
}
