// Stand-in for HonorPushDataMsg of the Honor push SDK (com.hihonor.mcs:push), which no registry here
// serves: a pass-through message with its type and data text.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {

    private final int type;
    private final String data;

    public HonorPushDataMsg(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() { return type; }

    public String getData() { return data; }
}
