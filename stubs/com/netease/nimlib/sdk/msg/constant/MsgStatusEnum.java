/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant, not served by any registry): the send state of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail
}
