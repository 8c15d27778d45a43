/*
 * Immutable result of a red-packet send: an integer result code, the message body it concerns, an
 * error type and a message type. All four are final and set in a constructor. The second
 * constructor forwards to the first after putting empty strings in place of errorType and msgType,
 * as its mask selects.
 */
package com.chat.yixianglian.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * @complete 红包消息回调
 */
public final class SendRedPacketBean {

    private final int isSuccessCode;
    @NotNull
    private final ChatHistoryBean.BodyBean imDataBean;
    @NotNull
    private final String errorType;
    @NotNull
    private final String msgType;


    /**
     * Despite its is-prefix, this returns the int code, not a boolean; callers compare its value.
     */
    public final int isSuccessCode() {
        return this.isSuccessCode;
    }

    @NotNull
    public final ChatHistoryBean.BodyBean getImDataBean() {
        return this.imDataBean;
    }

    @NotNull
    public final String getErrorType() {
        return this.errorType;
    }

    @NotNull
    public final String getMsgType() {
        return this.msgType;
    }

    /**
     *
     * @param isSuccessCode 发送结果码
     * @param imDataBean  消息结果bean
     * @param errorType 错误类型
     * @param msgType 回调消息类型
     */
    public SendRedPacketBean(int isSuccessCode, @NotNull ChatHistoryBean.BodyBean imDataBean, @NotNull String errorType, @NotNull String msgType) {
        this.isSuccessCode = isSuccessCode;
        this.imDataBean = imDataBean;
        this.errorType = errorType;
        this.msgType = msgType;
    }

    // Kotlin default-argument constructor: bits 4 and 8 of the mask default errorType and msgType to ""
    public SendRedPacketBean(int isSuccessCode, ChatHistoryBean.BodyBean imDataBean, String errorType, String msgType, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 passes "" for both strings, while mask 4 blanks only errorType and
        // keeps msgType as given.
        this(isSuccessCode, imDataBean, (mask & 4) != 0 ? "" : errorType, (mask & 8) != 0 ? "" : msgType);
    }
}
