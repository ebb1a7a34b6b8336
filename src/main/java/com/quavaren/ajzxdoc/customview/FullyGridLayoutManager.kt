package com.quavaren.ajzxdoc.customview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid for a list nested in a list item: it shows all its items and leaves scrolling to the outer list. */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically() = false
}
