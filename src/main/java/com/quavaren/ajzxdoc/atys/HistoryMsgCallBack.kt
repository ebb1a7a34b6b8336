package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.utils.ChatMessageFormatUtil

/**
 * Turns one history entry into a list message, copying its expiry and server id.
 */
class HistoryMsgCallBack(val content: OnlineMessageHistoryBean.Content
                                , val aty: OnlineDiagnosisChatAty) : ChatMessageFormatUtil.MsgCallBack {

    override fun remoteCallBack(remoteMessageBean: RemoteMessageBean) {
        super.remoteCallBack(remoteMessageBean)
    }

    override fun callBack(messageBean: OnlineMessageBean) {

        messageBean.expireTime = content.expireTime ?: 0
        // The serial must be numeric, since toLong throws otherwise; a null serial gives a null
        // serverId.
        messageBean.serverId = content.messageSerial?.toLong()
        // Only doctor messages with a positive expiry start a countdown; a null expiry counts as
        // 0.
        if ((content.expireTime ?: 0) > 0 && messageBean.userRole == ChatRoleConstant.doctor) {
            aty.addTime(content.messageSerial ?: "", content.expireTime ?: 0)
        }
        messageBean.sendTag = 2
        // Skip messages already in the list
        val list: List<OnlineMessageBean> = aty.datas.filter {
            messageBean.serverId == it.serverId
        }
        if (list.isNullOrEmpty()) {
            aty.addHisMsg(messageBean)
        }
    }

}
