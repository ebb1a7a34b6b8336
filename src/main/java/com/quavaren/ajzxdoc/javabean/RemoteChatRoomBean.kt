/*
 * Holds a chat-room payload as nested data classes. A top-level code, msg and data wrap a Data
 * object, which carries follow-up state, patient and doctor fields, websocket settings (reusing
 * the wsInfo type from OnlineChatRoomBean), quick phrases and report images.
 */
package com.quavaren.ajzxdoc.javabean

import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean

/**
 * Every property is a nullable var, so a field absent from the source can stay null.
 */
data class RemoteChatRoomBean(
        var code: Int?,
        var data: Data?,
        var msg: Any?
) {
    /**
     * Property names keep their mixed upper-case and camel-case spelling as declared, so mapping
     * by property name requires incoming keys to match exactly.
     */
    data class Data(
            var FOLLOWUP_STATE: Int?,
            var FOLLOWUP_TIME: String?,
            var PLAN_DAY: String?,
            var isContinueButton: Int?,
            var doubleRisk: Int?,
            var followPatientName: String?,
            var isNotFollowUp: Int?,
            var isReplyButton: Int?,
            var isVoice: Int?,
            var senderId: String?,
            var isWebSocket: Int?,
            var actuallyFollowTime: String?,
            var wsUrl: String?,
            var wsInfo: OnlineChatRoomBean.Data.WsBean?,
            var reportImgList: ArrayList<ReporListBean>?,
            var PATIENTID: String?,
            var lastPlan: Plan?,
            var leaderDoctorImg: String?,
            var sex: Int?,
            var age: String?,
            var nextPlan: Plan?,
            var patientImg: String?,
            var quickLanguage: ArrayList<String>?,
            var teamDoctorImg: String?,
            var leaderDoctor: Int?,
            var isPay: Int?,//1:已经支付 0:未支付
            var isBack: Int?,//患者是否返回
            var isWaitPay: Int?//是否正在支付

    ) {
        /**
         * One shape serves both lastPlan and nextPlan.
         */
        data class Plan(var PLAN_ID: String?,var isChat:Int?)
        /**
         * Groups a report's images under its name, and imgList may be null as well as empty.
         */
        data class ReporListBean(
                var reportName: String?,
                var imgList: ArrayList<ImgListBean>?
        ) {
            data class ImgListBean(
                    var imgUrl: String?,
                    var index: Int?
            )
        }
    }
}
