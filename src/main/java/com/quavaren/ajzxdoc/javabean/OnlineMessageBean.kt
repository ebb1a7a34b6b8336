/*
 * Represents one chat message as a single mutable bean that holds text, image, voice, order,
 * prescription, suggestion, goods and article fields, and callers fill whichever ones they need.
 * The messageType field drives itemType, which a multi-type list adapter reads through
 * MultiItemEntity to pick a layout for each row. The companion holds the integer type codes, with
 * lowercase getter aliases for some of them. Its pariseMsg factory builds a basic bean from a type
 * code plus url, content, voice length and time.
 */
package com.quavaren.ajzxdoc.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisSuggResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse

import java.io.Serializable

class OnlineMessageBean : MultiItemEntity {

    var orderInfo: OnlineDetailInfoBean.ChildOrders? = null
    var userRole: Int = 0
    var messageType: Int? = null
    var retryCount: Int = 0
    var patientPrescriptionInfo: PrescriptionDetailResponse? = null
    var suggInfo: DiagnosisSuggResponse.Data? = null
    var serverId: Long? = null
    var archive: DiagnosisChatDetailResponse.Archive? = null
    var comment: String? = null
    var docGoods: DocGoods? = null
    var docArticle: DocArticle? = null

    /**
     * DocGoods and its nested Product implement Serializable, but DocArticle and the outer bean do
     * not, so only a goods payload can be passed on its own through Java serialization.
     */
    data class DocGoods(var referenceId: String? = null,
                        var products: ArrayList<Product>? = null) : Serializable {
        data class Product(var productActualId: String? = null,
                           var shopProductNum: Int? = null) : Serializable
    }

    data class DocArticle(var referenceId: String? = null,
                          var articleImage: String? = null,
                          var shopArticleId: String? = null,
                          var simpleDesc: String? = null,
                          var shopArticleName: String? = null)

    var isVoiceToWord: Boolean = false
    /** isVoiceToWord under the name the chat adapters use. */
    var voiceToWord: Boolean
        get() = isVoiceToWord
        /**
         * voiceToWord's setter would otherwise compile to setVoiceToWord(Boolean), the same JVM
         * signature as isVoiceToWord's setter, so it is renamed to avoid the clash. Both names
         * read and write the one backing flag.
         */
        @JvmName("setVoiceToWordFlag") set(value) {
            isVoiceToWord = value
        }
    var expireTime: Int = 0
    var canReEdit: Boolean = false
    var blockUnSend: Boolean = false
    var blockAdd: Boolean = false

    var content: String? = null
    var time: String? = null
    var url: String? = null
    var voiceLength: Int = 0
    var showVoiceLength: Int = 0

    var starNum: Int = 0
    var otherDocHead: String? = null
    var isPlaying: Boolean = false

    var upProgress: Int = 100
    var sendTag: Int = 1
    var ID: String? = null
    /**
     * The list and string fields start empty rather than null, so callers can append or read them
     * without a null check.
     */
    var illPics = ArrayList<String>()
    var picUrls = ArrayList<String>()
    var voiceWord: String = ""
    var voiceKey: String? = null
    var upUrls = ArrayList<String>()
    var waitHint = ""
    var waitDoctorHint = ""
    var serial: String? = null
    /** Read flag, sender side (conType 1 is the other side) and sender status of a socket message (NewMessageUtil). */
    var isRead: Boolean = false
    var conType: Int = 0
    var selfStatus: Int = 0


    /**
     * A null messageType maps to -1, so the adapter gets an item type that none of the companion
     * codes use. For example, a bean built by pariseMsg(SendText, ...) reports 1.
     */
    override val itemType: Int get() {
        return messageType?.toInt() ?: -1
    }

