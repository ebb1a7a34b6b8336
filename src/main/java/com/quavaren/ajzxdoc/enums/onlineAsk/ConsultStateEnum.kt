/*
 * Lists online consultation states with codes 0 through 9, plus 13 for the last entry.
 */
package com.quavaren.ajzxdoc.enums.onlineAsk

/**
 * 问诊状态
 */
enum class ConsultStateEnum(val code: Int, val des: String) {

    /**
     * CANCELLED is declared first but has code 9, so ordinal order differs from code order.
     */
    CANCELLED(9, "已取消"),
    INIT(0, "初始化"),
    WAITING_CONSULT(1, "待咨询"),
    GRABBING_ORDER(2, "抢单中"),
    WAITING_REPLY(3, "待回复"),
    IN_PROGRESS(4, "进行中"),
    TIMEOUT(5, "已超时"),
    REJECTED(6, "已拒绝"),
    COMPLETED(7, "已完成"),
    EVALUATED(8, "已评价"),
    Testing(13, "试用中"),
}
