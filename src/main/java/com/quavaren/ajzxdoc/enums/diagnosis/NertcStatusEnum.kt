/*
 * Lists call progress states; type and des are private, so only this enum can read them.
 */
package com.quavaren.ajzxdoc.enums.diagnosis

enum class NertcStatusEnum(private var type: Int, private var des: String) {

    Init(-1, "初始化"),
    Calling(0, "等待对方接听"),
    BeCalled(1, "邀请您进行通话"),
    Chatting(2, "接通中"),
    Finish(3, "通话结束");

}
