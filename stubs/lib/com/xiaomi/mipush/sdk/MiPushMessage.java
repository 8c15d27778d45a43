// Stand-in for MiPushMessage of the Xiaomi MiPush SDK (vendor JAR), which no registry here serves:
// a pushed message (pass-through when passThrough is 1, else a notification message).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private int passThrough;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }

    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }

    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }
}
