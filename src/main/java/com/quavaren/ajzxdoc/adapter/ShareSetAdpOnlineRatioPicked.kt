/*
 * Applies a picked ratio: it stores it as consultShareRatio, reports it through callBack with the
 * row position and 1, shows it with "%", and hides the keyboard.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import com.quavaren.ajzxdoc.utils.KeyboardUtil

class ShareSetAdpOnlineRatioPicked(private val listener :ShareSetAdpOnlineRatioClick) :(String) -> Unit{
    override fun invoke(p1: String) {
        listener.item!!.consultShareRatio = p1
        listener.adp.callBack.change(listener.holder.adapterPosition, p1, 1)
        listener.itemShareOnline.text = "$p1%"
        // The cast throws if adp.context is not an Activity.
        KeyboardUtil.hideKeyboard(listener.adp.context as Activity)
    }
}
