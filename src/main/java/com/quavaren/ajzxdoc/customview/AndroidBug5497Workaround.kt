package com.quavaren.ajzxdoc.customview

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * For screens drawn under the status bar, where adjustResize does not shrink the content when the
 * soft keyboard opens: the content view's height is set to the visible part of the window on every
 * layout change, so the input bar stays above the keyboard.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    private val content: View = (activity.findViewById<FrameLayout>(android.R.id.content)).getChildAt(0)
    private val frameParams = content.layoutParams
    private var usableHeightPrevious = 0

    init {
        content.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = content.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // A difference of more than a quarter of the screen means the keyboard is up.
            frameParams.height = if (heightDifference > usableHeightSansKeyboard / 4) usableHeightNow else usableHeightSansKeyboard
            content.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
