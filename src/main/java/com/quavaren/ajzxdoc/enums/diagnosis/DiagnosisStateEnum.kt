/*
 * Lists diagnosis order states with codes 1 through 10 and descriptions. Codes follow declaration
 * order, so each state's code equals its ordinal plus one.
 */
package com.quavaren.ajzxdoc.enums.diagnosis

/**
 * 问诊状态
 */
enum class DiagnosisStateEnum(val code: Int, val des: String) {

    wait_pay(1, "待付款"),
    wait_inquiry(2, "待发起(患者未发起病情描述)"),
    wait_accept(3, "待接诊(医生未接诊)"),
    waiting(4, "候诊中"),
    rejected(5, "已拒绝(医生拒绝)"),
    timed_out(6, "已超时(患者未完成病情描述/首次回复时间超时)"),
    in_progress(7, "进行中(医生接诊)"),
    completed(8, "已完成(医生主动完成/时间自动结束)"),
    evaluated(9, "已评价(患者已经评价)"),
    canceled(10, "已取消(支付超时取消/用户申请退款/后台强制退款)"),
}
