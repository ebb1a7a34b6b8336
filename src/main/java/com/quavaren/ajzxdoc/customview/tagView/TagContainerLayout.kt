/*
 * Flows tag views in rows and starts a new row when the next tag would pass the inner width, with
 * gap between tags and between rows. addTag builds each TagView and wires its clicks to the
 * listener. onMeasure and onLayout repeat the same wrapping walk, so the two must change together.
 */
package com.quavaren.ajzxdoc.customview.tagView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its tags out left to right, wrapping to a new line when a row is full.
 */
class TagContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val gap = Utils.dp2px(context, 8f).toInt()
    private var listener: TagView.OnTagClickListener? = null

    fun setOnTagClickListener(listener: TagView.OnTagClickListener) {
        this.listener = listener
    }

    fun addTag(text: String) {
        val tag = TagView(context, text)
        // The position is looked up at click time, so it stays right after earlier tags are
        // removed.
        tag.setOnClickListener { listener?.onTagClick(indexOfChild(tag), text) }
        tag.setOnLongClickListener {
            listener?.onTagLongClick(indexOfChild(tag), text)
            true
        }
        addView(tag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun removeAllTags() {
        removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check keeps a tag wider than the row on a row of its own instead of
            // opening an empty row. With an inner width of 300, a gap of 8 and three tags 120
            // wide, x goes 0, 128, 256; then 256 + 120 > 300, so the third tag wraps.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // Subtracting gap leaves out the space after the last tag of the row.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val height = if (childCount == 0) 0 else y + rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
