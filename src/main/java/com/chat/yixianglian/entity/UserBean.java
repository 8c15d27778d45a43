/*
 * Mutable user record whose only logic is getPortrait, which turns the stored portrait string into
 * a full address. The other getters return fields as set, with friendName starting as "" and the
 * rest as null or 0.
 */
package com.chat.yixianglian.entity;

public class UserBean {
    private String id;
    private String friendName = "";
    private String name;//昵称
    private String avatar;
    private int userTab;
    private String level;
    private String portrait;
    public String getAvatar() {
        return avatar;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {

        if (portrait == null) {
            return "";
        }
        if (portrait.startsWith("//")) {
            return "http:" + portrait;
        } else if (portrait.startsWith("http:")||portrait.startsWith("https:")) {
            return portrait;
        }else {

            return "http://avatars.example/upload/vb/avatar/" + portrait;
        }

    }

    public int getUserTab() {
        return userTab;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes portrait despite the parameter name; the avatar field changes only through setAvatar.
     */
    public void setPortrait(String avatar) {
        this.portrait = avatar;
    }

    public void setUserTab(int userTab) {
        this.userTab = userTab;
    }
}
