package com.quavaren.ajzxdoc.atys

import android.view.View

/**
 * Base of the operation-button actions of OnlineChatAty: a click runs doSth.
 */
abstract class CommonAction(val aty: OnlineChatAty? = null) : (View) -> Unit {

    abstract fun doSth()

    override fun invoke(v: View) {
        doSth()
    }
}
