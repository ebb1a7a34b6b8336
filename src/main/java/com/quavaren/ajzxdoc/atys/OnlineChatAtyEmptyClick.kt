/*
 * A click handler whose invoke ignores the view and does nothing.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

/**
 * Describe: 无操作的点击事件
 */
object OnlineChatAtyEmptyClick :(View)->Unit{
    override fun invoke(it: View) {

    }

}
