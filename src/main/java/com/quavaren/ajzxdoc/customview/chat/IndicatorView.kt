/*
 * initIndicator builds one dot per page, highlights the first and keeps the dots in dots.
 * playByStartPointToNext moves the highlight when the page changes. It does nothing until
 * initIndicator has run.
 */
package com.quavaren.ajzxdoc.customview.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.Utils

/**
 * Row of page dots under the emotion panel; the dot of the shown page is highlighted.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val dots = ArrayList<ImageView>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun initIndicator(count: Int) {
        removeAllViews()
        dots.clear()
        val size = Utils.dp2px(context, 6f)
        for (i in 0 until count) {
            val dot = ImageView(context)
            val lp = LayoutParams(size, size)
            // Each dot is 6 dp, with half that as margin on both sides, so the dots sit 6 dp
            // apart.
            lp.setMargins(size / 2, 0, size / 2, 0)
            dot.setImageResource(if (i == 0) R.drawable.indi_green else R.drawable.indi_green_un)
            addView(dot, lp)
            dots.add(dot)
        }
    }

    fun playByStartPointToNext(startPosition: Int, nextPosition: Int) {
        // Out-of-range positions are ignored through getOrNull.
        dots.getOrNull(startPosition)?.setImageResource(R.drawable.indi_green_un)
        dots.getOrNull(nextPosition)?.setImageResource(R.drawable.indi_green)
    }
}
