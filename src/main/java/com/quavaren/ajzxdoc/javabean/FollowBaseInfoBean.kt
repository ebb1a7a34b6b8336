package com.quavaren.ajzxdoc.javabean

import com.quavaren.ajzx.javabean.SummaryTakeUpBean

//随访,基本信息
data class FollowBaseInfoBean(
    var code: Int? = null,
    var data: Data? = null,//数据
    var msg: String? = null
) {
    /**
     * Every field defaults to null, so a missing value stays null. The status and pay type codes
     * are held as strings and must be compared as strings, not as numbers.
     */
    data class Data(
        var createTime: String? = null,//随访记录创建时间
        var doctorTeamInfo: DoctorTeamInfo? = null,//随访医生团队信息
        var followUpStatus: String? = null,//随访状态（0待接听1沟通中2已完成3挂起）
        var freeCountdown: Int? = null,//患者随访免费倒计剩余时开始到现在的剩余时长
        var idEncrypt: String? = null,//随访idEncrypt
        var keepChatting: Boolean? = null,//是否继续沟通
        var operationLogInfo: OperationLogInfo? = null,//上传病历参数
        var patientInfo: PatientInfo? = null,//患者信息
        var payType: String? = null,//付费类型(WX,VISIT)
        var takeMedicineInfo: SummaryTakeUpBean? = null,//取药信息（有则为图片，无则需查看药品）
        var msgServiceUrl: String? = null,//客服文档URL
        var freeTotal: Int? = null,//患者随访免费总倒计时
        var isReceived: Boolean? = null,//是否第一次接诊了随访医生
        var canOperation: Boolean? = null,//是否能够操作 true 能操作，false 只可查看
        var respondentType: Int? = null,//结束服务人员 0患者 1人工 2 智能
        var curRecordCount: Int? = null//当前轮次沟通消息条数
    ){
        /**
         * A null leader flag is neither true nor false, so callers must test it against true.
         */
        data class DoctorTeamInfo(
            var imagePath: String? = null,//随访医生头像
            var teamName: String? = null,//随访医生团队名
            var doctorIdEncrypt: String? = null,//当前接诊随访医生idEncrypt
            var selfImagePath: String? = null,//自己头像
            var isLeaderDoctor: Boolean? = null,//是否是队长
        )
        /**
         * Both photo lists start empty rather than null, but the type still allows null, so
         * callers must handle null and empty alike.
         */
        data class OperationLogInfo(
            var createTime: String? = null,//创建时间
            var doctorName: String? = null,//主刀医生名称
            var hospitalName: String? = null,//发病腰穿医院名称
            var leaveHospitalPhoto: ArrayList<String>? = ArrayList(),//出院小结URL
            var operationDate: String? = null,//发病腰穿日期
            var operationId: Int? = null,//手术id
            var pathologicalReportPhoto: ArrayList<String>? = ArrayList(),//病理诊断报告URL
        )
        /**
         * Gender is a number code, while age and weight are free strings.
         */
        data class PatientInfo(
            var patientAge: String? = null,//患者年龄
            var patientBirthday: String? = null,//患者生日
            var diseaseType: String? = null,//疾病类型
            var patientGender: Int? = null,//患者性别 1男，2女
            var idEncrypt: String? = null,//患者idEncrypt
            var imagePath: String? = null,//患者头像
            var patientName: String? = null,//患者姓名
            var patientWeight: String? = null,//患者体重
        )
    }
}
