/*
 * Feeds the diagnosis chat's message list from the IM SDK. Each batch is filtered to aty.teamId,
 * each message is marked read and dropped if its serverId is already in aty.datas, and its
 * attachStr is parsed into a CustomImAttachment whose msgType picks the branch. Most branches fill
 * a new bean that is appended at the end of the loop. Images are appended later from a signing
 * thread, and recalls edit an existing row. Refuse, finish and evaluation messages reset
 * aty.hisPage to 1, call refreshData and end the whole batch. aty.datas, aty.messageListAdp and
 * ChatPhotoViewAty.imgs are shared with the screen and its photo viewer.
 */
package com.quavaren.ajzxdoc.atys

import com.google.gson.Gson
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.enums.diagnosis.NertcStatusEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.RefreshChatImgEvent
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.greenrobot.eventbus.EventBus

/**
 * Turns each incoming IM message for the open chat into an OnlineMessageBean and appends it to
 * aty.datas, updating the list.
 */
class InitIMObserver(private val aty:OnlineDiagnosisChatAty) : Observer<List<IMMessage>> {
    /**
     * A null batch does nothing.
     */
    override fun onEvent(t:List<IMMessage>?) {

        t?.let {
            // Items are handled in list order; continue skips only the current item, while a
            // return further down ends the whole batch.
            for (item in it) {
                // A message from another session or a notification is skipped; later items in the
                // batch are still handled.
                if (item!!.sessionId != aty.teamId) {
                    continue
                }
                if (item.msgType == MsgTypeEnum.notification) {
                    continue
                }

                logs("接收到消息--" + item.attachStr, "聊天")
                //设置消息已读
                aty.sendRead(item)

                //只有消息列表中没有的消息才加入
                //是否已存在
                val exits = ArrayList<OnlineMessageBean>()
                // Deduplicates by serverId: if the message is already listed, it is skipped
                // and never added twice.
                aty.datas.forEach {
                    if (it.serverId == item.serverId){
                        exits.add(it)
                    }
                }
                // The read receipt was already sent above, so a duplicate is still marked read
                // before it is dropped.
                if(exits.isNotEmpty()) continue

                val attachStr = item.attachStr
                // The attachment is rebuilt from the raw attachStr JSON so the custom fields read
                // below are available.
                item.attachment = Gson().fromJson(attachStr, CustomImAttachment::class.java)
                val bean = OnlineMessageBean()
                bean.time = TimeUtil.getTimeFormat(item.time, "yyyy-MM-dd HH:mm:ss")
                bean.serverId = item.serverId
                bean.serial = item.uuid
                when (item.msgType) {
                    MsgTypeEnum.custom -> {
                        // This cast relies on the attachment just parsed from attachStr; if Gson
                        // yields null for a missing attachStr, the cast throws.
                        val customImAttachment = item.attachment as CustomImAttachment
                        // A missing senderRole becomes 0. Except in the hang-up branch, the role
                        // is kept only on the bean and does not choose the row type.
                        bean.userRole = customImAttachment.senderRole ?: 0
                        when (customImAttachment.msgType) {
                            // Text, voice and image messages always take the received row types
                            // here, whatever senderRole says.
                            CustomImAttachment.TEXT -> {
                                bean.messageType = OnlineMessageBean.recText
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.VOICE -> {
                                bean.messageType = OnlineMessageBean.recVoice
                                bean.url = customImAttachment.voiceUrl
                                // voiceTime feeds both the shown and the stored length; a missing
                                // value gives 0 for both.
                                bean.showVoiceLength = customImAttachment.voiceTime ?: 0
                                bean.voiceLength = customImAttachment.voiceTime ?: 0
                            }
                            CustomImAttachment.IMG -> {
                                bean.messageType = OnlineMessageBean.recIMG
                                //手动加签
                                Thread(Runnable {
                                    // If sourceFileUrls is null, the bean is still added, with no
                                    // pictures.
                                    val images = customImAttachment.sourceFileUrls
                                    if (images != null) {
                                        for (image in images) {
                                            // A null signature becomes "", so picUrls keeps one
                                            // entry per source URL, in the same order; each signed
                                            // URL also goes into the photo viewer's shared list.
                                            var realImg = OssUpHelper.sign(image) ?: ""
                                            logs("手动加签$image-$realImg", "聊天")
                                            bean.picUrls.add(realImg)
                                            ChatPhotoViewAty.imgs.add(realImg)
                                        }
                                    }

                                    // The row is added only after every URL is signed. An image
                                    // can therefore appear below text messages that came later in
                                    // the same batch.
                                    aty.runOnUiThread {
                                        aty.datas.add(bean)
                                        aty.messageListAdp.notifyDataSetChanged()
                                        aty.scrollToLast()
                                    }
                                }).start()

                                // Skips the shared add at the end, because the worker thread above
                                // adds this bean itself.
                                continue
                            }
                            CustomImAttachment.DOULE -> {
                                bean.messageType = OnlineMessageBean.double
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.UNSEND -> {
                                val tmp2 =
                                    ArrayList<OnlineMessageBean>()
                                // The row's serverId is compared as a string with targetServerId;
                                // only the first match, tmp2[0], is changed.
                                aty.datas.forEach { data ->
                                    if (data.serverId?.toString() == customImAttachment.targetServerId) {
                                        tmp2.add(data)
                                    }
                                }
                                if (tmp2.isNotEmpty()) {
                                    // A recalled image's URLs are removed from the shared viewer
                                    // list, and viewers are told to refresh.
                                    if (tmp2[0].messageType == OnlineMessageBean.recIMG || tmp2[0].messageType == OnlineMessageBean.sendIMG) {
                                        //清除缓存图片 更新所有图片
                                        tmp2[0].picUrls.forEach { u ->
                                            ChatPhotoViewAty.imgs.remove(u)
                                        }
                                        EventBus.getDefault().post(RefreshChatImgEvent())
                                    }
                                    // A recall sent by the patient shows as unGot, any other
                                    // sender as unsend.
                                    tmp2[0].messageType =
                                        if (customImAttachment.senderRole == ChatRoleConstant.patient)
                                            OnlineMessageBean.unGot else OnlineMessageBean.unsend
                                    // Only the recalled row is redrawn. The recall notice itself
                                    // never becomes a row, because continue follows.
                                    aty.messageListAdp.notifyItemChanged(aty.datas.indexOf(tmp2[0]))
                                }
                                continue
                            }
                            CustomImAttachment.DYNAMIC -> {
                                bean.messageType = OnlineMessageBean.dynamic
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.REFUSE -> {
                                //拉取新列表
                                aty.hisPage = 1
                                aty.refreshData()
                                // This return ends onEvent, so messages after this one in the same
                                // batch are not handled here.
                                return
                            }
                            CustomImAttachment.FINISH -> {
                                //拉取新列表
                                aty.hisPage = 1
                                aty.refreshData()
                                return
                            }
                            CustomImAttachment.EVA -> {
                                //拉取新列表
                                aty.hisPage = 1
                                aty.refreshData()
                                return
                            }
                            CustomImAttachment.doctorAutoReply -> { //自动回复
                                bean.blockUnSend = true //自动回复消息 不允许撤回
                                // The auto-reply is shown as a sent text row, with the
                                // attachment's content as its text.
                                bean.messageType = OnlineMessageBean.sendText
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.systemHint -> {
                                bean.messageType = OnlineMessageBean.server
                                // For server rows the url field holds the label text 服务提示, not a
                                // link.
                                bean.url = "服务提示"
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.dynamicNew -> {
                                bean.messageType = OnlineMessageBean.dynamicNew
                                bean.content = customImAttachment.content
                            }
                            CustomImAttachment.hangUp -> {
                                bean.messageType = OnlineMessageBean.callMsg
                                bean.content = customImAttachment.content
                                // Hang-up entries are always shown with role 2, and the local call
                                // is marked finished and the channel left.
                                bean.userRole = 2
                                ChatNertcManager.getInstance().setStatus(NertcStatusEnum.Finish).leaveChannel()
                            }
                            CustomImAttachment.connectCall -> {
                                // Call-control and heartbeat messages set blockAdd, so they never
                                // appear in the list.
                                bean.blockAdd = true
                            }
                            CustomImAttachment.heartBeat -> {
                                bean.blockAdd = true
                            }
                            else -> continue
                        }
                    }
                    else -> {
                    }
                }

                // Image beans are excluded here since the signing thread adds them; any unknown
                // custom type has already been skipped above.
                if (bean.messageType != OnlineMessageBean.recIMG && bean.messageType != OnlineMessageBean.sendIMG && !bean.blockAdd) {
                    // Non-custom messages also reach this add, with only time, serverId and serial
                    // set on the bean.
                    aty.datas.add(bean)
                    aty.messageListAdp.notifyDataSetChanged()
                    // Scrolling after each add keeps the newest row in view.
                    aty.scrollToLast()
                }


            }
        }
    }

}
