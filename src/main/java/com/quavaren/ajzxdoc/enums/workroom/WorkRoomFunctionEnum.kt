/*
 * Lists workroom function entries numbered 1 to 9 in declaration order, each with a display label,
 * so each code equals its ordinal plus one.
 */
package com.quavaren.ajzxdoc.enums.workroom

enum class WorkRoomFunctionEnum(val code: Int, val des: String) {

    ONLINE_CONSULTATION(1, "在线咨询"),
    FOLLOW_MANAGEMENT(2, "随访管理"),
    EXPERTS_FACE_TO_FACE(3, "名家面对面"),
    SERVICE_PACKAGE(4, "服务包"),
    CONVENIENT_INSPECTION(5, "便捷检查"),
    NODULE_RISK_MANAGE(6, "结节AI"),
    MULTI_SUBJECT_DIAGNOSE(7, "多学科会诊"),
    NETWORK_INQUIRY(8, "在线问诊"),
    FOLLOW_UP_PRESCRIPTION(9, "复诊需方"),

}
