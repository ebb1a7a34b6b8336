/*
 * Logs the result of a read-receipt request under the chat tag; an exception also logs its message
 * and prints the stack trace.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.logs
import com.netease.nimlib.sdk.RequestCallback

/**
 * Describe: 发送已读回调
 */
class OnlineChatAtyReadCallBack : RequestCallback<Void>{

    override fun onSuccess(param: Void?) {
        logs("发送已读成功","聊天")
    }

    override fun onFailed(code: Int) {
        logs("发送已读失败","聊天")
    }

    override fun onException(exception: Throwable?) {
        logs("发送已读错误"+exception?.message,"聊天")
        exception?.printStackTrace()
    }

}
