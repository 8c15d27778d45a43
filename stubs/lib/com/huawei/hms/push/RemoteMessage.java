// Stand-in for RemoteMessage of the Huawei HMS Push SDK (com.huawei.hms:push), which no registry
// here serves: a data message carrying its payload text.
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The payload of a data message (JSON text as the server sent it). */
    public String getData() {
        return data;
    }
}
