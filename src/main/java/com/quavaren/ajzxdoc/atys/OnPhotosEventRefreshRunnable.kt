/*
 * Runs on the UI side to redraw the chat activity's message list through its adapter.
 */
package com.quavaren.ajzxdoc.atys

class OnPhotosEventRefreshRunnable(val callBack: OnPhotosEventCallBack) : Runnable {


    override fun run() {
        this@OnPhotosEventRefreshRunnable.callBack.aty.messageListAdp.notifyDataSetChanged()
    }
}
