/*
 * Builds one fixed-style tag: the given text at 13 sp in grey, centred, with 12 dp side padding
 * and 5 dp top and bottom padding, on a light rounded background with a 1 px border.
 * TagContainerLayout calls the listener interface with a tag's index and text.
 */
package com.quavaren.ajzxdoc.customview.tagView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One tag of a TagContainerLayout: its text on a rounded, outlined background.
 */
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String)
        fun onTagLongClick(position: Int, text: String)
        fun onTagCrossClick(position: Int)
    }

    init {
        setText(text)
        textSize = 13f
        setTextColor(Color.parseColor("#666666"))
        gravity = Gravity.CENTER
        val h = Utils.dp2px(context, 12f).toInt()
        val v = Utils.dp2px(context, 5f).toInt()
        setPadding(h, v, h, v)
        background = GradientDrawable().apply {
            cornerRadius = Utils.dp2px(context, 15f)
            setColor(Color.parseColor("#f5f5f5"))
            setStroke(1, Color.parseColor("#e0e0e0"))
        }
    }
}
