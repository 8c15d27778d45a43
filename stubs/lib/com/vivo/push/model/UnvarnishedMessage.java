// Stand-in for UnvarnishedMessage of the vivo push SDK (vendor AAR), which no registry here serves:
// a pass-through message with its content text.
package com.vivo.push.model;

public class UnvarnishedMessage {

    private final String content;

    public UnvarnishedMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
