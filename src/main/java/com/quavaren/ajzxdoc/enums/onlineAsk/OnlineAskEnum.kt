/*
 * Lists consultation kinds with codes 101, 102, 105 and 106.
 */
package com.quavaren.ajzxdoc.enums.onlineAsk

enum class OnlineAskEnum(val code: Int, val des: String) {

    PAID(101, "付费咨询"),
    FREE(102, "免费咨询"),
    TEAMASK(105, "服务包咨询"),
    FREEPAY(106, "试用咨询")

}
