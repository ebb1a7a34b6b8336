/*
 * Error categories whose codes 100, 500 and 1000 equal ServerConstant's online, follow-up and
 * multidisciplinary module codes.
 */
package com.quavaren.ajzxdoc.enums

enum class ErrEnum(var code: Int, var des: String) {

    ChatErro(100,"聊天"),

    FollowErro(500,"随访"),

    DignosisErro(1000,"问诊");

}
