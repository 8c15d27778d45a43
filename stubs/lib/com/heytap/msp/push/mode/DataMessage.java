// Stand-in for DataMessage of the OPPO HeyTap MSP push SDK (vendor AAR), which no registry here
// serves: a pass-through message with its content text.
package com.heytap.msp.push.mode;

public class DataMessage {

    private String content;

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
