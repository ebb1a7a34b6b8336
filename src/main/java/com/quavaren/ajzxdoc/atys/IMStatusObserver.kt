/*
 * Keeps the chat activity's message list in step with batches of incoming NIM messages. Each
 * message from the open team is marked read and checked for a row with the same serverId. Its raw
 * attachment JSON is parsed into a CustomImAttachment, and that attachment's msgType decides the
 * OnlineMessageBean appended to aty.datas, the list behind aty.onlineMessageListAdp. It also edits
 * state shared with other screens: image URLs in ChatPhotoViewAty.imgs and the free-message count
 * in OnlineChatAty.freeTime.
 */
package com.quavaren.ajzxdoc.atys

import android.text.Html
import android.widget.TextView

import com.google.gson.Gson
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.enums.onlineAsk.OnlineAskEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.RefreshChatImgEvent
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import org.greenrobot.eventbus.EventBus

/**
 * Turns incoming IM messages for the open team session into OnlineMessageBean rows in aty.datas. A
 * skipped message ends only its own iteration; one that reloads the list from history ends onEvent.
 */
class IMStatusObserver(val aty: OnlineChatAty) : Observer<List<IMMessage>> {
    override fun onEvent(t: List<IMMessage>?) {
        t?.forEach { imMessage ->
            if (imMessage.sessionId != aty.teamId) return@forEach
            if (imMessage.msgType == MsgTypeEnum.notification) return@forEach
            logs("接收到消息--${imMessage.attachStr}", "聊天")
            // Read receipts go out before the duplicate check, so a message already in the list is
            // still marked read.
            aty.sendRead(imMessage)
            // A message whose serverId matches a row already present adds no second row, for
            // example one loaded from history as 42 and delivered again; rows with a null serverId
            // never match.
            val list = aty.datas.filter { it.serverId != null && it.serverId == imMessage.serverId }.toMutableList()
            if (list.isNotEmpty()) return@forEach
            val attStr = imMessage.attachStr
            // The attachment is rebuilt from attachStr, and the cast in the custom branch depends
            // on this.
            imMessage.attachment = Gson().fromJson(attStr, CustomImAttachment::class.java)
            val dataBean = OnlineMessageBean()
            dataBean.time = TimeUtil.getTimeFormat(imMessage.time, "yyyy-MM-dd HH:mm:ss")
            dataBean.serverId = imMessage.serverId
            dataBean.serial = imMessage.uuid
            // Only custom messages set a message type; any other type falls to the empty branch
            // and is still appended below with the bean's default type.
            when (imMessage.msgType) {
                MsgTypeEnum.custom -> {
                    val attachment = imMessage.attachment as CustomImAttachment
                    // A missing senderRole becomes 0. Throughout, role 1 selects the received
                    // variant and any other value, null included, selects the sent one.
                    dataBean.userRole = attachment.senderRole ?: 0
                    when (attachment.msgType) {
                        CustomImAttachment.realed -> dataBean.messageType = OnlineMessageBean.realed
                        // pushArticle sets no type or content, so the row is appended with only
                        // time, serverId and serial.
                        CustomImAttachment.pushArticle -> {
                        }
                        CustomImAttachment.freeTurnPay -> {
                            // Page 1 is set before refreshData so the reload starts from the first
                            // history page; REFUSE, EVA and FINISH do the same.
                            aty.hisPage = 1
                            aty.refreshData()
                            return
                        }
                        CustomImAttachment.dynamicNew -> {
                            dataBean.messageType = OnlineMessageBean.dynamicNew
                            dataBean.content = attachment.content
                        }
                        CustomImAttachment.UNSEND -> {
                            // The recalled row is found by comparing its serverId as text with
                            // targetServerId; only the first match changes, and an unknown target
                            // changes nothing.
                            val laList = aty.datas.filter { it.serverId?.toString() == attachment.targetServerId }.toMutableList()
                            if (laList.isNotEmpty()) {
                                if (laList[0].messageType == OnlineMessageBean.recIMG || laList[0].messageType == OnlineMessageBean.sendIMG) {
                                    // An image row's URLs are dropped from the shared viewer list,
                                    // and listeners are told to refresh.
                                    laList[0].picUrls.forEach { ChatPhotoViewAty.imgs.remove(it) }
                                    EventBus.getDefault().post(RefreshChatImgEvent())
                                }
                                laList[0].messageType = if (attachment.senderRole == 1) OnlineMessageBean.unGot else OnlineMessageBean.unsend
                                aty.onlineMessageListAdp.notifyItemChanged(aty.datas.indexOf(laList[0]))
                            }
                            return@forEach
                        }
                        CustomImAttachment.TEXT -> {
                            dataBean.messageType = if (attachment.senderRole == 1) OnlineMessageBean.recText else OnlineMessageBean.sendText
                            dataBean.content = attachment.content
                        }
                        CustomImAttachment.VOICE -> {
                            dataBean.messageType = if (attachment.senderRole == 1) OnlineMessageBean.recVoice else OnlineMessageBean.sendVoice
                            dataBean.url = attachment.voiceUrl
                            dataBean.showVoiceLength = attachment.voiceTime ?: 0
                            dataBean.voiceLength = attachment.voiceTime ?: 0
                        }
                        CustomImAttachment.IMG -> {
                            dataBean.messageType = if (attachment.senderRole == 1) OnlineMessageBean.recIMG else OnlineMessageBean.sendIMG
                            // Image URLs are signed off the main thread, then the message is shown
                            Thread {
                                // A null sourceFileUrls gives a row with no pictures; a URL whose
                                // signing returns null is stored as an empty string.
                                attachment.sourceFileUrls?.forEach { url ->
                                    val s = OssUpHelper.sign(url) ?: ""
                                    logs("手动加签$url-$s", "聊天")
                                    dataBean.picUrls.add(s)
                                    ChatPhotoViewAty.imgs.add(s)
                                }
                                // The row is added on the UI thread because aty.datas backs the
                                // adapter. This row is not scrolled to, and it can land after rows
                                // from later messages in the same batch.
                                aty.runOnUiThread {
                                    aty.datas.add(dataBean)
                                    aty.onlineMessageListAdp.notifyDataSetChanged()
                                }
                            }.start()
                        }
                        CustomImAttachment.DOULE -> {
                            dataBean.messageType = OnlineMessageBean.double
                            dataBean.content = attachment.content
                        }
                        CustomImAttachment.DYNAMIC -> {
                            dataBean.messageType = OnlineMessageBean.dynamic
                            dataBean.content = attachment.content
                        }
                        CustomImAttachment.REFUSE -> {
                            aty.hisPage = 1
                            aty.refreshData()
                            return
                        }
                        CustomImAttachment.EVA -> {
                            aty.hisPage = 1
                            aty.refreshData()
                            return
                        }
                        CustomImAttachment.FINISH -> {
                            aty.hisPage = 1
                            aty.refreshData()
                            return
                        }
                        else -> return@forEach
                    }
                    // Free-pay countdown: while the status label reads 待回复, each row from role 1
                    // lowers OnlineChatAty.freeTime and shows the new count, so 3 becomes 2, and
                    // reaching 0 calls trialOut. Image rows are counted here before their
                    // background thread adds them.
                    if (aty.consaltType == OnlineAskEnum.FREEPAY) {
                        if (aty.findViewById<TextView>(R.id.tvChatStatus).text.toString() == "待回复") {
                            if (dataBean.userRole == 1) {
                                OnlineChatAty.freeTime = OnlineChatAty.freeTime - 1
                                aty.findViewById<TextView>(R.id.tvStatusDes).text = Html.fromHtml("患者还能免费发<font color='#009aff'>${OnlineChatAty.freeTime}</font>条")
                                if (OnlineChatAty.freeTime == 0) aty.trialOut()
                            }
                        }
                    }
                }
                else -> {}
            }
            // Image rows are added by their background thread, so adding them here too would show
            // them twice.
            if (dataBean.messageType == OnlineMessageBean.recIMG || dataBean.messageType == OnlineMessageBean.sendIMG) return@forEach
            aty.datas.add(dataBean)
            aty.onlineMessageListAdp.notifyDataSetChanged()
            aty.scrollToLast()
        }
    }

}
