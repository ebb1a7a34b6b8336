/*
 * Runs on the UI thread after an upload succeeds. It sets the message to full progress and
 * refreshes the list. It then stores the uploaded URL as the message content before sending it, so
 * the sent message carries the URL rather than the local content.
 */
package com.quavaren.ajzxdoc.atys

class UpResponseRunnable(
    private val callback: SendRemoteCallBack,
    private val url: String
) : Runnable {
    override fun run() {
        callback.bean.upProgress = 100
        callback.aty.remoteMessageListAdp.notifyDataSetChanged()
        callback.bean.content = url
        callback.aty.presenter?.sendMsg(callback.bean, callback.aty.teamId)
    }
}
