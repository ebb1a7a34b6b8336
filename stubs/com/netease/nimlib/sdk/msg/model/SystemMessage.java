/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.model, not served by any registry): a system notification with its content text. */
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
    private String content;

    public SystemMessage() {
    }

    public SystemMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
