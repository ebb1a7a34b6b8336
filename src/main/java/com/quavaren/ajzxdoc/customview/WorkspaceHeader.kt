/*
 * getView builds the single TextView, and the SpringView drag callbacks only rewrite its text.
 * hint is lateinit, so getView has to run before any of them.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.liaoinstan.springview.container.BaseHeader
import com.quavaren.ajzxdoc.R

/**
 * Pull-down header of the workspace tab: one line of text that follows the pull
 * (pull, release, refreshing).
 */
class WorkspaceHeader(private val c: Context?) : BaseHeader() {
    private lateinit var hint: TextView

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup): View {
        // If no context was given, the parent's context is used.
        hint = TextView(c ?: viewGroup.context)
        hint.gravity = Gravity.CENTER
        hint.minHeight = (60 * hint.resources.displayMetrics.density).toInt()
        hint.textSize = 13f
        hint.setTextColor(hint.resources.getColor(R.color.text_aaa))
        hint.text = "下拉刷新"
        return hint
    }

    override fun onPreDrag(rootView: View) {
        hint.text = "下拉刷新"
    }

    override fun onLimitDes(rootView: View, upORdown: Boolean) {
        // true shows the same text as at the start of a drag; false shows the release prompt.
        hint.text = if (upORdown) "下拉刷新" else "松开刷新"
    }

    override fun onStartAnim() {
        hint.text = "正在刷新…"
    }

    override fun onFinishAnim() {
        hint.text = "下拉刷新"
    }
}
