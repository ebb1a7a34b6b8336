/*
 * RecyclerView that neither intercepts nor consumes touch events, so touches pass to its parent
 * and the list never scrolls by dragging; each constructor chains to the three-argument one.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoInterRecylerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(c: Context, attributeSet: AttributeSet?, def: Int) : super(c, attributeSet, def)



    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
