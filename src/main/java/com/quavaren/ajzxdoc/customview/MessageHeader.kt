/*
 * getView builds the header and keeps its spinner in progress. SpringView calls onStartAnim and
 * onFinishAnim around a load, and these show and hide that spinner.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.liaoinstan.springview.container.BaseHeader

/**
 * Pull-down header of the chat lists: a spinner that turns while earlier messages load.
 */
class MessageHeader(private val context: Context) : BaseHeader() {

    /**
     * Null until getView runs, so the callbacks do nothing before then.
     */
    private var progress: ProgressBar? = null

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        val root = LinearLayout(context)
        root.gravity = Gravity.CENTER
        // Sizes are in dp: at density 2 the row is at least 96 px tall and the spinner is 40 px
        // square.
        root.minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
        val size = (20 * context.resources.displayMetrics.density).toInt()
        progress = ProgressBar(context).also { root.addView(it, LinearLayout.LayoutParams(size, size)) }
        return root
    }

    override fun onStartAnim() {
        progress?.visibility = View.VISIBLE
    }

    override fun onFinishAnim() {
        progress?.visibility = View.INVISIBLE
    }
}
