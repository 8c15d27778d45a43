/*
 * Immutable carrier of two IDs and a type string, set once in the constructor and read only
 * through getters. There are no setters, so changing any value means building a new instance.
 */
package com.chat.yixianglian.entity;

public final class DeleteFriend {
    private final String thisId;
    private final String targetId;
    private final String type;

    public DeleteFriend(String thisId, String targetId, String type) {
        this.thisId = thisId;
        this.targetId = targetId;
        this.type = type;
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final String getThisId() {
        return this.thisId;
    }

    public final String getType() {
        return this.type;
    }
}
