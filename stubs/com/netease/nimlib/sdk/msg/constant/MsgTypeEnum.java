/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant, not served by any registry): the kind of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    custom, notification
}
