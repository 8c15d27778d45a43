/*
 * Holds one history record: a nullable id, a chat id, a show flag and a list of history body
 * entries, with plain getters and setters.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.entity.ChatHistoryBean;

import java.util.ArrayList;

public class IMHistoryDataBean {
    private Long id;
    private ArrayList<ChatHistoryBean.BodyBean> user;
    private String chatId;
    private boolean isShow;


    /**
     * Takes the fields in the order id, chatId, isShow, user, which differs from the order they
     * are declared in.
     */
    public IMHistoryDataBean(Long id, String chatId, boolean isShow, ArrayList<ChatHistoryBean.BodyBean> user) {
        this.id = id;
        this.chatId = chatId;
        this.isShow = isShow;
        this.user = user;
    }

    public IMHistoryDataBean() {
    }

    public String getChatId() {
        return this.chatId;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public ArrayList<ChatHistoryBean.BodyBean> getUser() {
        return this.user;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setUser(ArrayList<ChatHistoryBean.BodyBean> user) {
        this.user = user;
    }
}
