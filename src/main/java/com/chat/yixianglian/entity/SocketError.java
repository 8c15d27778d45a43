/*
 * Immutable pair of an error message and an integer code, both fixed in the constructor and read
 * back through getters; neither can change afterwards.
 */
package com.chat.yixianglian.entity;

import org.jetbrains.annotations.NotNull;

/**
 * @complete  socket错误信息
 */
public final class SocketError {

    @NotNull
    private final String msg;
    private final int code;


    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    public final int getCode() {
        return this.code;
    }


    /**
     * @param msg 错误消息
     * @param code 错误码
     */
    public SocketError(@NotNull String msg, int code) {
        this.msg = msg;
        this.code = code;
    }
}
