package com.quavaren.ajzxdoc.customview.tagView

import android.content.Context

/**
 * Size helpers of the tag views.
 */
object Utils {
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
