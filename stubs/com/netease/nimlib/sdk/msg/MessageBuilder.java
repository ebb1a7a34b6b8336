/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg, not served by any registry): builds outgoing messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessage message = new IMMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setMsgType(MsgTypeEnum.custom);
        message.setDirect(MsgDirectionEnum.Out);
        message.setAttachment(attachment);
        message.setTime(System.currentTimeMillis());
        return message;
    }
}
