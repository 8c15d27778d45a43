/*
 * Mutable holder for one chat-list row: text fields about the message and the contact, flags and
 * counters for display state, a list of strings in at, and the id of the user the row belongs to.
 * Instances are built empty and filled through setters, or in one step through the full
 * constructor. IMChatRoomDao reads chatId and writes id back, and IMChatDataDaoTool sets thisId
 * before saving.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.ArrayList;

public class IMChatBean {
    /**
     * Null until stored; replaceByChatId sets it to the id returned by the insert.
     */
    private Long id;

    private String content;//消息内容
    private String name;
    private String friend_name;//备注
    /**
     * Key that replaceByChatId uses to delete earlier rows for the same chat; when null, no
     * earlier rows are removed.
     */
    private String chatId;
    private String photo;//头像
    private String targetId;
    private String ctype;//聊天类型
    private String type;
    private String messageId;
    private String contactTag;
    private String contactTagName;
    /**
     * Primitive, so an unset time reads as 0 rather than null.
     */
    private long sentTime;
    private boolean isShowDot;//是否显示提示小红点
    /**
     * These initial values only survive with the no-argument constructor; the full constructor
     * assigns every one of them.
     */
    private boolean isTop = false;
    private boolean isDisturb = false;
    private int dotCount = 0;
    private int extra = 0;
    private boolean isOnline = false;
    /**
     * No initial value, so getAt returns null until a list is set.
     */
    private ArrayList<String> at;
    /**
     * IMChatDataDaoTool overwrites this with the current user id before every insert and update,
     * so a value set by the caller is replaced.
     */
    private String thisId;//当前登录用户id

    public ArrayList<String> getAt() {
        return at;
    }

    public String getChatId() {
        return this.chatId;
    }

    public String getContactTag() {
        return this.contactTag;
    }

    public String getContactTagName() {
        return this.contactTagName;
    }

    public String getContent() {
        return this.content;
    }

    public String getCtype() {
        return this.ctype;
    }

    public int getDotCount() {
        return this.dotCount;
    }

    public int getExtra() {
        return this.extra;
    }

    public String getFriend_name() {
        return this.friend_name;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsDisturb() {
        return this.isDisturb;
    }

    public boolean getIsOnline() {
        return this.isOnline;
    }

    public boolean getIsShowDot() {
        return this.isShowDot;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoto() {
        return this.photo;
    }

    public long getSentTime() {
        return this.sentTime;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public String getThisId() {
        return this.thisId;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getAt.
     */
    public void setAt(ArrayList<String> at) {
        this.at = at;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setContactTag(String contactTag) {
        this.contactTag = contactTag;
    }

    public void setContactTagName(String contactTagName) {
        this.contactTagName = contactTagName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDisturb(boolean isDisturb) {
        this.isDisturb = isDisturb;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsShowDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setThisId(String thisId) {
        this.thisId = thisId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Argument order differs from field order: thisId follows isShowDot and comes before isTop, so
     * positional callers must follow this list, not the field list.
     */
    public IMChatBean(Long id, String content, String name, String friend_name, String chatId,
                      String photo, String targetId, String ctype, String type, String messageId,
                      String contactTag, String contactTagName, long sentTime, boolean isShowDot,
                      String thisId, boolean isTop, boolean isDisturb, int dotCount, int extra,
                      boolean isOnline, ArrayList<String> at) {
        this.id = id;
        this.content = content;
        this.name = name;
        this.friend_name = friend_name;
        this.chatId = chatId;
        this.photo = photo;
        this.targetId = targetId;
        this.ctype = ctype;
        this.type = type;
        this.messageId = messageId;
        this.contactTag = contactTag;
        this.contactTagName = contactTagName;
        this.sentTime = sentTime;
        this.isShowDot = isShowDot;
        this.thisId = thisId;
        this.isTop = isTop;
        this.isDisturb = isDisturb;
        this.dotCount = dotCount;
        this.extra = extra;
        this.isOnline = isOnline;
        this.at = at;
    }

    /**
     * Leaves every reference field null, sentTime at 0, isShowDot false, and the other flags and
     * counters at the values declared above.
     */
    public IMChatBean() {
    }
}
