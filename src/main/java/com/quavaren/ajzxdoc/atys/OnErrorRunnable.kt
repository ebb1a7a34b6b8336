/*
 * Posted on the UI thread after an upload error; sets the message's sendTag to 3 and redraws only
 * that message's row.
 */
package com.quavaren.ajzxdoc.atys

class OnErrorRunnable(private val callback: SendRemoteCallBack) : Runnable {
    override fun run() {
        callback.bean.sendTag = 3
        callback.aty.remoteMessageListAdp.notifyItemChanged(
            callback.aty.datas.indexOf(callback.bean)
        )
    }
}
