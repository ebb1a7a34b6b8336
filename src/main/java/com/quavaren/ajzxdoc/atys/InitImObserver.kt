/*
 * Turns incoming IM message batches into rows of the chat list for the team session held by
 * ChatAty. For each message in the batch, it first checks the session and message type, then sends
 * a read receipt and drops any message whose serverId is already in chat.datas. It then parses the
 * attachment JSON into CustomImAttachment and maps its type onto a RemoteMessageBean. New rows are
 * appended to chat.datas on the UI thread, with the adapter refreshed after each one. A recall
 * changes the type of an existing row instead of adding a new one. Follow-plan messages also hide
 * the confirm controls, set a waiting title and turn off ChatAty.couldUnSend.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.RefreshChatImgEvent
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.FollowUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.isVisBottom2
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.greenrobot.eventbus.EventBus

/**
 * Every list, adapter, view and dialog change goes through the chat activity passed in here.
 */
class InitImObserver(private val chat: ChatAty) : Observer<List<IMMessage>> {
    override fun onEvent(messages: List<IMMessage>?) {
        // A null batch does nothing. Each message uses return@forEach to skip itself, so one
        // rejected message never stops the rest of the batch.
        messages?.forEach {

            // A message from another session is skipped; the rest of the batch is still
            // handled.
            if (it.sessionId != chat.teamId) {
                return@forEach
            }

            // Notifications are dropped before sendRead, so they never get a read receipt.
            if (it.msgType == MsgTypeEnum.notification) {
                return@forEach
            }

            // The read receipt is sent before the duplicate check, so a message that is already
            // shown is still marked read again.
            chat.sendRead(it)

            // A serverId already in the list means the message is shown; only this message is
            // skipped.
            val filter = chat.datas.filter { bean ->
                bean.serverId == it.serverId
            }

            if (filter.isNotEmpty()) {
                return@forEach
            }

            logs("Im接收到消息-" + it.serverId + "-" + it.toJsonStr(), "聊天")

            //解析消息并转换成自己的
            val bean = RemoteMessageBean()
            // The IM uuid becomes the row's serial, and the message time is formatted to the
            // second.
            bean.serial = it.uuid
            bean.time = TimeUtil.getTimeFormat(it.time, "yyyy-MM-dd HH:mm:ss")
            bean.serverId = it.serverId

            logs("接收到消息--" + it.attachStr, "聊天")
            val custAtta = it.attachStr

            // The raw attachment string is parsed again with Gson and set back on the message. The
            // cast to CustomImAttachment further down depends on this step.
            it.setAttachment(Gson().fromJson(custAtta, CustomImAttachment::class.java))

            // Every message that reaches this point is reported through ErrorUtil under
            // FollowErro, with the doc id and the raw attachment text.
            ErrorUtil.report(
                SPUtil.docId + "-接收到消息-" + it.attachStr,
                ErrEnum.FollowErro,
                chat.teamId
            )

            // Only custom messages can produce a row. Any other IM type falls into the empty else
            // branch and is dropped.
            when (it.msgType) {

                MsgTypeEnum.custom -> {

                    val attachment = it.getAttachment() as CustomImAttachment
                    bean.headPic = attachment.senderHeadUrl

                    when (attachment.msgType) {

                        //状态重启等消息处理
                        CustomImAttachment.Realed -> {
                            bean.messageType = RemoteMessageBean.Realed
                        }

                        CustomImAttachment.pushGoods -> {
                            bean.messageType = RemoteMessageBean.DocGoods
                            // The content is itself JSON and is parsed into DocGoods. If the
                            // content is null, docGoods stays unset.
                            bean.docGoods = attachment.content?.toBean(OnlineMessageBean.DocGoods::class.java)
                        }

                        //图文消息
                        CustomImAttachment.pushArticle -> {
                            bean.messageType = RemoteMessageBean.DocArticle
                            bean.docArticle = attachment.content?.toBean(OnlineMessageBean.DocArticle::class.java)
                        }

                        //新动态
                        CustomImAttachment.dynamicNew -> {
                            bean.messageType = RemoteMessageBean.DynamicNew
                            bean.content = attachment.content
                        }


                        //撤回
                        CustomImAttachment.UNSEND -> {
                            // The target is matched by comparing each row's serverId, turned into
                            // a string, with targetServerId. Only the first match is changed.
                            var filter =
                                chat.datas.filter { it.serverId.toString() == attachment.targetServerId }
                            if (filter.isNotEmpty()) {

                                // If the recalled row is an image, its url is removed from the
                                // gallery list and RefreshChatImgEvent is posted so the photo
                                // viewer can reload.
                                if (filter[0].messageType == RemoteMessageBean.SendIMG || filter[0].messageType == RemoteMessageBean.RecIMG) {
                                    //是图片从大图集合删除
                                    ChatPhotoViewAty.imgs.remove(filter[0].url)
                                    EventBus.getDefault().post(RefreshChatImgEvent())
                                }

                                // A senderRole of 1 gives UnGot, and any other value, including
                                // null, gives UnSend.
                                filter[0].messageType = when (attachment.senderRole) {
                                    1 -> {
                                        RemoteMessageBean.UnGot
                                    }
                                    else -> {
                                        RemoteMessageBean.UnSend
                                    }
                                }

                                // The changed row's position is found with indexOf on the same
                                // object, so only that item is redrawn.
                                chat.remoteMessageListAdp.notifyItemChanged(chat.datas.indexOf(filter[0]))
                            } else {
                                logs("没有这条撤回的指定消息", "聊天")
                            }
                            // A recall changes an existing row and never adds one; this return
                            // skips only this message.
                            return@forEach
                        }

                        //文本消息
                        CustomImAttachment.TEXT -> {
                            // Messages in the Out direction become Send rows and all others become
                            // Rec rows. Voice and image messages follow the same rule.
                            bean.messageType = when (it.direct) {
                                MsgDirectionEnum.Out -> {
                                    RemoteMessageBean.SendText
                                }
                                else -> {
                                    RemoteMessageBean.RecText
                                }
                            }
                            bean.content = attachment.content
                        }

                        //语音消息
                        CustomImAttachment.VOICE -> {
                            bean.messageType = when (it.direct) {
                                MsgDirectionEnum.Out -> {
                                    RemoteMessageBean.SendVoice
                                }
                                else -> {
                                    RemoteMessageBean.RecVoice
                                }
                            }

                            //展示时间
                            bean.url = attachment.voiceUrl
                            // A missing voiceTime becomes 0 for both the shown length and the
                            // stored length.
                            bean.showVoiceLength = attachment.voiceTime ?: 0
                            bean.voiceLength = attachment.voiceTime ?: 0
                        }

                        //图片
                        CustomImAttachment.IMG -> {

                            bean.messageType = when (it.direct) {
                                MsgDirectionEnum.Out -> {
                                    RemoteMessageBean.SendIMG
                                }
                                else -> {
                                    RemoteMessageBean.RecIMG
                                }
                            }

                            // On a background thread, each url in sourceFileUrls is added to the
                            // gallery and overwrites bean.url. For example, [a, b] puts both a and
                            // b in the gallery and leaves url as b. The row is then added on the
                            // UI thread and always scrolled to, even when the user has scrolled
                            // up.
                            Thread {
                                attachment.sourceFileUrls?.forEach { s ->
                                    bean.url = s
                                    ChatPhotoViewAty.imgs.add(s)
                                }
                                chat.runOnUiThread {
                                    chat.datas.add(bean)
                                    chat.remoteMessageListAdp.notifyDataSetChanged()
                                    chat.scrollTolast()
                                }
                            }.start()
                        }

                        CustomImAttachment.DOULE -> {
                            bean.messageType = RemoteMessageBean.DoubleRisk
                            bean.content = attachment.content
                        }
                        CustomImAttachment.DYNAMIC -> {
                            bean.messageType = RemoteMessageBean.Dynamic
                            bean.content = attachment.content
                        }

                        //随访方案审核
                        CustomImAttachment.followPlan -> {
                            bean.messageType = RemoteMessageBean.OtherConFirm
                            // The content JSON is parsed into ExamPlanOptionInfo, and FollowUtil
                            // turns it into the data the confirm row displays.
                            bean.confirmUiDatas = FollowUtil.dataToUiData(
                                Gson().fromJson(
                                    attachment.content,
                                    CommitConfirmBean.ExamPlanOptionInfo::class.java
                                )
                            )
                        }
                        else -> {
                            // Unknown attachment types add no row and are skipped.
                            return@forEach
                        }
                    }

                    // Images were already added by the image thread, so they are skipped
                    // here.
                    if (bean.messageType != RemoteMessageBean.RecIMG && bean.messageType != RemoteMessageBean.SendIMG) {

                        // The row is added on the UI thread. The list scrolls to the end only if
                        // isVisBottom2 reports it was already at the bottom, so a user reading
                        // older messages is not pulled away.
                        chat.runOnUiThread {
                            chat.datas.add(bean)
                            chat.remoteMessageListAdp.notifyDataSetChanged()
                            //judge show last
                            val listView = chat.findViewById<RecyclerView>(R.id.listView)
                            if (isVisBottom2(listView)) {
                                chat.scrollTolast()
                            }

                        }
                    }

                    //判断是否是随访计划的，需要隐藏
                    if (bean.messageType == RemoteMessageBean.OtherConFirm) {

                        //需要隐藏确认再看看
                        chat.findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                        chat.findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
                        chat.findViewById<TextView>(R.id.tvTitle).text = "等待下次随访"
                        // couldUnSend is read through ChatAty rather than the instance, so it is
                        // set to false at class level as soon as a follow plan arrives.
                        ChatAty.couldUnSend = false

                        // The activity's common dialog, if one is open, is closed.
                        chat.commonDialog?.dismiss()

                    }
                }
                else -> {}
            }

        }
    }

}
