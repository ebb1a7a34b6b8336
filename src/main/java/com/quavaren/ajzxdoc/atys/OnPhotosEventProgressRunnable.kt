package com.quavaren.ajzxdoc.atys

/**
 * Refreshes the whole message list through the callback's aty when run.
 */
internal class OnPhotosProgressRunnable(outer: OnPhotosEventCallback) : Runnable {
    private val outer: OnPhotosEventCallback
    override fun run() {
        outer.aty.messageListAdp.notifyDataSetChanged()
    }

    init {
        this.outer = outer
    }
}
