/*
 * Carries one IMChatBean message together with an isSend flag. Both are final, set once in the
 * constructor and only read back through getters, so reporting a different state means building a
 * new instance.
 */
package com.chat.yixianglian.entity;

import com.chat.yixianglian.widget.greendao.IMChatBean;

import org.jetbrains.annotations.NotNull;

/**
 * @complete 消息bean
 */
public final class ReceiveChatListBean {

    @NotNull
    private final IMChatBean imChatListBean;
    private final boolean isSend;


    /**
     *
     * @param imChatListBean  通用的发送接收消息实体类
     * @param isSend 发送完成通知，为true则表示发送完成可以刷新显示了
     */
    public ReceiveChatListBean(@NotNull IMChatBean imChatListBean, boolean isSend) {
        this.imChatListBean = imChatListBean;
        this.isSend = isSend;
    }

    @NotNull
    public final IMChatBean getImChatListBean() {
        return imChatListBean;
    }

    public final boolean isSend() {
        return this.isSend;
    }
}
