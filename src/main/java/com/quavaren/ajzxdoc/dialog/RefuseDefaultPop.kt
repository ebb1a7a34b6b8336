/*
 * Shows a bottom popup offering four ready-made refusal reasons; tapping one passes the text of
 * its label to the callback v and closes the popup. The init block inflates the layout, then sizes
 * and styles the window, and finally wires the buttons in setPop, which must run after contentView
 * is set because every view lookup goes through it.
 */
package com.quavaren.ajzxdoc.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.setDelayClickListener

import me.jessyan.autosize.utils.ScreenUtils

/**
 * 拒绝原因快捷按钮
 */
class RefuseDefaultPop(private val c: Context, private val v: ((String) -> Unit)) :
    PopupWindow(c) {

    init {

        this.contentView =
            LayoutInflater.from(c).inflate(R.layout.pop_refuse_default, null)
        // The first entry of the screen size array sets the width, so the popup spans the full
        // screen width while its height follows its content.
        width = ScreenUtils.getScreenSize(c)[0]
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置PopupWindow的背景
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        isFocusable = true
        // 为PopupWindow设置动画
        animationStyle = R.style.BottomPopStyle
        setPop()

    }

    private fun setPop() {

        contentView.findViewById<ImageView>(R.id.btDiss).setDelayClickListener {
            dismiss()
        }

        // Each row reads its label when tapped rather than at setup, so the callback gets whatever
        // text the TextView shows at that moment; v runs before dismiss.
        contentView.findViewById<LinearLayout>(R.id.btDefault1).setDelayClickListener {
            val tvD1 = contentView.findViewById<TextView>(R.id.tvD1)

            v(tvD1.text.toString())
            dismiss()
        }

        contentView.findViewById<LinearLayout>(R.id.btDefault2).setDelayClickListener {
            val tvD2 = contentView.findViewById<TextView>(R.id.tvD2)

            v(tvD2.text.toString())
            dismiss()
        }

        contentView.findViewById<LinearLayout>(R.id.btDefault3).setDelayClickListener {
            val tvD3 = contentView.findViewById<TextView>(R.id.tvD3)

            v(tvD3.text.toString())
            dismiss()
        }

        contentView.findViewById<LinearLayout>(R.id.btDefault4).setDelayClickListener {
            val tvD4 = contentView.findViewById<TextView>(R.id.tvD4)

            v(tvD4.text.toString())
            dismiss()
        }
    }

}
