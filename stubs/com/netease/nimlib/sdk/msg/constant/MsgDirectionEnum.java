/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.constant, not served by any registry): the direction of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
