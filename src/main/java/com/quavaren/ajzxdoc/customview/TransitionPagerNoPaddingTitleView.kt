package com.quavaren.ajzxdoc.customview

import android.content.Context

/** TransitionPagerTitleView without side padding, for tabs with long titles. */
class TransitionPagerNoPaddingTitleView(context: Context) : TransitionPagerTitleView(context) {
    init {
        setPadding(0, paddingTop, 0, paddingBottom)
    }
}
