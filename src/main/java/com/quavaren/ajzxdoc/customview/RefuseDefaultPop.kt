/*
 * Bottom popup spanning the screen width that offers three preset texts and a close button.
 * Picking a preset passes the text of its TextView to the callback v and then dismisses. The close
 * button dismisses without calling v.
 */
package com.quavaren.ajzxdoc.customview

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

class RefuseDefaultPop(private val c: Context, private val v: (String) -> (Unit)) :
    PopupWindow(c) {

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.pop_refuse_default, null)
        // Uses the first element of the array returned by ScreenUtils.getScreenSize.
        width = ScreenUtils.getScreenSize(c)[0]
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置背景色
        setBackgroundDrawable(null)
        // 设置点击弹窗之外的地方弹窗是否消失
        isOutsideTouchable = false
        isFocusable = true
        //设置显示和隐藏的动画
        animationStyle = R.style.BottomPopStyle
        // Must run after contentView is inflated, since every button and text view is looked up
        // through it.
        setPop()
    }


    private fun setPop() {
        contentView.findViewById<ImageView>(R.id.btDiss).setDelayClickListener {
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.btDefault1).setDelayClickListener {
            // The text is read at click time, so v gets whatever tvD1 shows at that moment.
            v(contentView.findViewById<TextView>(R.id.tvD1).text.toString())
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.btDefault2).setDelayClickListener {
            v(contentView.findViewById<TextView>(R.id.tvD2).text.toString())
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.btDefault3).setDelayClickListener {
            v(contentView.findViewById<TextView>(R.id.tvD3).text.toString())
            dismiss()
        }
    }
}
