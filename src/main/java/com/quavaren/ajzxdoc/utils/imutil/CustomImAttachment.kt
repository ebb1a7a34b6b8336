package com.quavaren.ajzxdoc.utils.imutil

import com.quavaren.ajzxdoc.toJsonStr
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * The NIM SDK stores this as a custom message attachment. The type of message is held in msgType.
 */
class CustomImAttachment : MsgAttachment {

    //消息类型
    var msgType: Int? = null

    //消息内容，文字和视频
    var content: String? = null
    var sourceFileUrls: ArrayList<String>? = null//其他时候，图片
    var voiceUrl: String? = null//语音地址
    var voiceTime: Int? = null//语音时间
    var targetServerId: String? = null//目标服务端id
    var senderName: String? = null//发送者昵称
    var senderRole: Int? = null//发送者角色
    var senderHeadUrl: String? = null//发送者头像

    /**
     * These are the values used for msgType. The numbers 4, 8 and 13 are not assigned here.
     */
    companion object {

        //消息类型
        val UNSEND = 0 //未发送

        val TEXT = 1  //文本

        val IMG = 2//图片

        val VOICE =3 //语音

        val DOULE = 5 //倍斗导管

        val DYNAMIC = 6 //动态 已弃用

        val ACCEPT = 7 //接诊

        val followPlan = 9 //随访方案

        val REFUSE = 10 //拒诊

        val FINISH = 11 //完成

        val EVA = 12 //评价

        val prescription = 14 //处方

        val doctorAutoReply = 15 //自动回复

        val systemHint = 16 //系统消息

        val DynamicNew = 17 //动态
        val dynamicNew @JvmName("dynamicNewAlias") get() = DynamicNew

        val   heartBeat = 18 //心跳

        val  Call = 19 //呼叫
        val call @JvmName("callAlias") get() = Call

        val hangUp =20 //挂断

        val   connectCall =21 //连接通话

        val   cancelAppointment =22 //取消预约

        val  freeTurnPay =23 //免费转付费

        val   pushArticle =24 //推文章

        val  pushGoods =25 //推商品

        val   realName=26 //实名认证

        val   Realed = 27  //患者表示已认证过了
        val realed @JvmName("realedAlias") get() = Realed

        val healSuggestion = 28 //医生下达的健康建议

        val   suggFail = 29 // 健康建议审核未通过
    }

    /**
     * The pretty flag is ignored, so the output is the same either way.
     */
    override fun toJson(pretty: Boolean): String {
        return toJsonStr()
    }
}
