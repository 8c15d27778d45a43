/*
 * Mutable holder for a target's avatar, name and id, all kept as strings.
 */
package com.chat.yixianglian.entity;

public class TargetInfoBean {

    private String targetAva;
    private String targetName;
    private String targetId;

    /**
     * Arguments are taken in the order avatar, name, id; all are strings, so passing id and name
     * swapped still compiles and stores them crossed.
     */
    public TargetInfoBean(String targetAva, String targetName, String targetId) {
        this.targetAva = targetAva;
        this.targetName = targetName;
        this.targetId = targetId;
    }

    public String getTargetAva() {
        return targetAva;
    }

    public void setTargetAva(String targetAva) {
        this.targetAva = targetAva;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public TargetInfoBean() {
    }
}
