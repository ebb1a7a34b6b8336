/*
 * TextView whose measured size is replaced by values built from makeMeasureSpec(10, EXACTLY),
 * whatever its text or its parent's constraints.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.quavaren.ajzxdoc.logIt

class HintTagTextView @JvmOverloads constructor(
    c: Context? = null, attributeSet: AttributeSet? = null, def: Int = 0
) : TextView(c, attributeSet, def) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // The parent's offered width and height are only logged and do not change the result.
        logIt("$w-$h")
        val wms = MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY)
        val hms = MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY)
        setMeasuredDimension(wms, hms)
    }
}
