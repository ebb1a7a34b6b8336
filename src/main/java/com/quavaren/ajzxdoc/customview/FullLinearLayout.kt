package com.quavaren.ajzxdoc.customview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A linear list nested in a list item: it shows all its items and leaves scrolling to the outer list. */
class FullLinearLayout(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically() = false

    companion object {
        const val VERTICAL = LinearLayoutManager.VERTICAL
    }
}
