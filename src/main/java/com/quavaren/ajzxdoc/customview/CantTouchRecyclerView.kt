/*
 * A RecyclerView that ignores all touch input, so the user cannot scroll it or press its items.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class CantTouchRecyclerView(var c: Context, var attributeSet: AttributeSet?, var def: Int) :
    RecyclerView(c, attributeSet, def) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returning false without calling super keeps every event from reaching the child item views
     * as well as the list itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
