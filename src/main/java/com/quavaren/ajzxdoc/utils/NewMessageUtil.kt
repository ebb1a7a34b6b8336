/*
 * Turns socket message payloads into chat-list beans and passes them to a caller-supplied
 * callback. One path reads OnlineSocketMsgBean and fills an OnlineMessageBean; the other reads
 * RemoteSocketBean and fills a RemoteMessageBean. Each call fills the shared fields first (id,
 * time, head picture), then picks a display type from messageType and, where needed, contentType.
 * The bean reaches the callback only from branches that call it explicitly, so other type
 * combinations produce no output.
 */
package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzx.javabean.ChatDoubleBean
import com.quavaren.ajzxdoc.ktbean.ChatDyBean
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteSocketBean
import com.quavaren.ajzxdoc.ktbean.OnlineSocketMsgBean
import com.quavaren.ajzxdoc.ktbean.RemoteChatHisBean
import com.quavaren.ajzxdoc.ktbean.response.ImprovePlanRecord

/**
 * Holds no state: every call builds its own bean, so calls do not affect one another.
 */
object NewMessageUtil {

    /**
     * msgBean: socket消息载体
     * time: 消息时间, 为空时取当前时间
     */
    fun formatSocketMsg(msgBean: OnlineSocketMsgBean, callback: MsgCallBack, time: String? = null) {
        // A new bean per call; the callback receives this instance.
        val bean = OnlineMessageBean()
        // isRead is nullable here; comparing with true turns null into false.
        bean.isRead = msgBean.isRead == true
        bean.ID = msgBean.messageId
        // A null or empty time stamps the message with the current time, formatted by
        // TimeUtil.getYMdTime. A non-empty value, such as a history timestamp, is kept unchanged.
        bean.time = if (time.isNullOrEmpty()) TimeUtil.getYMdTime(System.currentTimeMillis()) else time
        // A null conType becomes 0, so a type 3 message with no conType takes the Send* branch
        // below, not the Rec* branch.
        bean.conType = msgBean.conType ?: 0
        // messageType 1, 2 and any value not listed fall through with no callback.
        when (msgBean.messageType) {
            1 -> {
            }
            2 -> {
            }
            3 -> {
                // selfStatus is set before contentType is checked, so it is also set on beans that
                // are later dropped by the else return.
                if (!msgBean.headPic.isNullOrEmpty()) bean.selfStatus = 3
                // Only conType 1 gives the received-side types (Rec*, GetLeave, Dynamic, Double,
                // UnGot). Any other conType maps the same content types to Send* types.
                if (bean.conType == 1) {
                    when (msgBean.contentType) {
                        // Content types 1 and 2 are handled the same way, as text.
                        1 -> {
                            bean.content = msgBean.content
                            bean.messageType = OnlineMessageBean.RecText
                            bean.otherDocHead = msgBean.headPic
                        }
                        2 -> { //文字
                            bean.content = msgBean.content
                            bean.messageType = OnlineMessageBean.RecText
                            bean.otherDocHead = msgBean.headPic
                        }
                        3 -> {
                            bean.messageType = OnlineMessageBean.RecIMG
                            // The image url comes from content. A null picUrls becomes an empty
                            // list, so readers can iterate it without a null check.
                            bean.url = msgBean.content
                            bean.picUrls = msgBean.picUrls ?: ArrayList()
                            bean.otherDocHead = msgBean.headPic
                        }
                        4 -> { //语音
                            bean.messageType = OnlineMessageBean.RecVoice
                            bean.otherDocHead = msgBean.headPic
                            // voiceUrl is preferred. content is used when voiceUrl is null or
                            // empty.
                            bean.url = if (msgBean.voiceUrl.isNullOrEmpty()) msgBean.content else msgBean.voiceUrl
                            bean.voiceKey = msgBean.voiceKey
                            // The message's time field is the voice length, with null as 0.
                            // voiceLength and showVoiceLength start equal.
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        6 -> { //收到请假语音
                            bean.messageType = OnlineMessageBean.GetLeave
                            bean.otherDocHead = msgBean.headPic
                            bean.content = msgBean.content
                            // Leave, dynamic and two-way types also copy time into both length
                            // fields, the same way as voice.
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        7 -> { //动态
                            bean.messageType = OnlineMessageBean.Dynamic
                            bean.otherDocHead = msgBean.headPic
                            bean.content = msgBean.content
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        8 -> { //双向随访
                            bean.messageType = OnlineMessageBean.Double
                            bean.otherDocHead = msgBean.headPic
                            bean.content = msgBean.content
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        13 -> {
                            // Type 13 sets only the display type and copies no content or media.
                            bean.messageType = OnlineMessageBean.UnGot
                        }
                        // unknown content types are not delivered
                        else -> return
                    }
                } else {
                    // In this branch the head picture is set once before the switch. The type 6
                    // case assigns it again with the same value.
                    bean.otherDocHead = msgBean.headPic
                    when (msgBean.contentType) {
                        1 -> {
                            bean.messageType = OnlineMessageBean.SendText
                            bean.content = msgBean.content
                        }
                        2 -> { //文字
                            bean.messageType = OnlineMessageBean.SendText
                            bean.content = msgBean.content
                        }
                        3 -> {
                            bean.messageType = OnlineMessageBean.SendIMG
                            bean.url = msgBean.content
                            bean.picUrls = msgBean.picUrls ?: ArrayList()
                        }
                        4 -> { //语音
                            bean.messageType = OnlineMessageBean.SendVoice
                            bean.url = if (msgBean.voiceUrl.isNullOrEmpty()) msgBean.content else msgBean.voiceUrl
                            bean.voiceKey = msgBean.voiceKey
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        6 -> { //自己请假语音
                            bean.messageType = OnlineMessageBean.SendLeave
                            bean.otherDocHead = msgBean.headPic
                            bean.content = msgBean.content
                            bean.voiceLength = msgBean.time ?: 0
                            bean.showVoiceLength = msgBean.time ?: 0
                        }
                        13 -> {
                            bean.messageType = OnlineMessageBean.Unsend
                        }
                        else -> return
                    }
                }
                // Reached only when contentType matched a case; the else return skips delivery.
                callback.callBack(bean)
            }
            // messageType 4 always maps to Send* types and ignores conType. Content types 7 and 8
            // are not accepted here and return without a callback.
            4 -> {
                when (msgBean.contentType) {
                    1 -> { //文字
                        bean.messageType = OnlineMessageBean.SendText
                        bean.content = msgBean.content
                    }
                    2 -> { //文字
                        bean.messageType = OnlineMessageBean.SendText
                        bean.content = msgBean.content
                    }
                    3 -> { //图片
                        bean.messageType = OnlineMessageBean.SendIMG
                        bean.url = msgBean.content
                        bean.picUrls = msgBean.picUrls ?: ArrayList()
                    }
                    4 -> { //语音
                        bean.messageType = OnlineMessageBean.SendVoice
                        bean.url = if (msgBean.voiceUrl.isNullOrEmpty()) msgBean.content else msgBean.voiceUrl
                        bean.voiceKey = msgBean.voiceKey
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    6 -> { //请假语音
                        bean.messageType = OnlineMessageBean.SendLeave
                        bean.otherDocHead = msgBean.headPic
                        bean.content = msgBean.content
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    13 -> {
                        bean.messageType = OnlineMessageBean.Unsend
                    }
                    else -> return
                }
                callback.callBack(bean)
            }
            // Types 5, 7 and 8 deliver without looking at contentType. Type 7 carries no content.
            5 -> { //拒绝响应
                bean.messageType = OnlineMessageBean.REFUSE
                bean.content = msgBean.content
                callback.callBack(bean)
            }
            7 -> { //请对我进行评价
                bean.messageType = OnlineMessageBean.Eva
                callback.callBack(bean)
            }
            8 -> { //随访已结束
                bean.messageType = OnlineMessageBean.FINISH
                bean.content = msgBean.content
                callback.callBack(bean)
            }
        }
    }


    /**
     * Follows the same shape as formatSocketMsg, but builds a RemoteMessageBean and reports
     * through remoteCallBack. A null or empty time is replaced with the current time in the same
     * way.
     */
    fun formatRemoteSocketMsg(msgBean: RemoteSocketBean, callback: MsgCallBack, time: String? = null) {
        val bean = RemoteMessageBean()
        // The head picture is copied before the type switch, so every branch keeps it.
        bean.headPic = msgBean.headPic
        bean.id = msgBean.messageId
        bean.time = if (time.isNullOrEmpty()) TimeUtil.getYMdTime(System.currentTimeMillis()) else time
        when (msgBean.messageType) {
            1 -> {
            }
            2 -> {
            }
            3 -> {
                // A null leaderDoctor becomes -1, and 1 and 0 are copied as they are. Any other
                // value leaves leaderDoc at the bean's default.
                if (msgBean.leaderDoctor == null) bean.leaderDoc = -1
                else when (msgBean.leaderDoctor) {
                    1 -> { //是主医生
                        bean.leaderDoc = 1
                    }
                    0 -> { //不是主
                        bean.leaderDoc = 0
                    }
                }
                // isSelf 0 marks messages of type 3 as coming from the other side.
                bean.isSelf = 0
                when (msgBean.contentType) {
                    2 -> { //文字
                        bean.content = msgBean.content
                        bean.messageType = RemoteMessageBean.RecText
                    }
                    3 -> { //图片
                        bean.messageType = RemoteMessageBean.RecIMG
                        bean.url = msgBean.content
                    }
                    4 -> { //语音
                        bean.messageType = RemoteMessageBean.RecVoice
                        bean.url = msgBean.content
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    // contentType 5 matches but sets nothing. The callback still receives the
                    // bean, with its default messageType.
                    5 -> {
                    }

                    8 -> {//双向随访
                        bean.messageType = RemoteMessageBean.DoubleRisk
                        // The content string is converted with toBean. Null content leaves
                        // chatDoubleBean null.
                        bean.chatDoubleBean = msgBean.content?.let { toBean(it, ChatDoubleBean::class.java) }
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    10 -> { //需要填写自评
                        bean.messageType = RemoteMessageBean.NEEDFILL
                        bean.improvePlanRecord = msgBean.content?.let { toBean(it, ImprovePlanRecord::class.java) }
                    }
                    11 -> { //主治推荐
                        bean.messageType = RemoteMessageBean.OtherConFirm
                        // Content is converted to ExamPlanOptionInfo and then mapped by
                        // FollowUtil.dataToUiData. When content is null, null is passed in.
                        bean.confirmUiDatas = FollowUtil.dataToUiData(msgBean.content?.let { toBean(it, CommitConfirmBean.ExamPlanOptionInfo::class.java) })
                    }
                    12 -> { //已成功转为付费随访
                        bean.messageType = RemoteMessageBean.OtherChangeToFee
                        // Fixed display text; the incoming content is ignored.
                        bean.content = "其他医生已成功转为付费随访"
                    }
                    7 -> { //动态
                        bean.messageType = RemoteMessageBean.Dynamic
                        bean.content = msgBean.content
                        // The Dynamic type keeps both the raw content and the bean parsed from it.
                        bean.chatDyBean = msgBean.content?.let { toBean(it, ChatDyBean::class.java) }
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    6 -> {
                        // contentType 6 shares the DoubleRisk display type with 8, but stores
                        // content as url instead of a parsed bean.
                        bean.messageType = RemoteMessageBean.DoubleRisk
                        bean.url = msgBean.content
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                    13 -> {
                        // Unlike the online path, type 13 here keeps the content text.
                        bean.messageType = RemoteMessageBean.UnGot
                        bean.content = msgBean.content
                    }
                    -1 -> { //去更新计划
                        // Sets only the display type; no content is copied.
                        bean.messageType = RemoteMessageBean.CHANGE_CONTINUE
                    }
                    // unknown content types are not delivered
                    else -> return
                }
                // Reached only for messageType 3 with a matched contentType.
                callback.remoteCallBack(bean)
            }
            4 -> { //自己发送的消息
                // Own messages of content types 2, 3 and 4 get upProgress 100. Any other content
                // type leaves messageType at the bean's default.
                when (msgBean.contentType) {
                    2 -> { //文字
                        bean.content = msgBean.content
                        bean.upProgress = 100
                        bean.messageType = RemoteMessageBean.SendText
                    }
                    3 -> { //图片
                        bean.upProgress = 100
                        bean.messageType = RemoteMessageBean.SendIMG
                        bean.url = msgBean.content
                    }
                    4 -> { //语音
                        bean.upProgress = 100
                        bean.messageType = RemoteMessageBean.SendVoice
                        bean.url = msgBean.content
                        bean.voiceLength = msgBean.time ?: 0
                        bean.showVoiceLength = msgBean.time ?: 0
                    }
                }
            }
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the one it needs.
     * formatSocketMsg calls only callBack, and formatRemoteSocketMsg calls only remoteCallBack.
     */
    interface MsgCallBack {
        fun callBack(messageBean: OnlineMessageBean) {}

        fun remoteCallBack(remoteMessageBean: RemoteMessageBean) {}
    }

}
