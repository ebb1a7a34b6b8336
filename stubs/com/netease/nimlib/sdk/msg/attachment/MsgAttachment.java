/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.attachment, not served by any registry): the payload of a custom message. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
