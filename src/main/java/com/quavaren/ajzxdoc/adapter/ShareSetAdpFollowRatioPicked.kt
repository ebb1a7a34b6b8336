/*
 * Applies a ratio picked in SharePercentDialog: it stores the ratio on the member, reports it
 * through callBack with the row position and 2, shows it with "%", then hides the keyboard.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import com.quavaren.ajzxdoc.utils.KeyboardUtil

class ShareSetAdpFollowRatioPicked(private val listener : ShareSetAdpFollowRatioClick) :(String) -> Unit {
    override fun invoke(p1: String) {
        listener.item!!.followShareRatio = p1
        listener.adp.callBack.change(listener.holder.adapterPosition, p1, 2)
        listener.itemShareFollow.text = "$p1%"
        // adp.context is cast to Activity, so this throws if the adapter holds another kind of
        // context.
        KeyboardUtil.hideKeyboard(listener.adp.context as Activity)
    }
}
