/*
 * Shows a popup as wide as the screen that offers two preset entries. Tapping an entry passes that
 * entry's displayed text to the constructor callback `v` and then closes the popup. The close icon
 * only dismisses it. The init block sets the size, focus and animation and then calls setPop once,
 * so the listeners are attached a single time when the popup is built.
 */
package com.quavaren.ajzxdoc.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.setDelayClickListener

import me.jessyan.autosize.utils.ScreenUtils

class ChooseTempPop(private val c: Context, private val v: (str: String) -> Unit) : PopupWindow(c) {

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.pop_choose_temp, null)
        // Element 0 of the returned size array is used as the width, so the popup spans the screen
        // horizontally while its height follows the content.
        width = ScreenUtils.getScreenSize(c)[0]
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.BottomPopStyle
        setPop()
    }

    private fun setPop() {
        contentView.findViewById<ImageView>(R.id.btDiss).setDelayClickListener {
            dismiss()
        }

        contentView.findViewById<LinearLayout>(R.id.btDefault1).setDelayClickListener {
            // The label is read at click time, so the callback receives whatever text tvD1 shows
            // at that moment rather than a value captured at construction.
            v?.invoke(contentView.findViewById<TextView>(R.id.tvD1).text.toString())
            dismiss()
        }

        contentView.findViewById<LinearLayout>(R.id.btDefault2).setDelayClickListener {
            v?.invoke(contentView.findViewById<TextView>(R.id.tvD2).text.toString())
            dismiss()
        }
    }

}
