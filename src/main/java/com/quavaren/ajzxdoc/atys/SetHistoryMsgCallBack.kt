/*
 * Takes a formatted history message and copies expiry and server serial onto it from the raw
 * content. It starts a timer for expiring doctor messages, marks the message sent, and adds it
 * only if no listed message shares its server id.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.utils.ChatMessageFormatUtil

/**
 * Describe: ChatMessageFormatUtil 转化聊天信息回调
 */
class SetHistoryMsgCallBack : ChatMessageFormatUtil.MsgCallBack{

    private val content:OnlineMessageHistoryBean.Content

    private val aty:OnlineChatAty

    constructor(content:OnlineMessageHistoryBean.Content,aty:OnlineChatAty) {
        this.content = content
        this.aty = aty
    }

    override fun callBack(messageBean: OnlineMessageBean) {

        messageBean.expireTime = content.expireTime ?: 0
        messageBean.serverId = content.messageSerial?.toLong()

        if ((content.expireTime?:0) > 0 && messageBean.userRole == OnlineChatAty.docRole){
            aty.addTime(content.messageSerial?:"",content.expireTime?:0)
        }

        messageBean.sendTag = 2

        // If messageSerial was null, serverId is null here and matches any listed message whose
        // serverId is also null.
        if (aty.datas.filter { it.serverId == messageBean.serverId }.isEmpty()){
            aty.addHisMsg(messageBean)
        }

    }

}
