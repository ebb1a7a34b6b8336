package com.quavaren.ajzxdoc.customview

import android.content.Context

/** The summary tabs' title: as TransitionPagerTitleView, and a little larger while selected. */
class TransitionPagerTitleView2(context: Context) : TransitionPagerTitleView(context) {
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1.1f
        scaleY = 1.1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }
}
