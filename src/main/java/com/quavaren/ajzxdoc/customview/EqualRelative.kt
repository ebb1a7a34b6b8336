/*
 * RelativeLayout that measures itself as a square whose side is the larger of the two sizes its
 * parent offers.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.quavaren.ajzxdoc.logIt

/**
 * 自定义相对布局，实现正方形
 */
class EqualRelative @JvmOverloads constructor(
    c: Context? = null, attributeSet: AttributeSet? = null, def: Int = 0
) : RelativeLayout(c, attributeSet, def) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        logIt("$w-$h")
        // Offered 300 by 500, w becomes 500 and both sides are measured exactly 500; offered 500
        // by 300, both sides also become 500.
        if (w < h) w = h
        val wms = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val hms = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
