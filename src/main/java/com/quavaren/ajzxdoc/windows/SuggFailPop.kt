/*
 * Bottom popup that shows a message given at construction and offers a close button and an action
 * button. The message is written into the view each time showAtLocation runs. The action button
 * runs the callback without dismissing the popup.
 */
package com.quavaren.ajzxdoc.windows

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.inflatLayout
import kotlinx.android.synthetic.main.pop_sugg_fail.view.*
import me.jessyan.autosize.utils.ScreenUtils

class SuggFailPop(private val c: Context, private val str: String,callBack: ()->Unit): PopupWindow(c) {
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        contentView.itemDes.text = str
    }
    init {
        contentView = inflatLayout(R.layout.pop_sugg_fail, c)
        this.width = ScreenUtils.getScreenSize(c)[0]
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(null)
        this.isFocusable = true
        // Taps outside the popup do not dismiss it.
        this.isOutsideTouchable = false
        this.animationStyle = R.style.BottomPopStyle
        contentView.btDiss.setOnClickListener {
            dismiss()
        }
        contentView.btn.setOnClickListener {
            callBack()
        }
    }
}
