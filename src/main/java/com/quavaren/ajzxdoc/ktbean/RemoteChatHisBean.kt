/*
 * Models a chat-history response: a status code, a message and a list of chat entries. Every
 * property is nullable with a default, so an absent value stays null, except data, which starts as
 * an empty list.
 */
package com.quavaren.ajzxdoc.ktbean

import com.quavaren.ajzx.javabean.ChatDoubleBean
import com.quavaren.ajzx.javabean.ChatDyBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean

data class RemoteChatHisBean(
    var code: Int? = null,
    var data: ArrayList<Data?>? = ArrayList(),
    var msg: String? = null
) {
    /**
     * One chat entry; the contentType code, held as a string, tells which of the nested entity
     * fields is expected to be filled.
     */
    data class Data(
        var content: String? = null,
        var contentType: String? = null,//0:文字，1:语音，2:图片，3:计划，4:预约，5:评价，6:结束，7：多动症双相障碍风险弹窗,8:多动症动态风险弹窗
        var improvePlanRecord: ImprovePlanRecord? = null,//改善计划实体
        var nextPlanOptionInfo: CommitConfirmBean.ExamPlanOptionInfo? = null,//复诊计划实体
        var sendTime: String? = null,
        var senderInfo: SenderInfo? = null,
        var msgIdEncrypt: String? = null,
        var isLeaderDoctor: Int? = null,//是否负责医生
        var audioLen: Int? = null,
        var doubleRiskMsgInfo : ChatDoubleBean? = null,//多动症双相障碍实体
        var dynamicRiskMsgInfo : ChatDyBean? = null,//多动症动态风险实体
    ) {
        data class ImprovePlanRecord(
            var desc: String? = null,
            var planIdEncrypt: String? = null,
            var planSerial: String? = null,
            var planStatus: Int? = null//-x删除，-1退出，0新增，1在执行，2-已完成
        )

        /**
         * Sender details; senderType and isSelf are integer codes, so callers compare numbers
         * rather than booleans.
         */
        data class SenderInfo(
            var imagePath: String? = null,
            var name: String? = null,
            var senderType: Int? = null,//0:系统,1:患者,2:医生
            var isSelf: Int? = null//0:不是,1:是
        )
    }
}