    /**
     * The codes are mutable vars, so any caller can reassign one, and itemType checks against it
     * then use the new value. The numbering skips 13, 19 and 20.
     */
    companion object {

        var SendText = 1 //发送信息
        /**
         * sendText and SendText would both compile to a getSendText() getter, so each lowercase
         * alias gets its own JVM name and still returns the current value of its code.
         */
        val sendText @JvmName("sendTextAlias") get() = SendText
        var SendIMG = 2 //发送图片
        val sendIMG @JvmName("sendIMGAlias") get() = SendIMG
        var SendVoice = 3 //发送语音
        val sendVoice @JvmName("sendVoiceAlias") get() = SendVoice
        var RecText = 4 //接收信息
        val recText @JvmName("recTextAlias") get() = RecText
        var RecIMG = 5 //接收图片
        val recIMG @JvmName("recIMGAlias") get() = RecIMG
        var RecVoice = 6 //接收语音
        val recVoice @JvmName("recVoiceAlias") get() = RecVoice
        var IllFile = 7 //发送的病例
        val illFile @JvmName("illFileAlias") get() = IllFile
        var FREE_TIMES = 8//剩余免费追问次数
        var REFUSE = 9 //广播拒绝
        var COMMENT = 10 //评价
        var HINT = 11 //提示语
        var READALL = 12 //全部视为已读
        var Server = 14 //拆分服务
        val server @JvmName("serverAlias") get() = Server
        var Over = 15 //拆分结束
        val over @JvmName("overAlias") get() = Over
        var FINISH = 16  //问诊结束
        var SendLeave = 17 //发送请假消息
        var GetLeave = 18 //收到请假消息
        var Eva = 21
        val eva @JvmName("evaAlias") get() = Eva
        var OutTime = 22
        val outTime @JvmName("outTimeAlias") get() = OutTime
        var ReFund = 23 //请求退款
        var Double = 24 //离院返诊
        val double @JvmName("doubleAlias") get() = Double
        var Dynamic = 25 //质量实况
        val dynamic @JvmName("dynamicAlias") get() = Dynamic
        var Unsend = 26 //撤回的消息
        val unsend @JvmName("unsendAlias") get() = Unsend
        var UnGot = 27 //库存不足
        val unGot @JvmName("unGotAlias") get() = UnGot

        var SendCallBack = 28 //在线发送回执

        var prescription = 29 //发送病历单

        var autoMsg = 30//自动回复消息

        var DynamicNew = 31 //有空字段的质量实况 内容为空刷新整条
        val dynamicNew @JvmName("dynamicNewAlias") get() = DynamicNew

        var Cancel = 32 //取消通话
        val cancel @JvmName("cancelAlias") get() = Cancel

        var Call = 33 //发起通话

        var CancelCall = 34 //发起方取消

        var BeRefuseedCall = 35 //被拒绝

        var callMsg = 36 //通话中

        var heartBeat = 37 //心跳包

        var pushArticle = 38 //推送文章

        var pushGoods = 39 //推送商品

        var chatOrder = 40 //服药指导

        var realName = 41 //实名认证

        var realed = 42 //实名认证成功

        var sugg = 43 //病历建议

        var suggFail = 44 //病例建议未生成提示语

        /**
         * voiceLength is copied into both voiceLength and showVoiceLength, and all other fields
         * keep their defaults. For example, pariseMsg(SendVoice, url, null, 12, time) gives
         * itemType 3 and both lengths 12, with content null and upProgress 100.
         */
        fun pariseMsg(mesType: Int, url: String?, mValue: String?, voiceLength: Int, time: String?): OnlineMessageBean {
            val mOnlineMessageBean = OnlineMessageBean()
            mOnlineMessageBean.messageType = mesType
            mOnlineMessageBean.url = url
            mOnlineMessageBean.content = mValue
            mOnlineMessageBean.time = time
            mOnlineMessageBean.voiceLength = voiceLength
            mOnlineMessageBean.showVoiceLength = voiceLength
            return mOnlineMessageBean
        }
    }
}
