/*
 * Writes a compound button's checked state into the bound row's isCheck.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.CompoundButton

import com.quavaren.ajzxdoc.ktbean.FollowPlansBean

internal class ComfirmRemoteAdpCheckedListener(private val item: FollowPlansBean.Data?) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // With a null item, toggling changes nothing.
        item?.isCheck = isChecked
    }
}
