/*
 * Stores the EditText's text in the bound row's takeWay on blur.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.EditText

import com.quavaren.ajzxdoc.ktbean.FollowPlansBean

internal class ComfirmRemoteAdpFocusListener(
    private val item: FollowPlansBean.Data?,
    private val etContent: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing; a null item also skips the write.
        if (!hasFocus) {
            item?.takeWay = etContent.text.toString()
        }
    }
}
