/*
 * Converts a socket chat message into an OnlineMessageBean and passes it to a MsgCallBack.
 * formatSocketMsg first copies the serial, a timestamp, the sender role and the head image. It
 * then branches on the body's contentType to set the bean's messageType and copy only the fields
 * that type uses. Article and goods payloads arrive as serialized content and are parsed with
 * toBean. The result is handed to callback.callBack synchronously, except for contentType 13,
 * which returns early.
 */
package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.websocket.SocketBean
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment

object ChatMessageFormatUtil {

    fun formatSocketMsg(msgBean: SocketBean, callback: MsgCallBack, time: String? = null) {
        val bean = OnlineMessageBean()
        bean.serial = msgBean.serial
        // A null or empty time is replaced by the current moment formatted with
        // TimeUtil.getYMdTime, so a caller that has a stored time keeps it and one without gets
        // the processing time.
        bean.time = if (time.isNullOrEmpty()) {
            TimeUtil.getYMdTime(System.currentTimeMillis())
        } else {
            time
        }
        // A missing body or senderRole gives role 1.
        bean.userRole = msgBean.body?.senderRole ?: 1
        bean.otherDocHead = msgBean.body?.senderHeadUrl
        when (msgBean.body?.contentType) {
            CustomImAttachment.pushArticle -> {
                bean.messageType = OnlineMessageBean.pushArticle
                // content is parsed as serialized text into a DocArticle, and a null content
                // leaves docArticle null; goods content below follows the same rule.
                bean.docArticle =
                    msgBean.body?.content?.toBean(OnlineMessageBean.DocArticle::class.java)
            }
            CustomImAttachment.pushGoods -> {
                bean.messageType = OnlineMessageBean.pushGoods
                bean.docGoods =
                    msgBean.body?.content?.toBean(OnlineMessageBean.DocGoods::class.java)
            }
            CustomImAttachment.TEXT -> {
                bean.content = msgBean.body?.content
                // Only a senderRole of exactly 1 selects the received variant; any other value,
                // including null, selects the sent variant. The image and voice branches use the
                // same rule.
                bean.messageType =
                    if (msgBean.body?.senderRole == 1) OnlineMessageBean.recText else OnlineMessageBean.sendText
                bean.otherDocHead = msgBean.body?.senderHeadUrl
            }
            CustomImAttachment.IMG -> {
                bean.messageType =
                    if (msgBean.body?.senderRole == 1) OnlineMessageBean.recIMG else OnlineMessageBean.sendIMG
                // picUrls is written only when sourceFileUrls is present; otherwise it keeps the
                // bean's initial value.
                msgBean.body?.sourceFileUrls?.let {
                    bean.picUrls = it
                }
                bean.otherDocHead = msgBean.body?.senderHeadUrl
            }
            CustomImAttachment.VOICE -> {
                bean.messageType =
                    if (msgBean.body?.senderRole == 1) OnlineMessageBean.recVoice else OnlineMessageBean.sendVoice
                bean.otherDocHead = msgBean.body?.senderHeadUrl
                // The voice URL fills both url and voiceKey, and voiceTime fills both length
                // fields, falling back to 0 when it is missing.
                bean.url = msgBean.body?.voiceUrl
                bean.voiceKey = msgBean.body?.voiceUrl
                bean.voiceLength = msgBean.body?.voiceTime ?: 0
                bean.showVoiceLength = msgBean.body?.voiceTime ?: 0
            }
            CustomImAttachment.DOULE -> {
                bean.messageType = OnlineMessageBean.double
                bean.otherDocHead = msgBean.body?.senderHeadUrl
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.DYNAMIC -> {
                bean.messageType = OnlineMessageBean.dynamic
                bean.otherDocHead = msgBean.body?.senderHeadUrl
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.dynamicNew -> {
                bean.messageType = OnlineMessageBean.dynamicNew
                bean.otherDocHead = msgBean.body?.senderHeadUrl
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.REFUSE -> {
                bean.messageType = OnlineMessageBean.REFUSE
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.FINISH -> {
                bean.messageType = OnlineMessageBean.FINISH
            }
            CustomImAttachment.EVA -> {
                bean.messageType = OnlineMessageBean.eva
            }
            CustomImAttachment.systemHint -> {
                bean.messageType = OnlineMessageBean.server
                // For system hints, url holds a fixed label rather than a link.
                bean.url = "服务提示"
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.doctorAutoReply -> {
                // Auto-replies are flagged with blockUnSend and are otherwise built like a text
                // message, including the role-based received or sent choice.
                bean.blockUnSend = true
                bean.content = msgBean.body?.content
                bean.messageType =
                    if (msgBean.body?.senderRole == 1) OnlineMessageBean.recText else OnlineMessageBean.sendText
                bean.otherDocHead = msgBean.body?.senderHeadUrl
            }
            CustomImAttachment.call -> {
                bean.messageType = OnlineMessageBean.callMsg
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.prescription -> {
                bean.messageType = OnlineMessageBean.prescription
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.realed -> {
                bean.messageType = OnlineMessageBean.realed
            }
            CustomImAttachment.healSuggestion -> {
                bean.messageType = OnlineMessageBean.sugg
                bean.content = msgBean.body?.content
            }
            CustomImAttachment.suggFail -> {
                bean.messageType = OnlineMessageBean.suggFail
                bean.content = msgBean.body?.content
            }
            // type 13 is dropped without a callback
            13 -> return
            else -> {

            }
        }
        // This line is reached for every contentType except 13, including null or unmatched
        // values. In those cases the bean carries only the serial, time, role and head fields set
        // above.
        callback.callBack(bean)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs;
     * formatSocketMsg calls only callBack.
     */
    interface MsgCallBack {
        fun callBack(messageBean: OnlineMessageBean) {}
        fun remoteCallBack(remoteMessageBean: RemoteMessageBean) {}
    }
}
