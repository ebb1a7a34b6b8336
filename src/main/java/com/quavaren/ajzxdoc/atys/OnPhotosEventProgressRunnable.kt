/*
 * Refreshes the chat screen's message list adapter, reaching it through the callback's aty
 * reference.
 */
package com.quavaren.ajzxdoc.atys

internal class OnPhotosEventProgressRunnable(outer: OnPhotosEventCallBack) : Runnable {
    private val outer: OnPhotosEventCallBack
    override fun run() {
        outer.aty.messageListAdp.notifyDataSetChanged()
    }

    init {
        this.outer = outer
    }
}
