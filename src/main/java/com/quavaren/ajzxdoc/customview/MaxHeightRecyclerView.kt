/*
 * RecyclerView whose measured height is capped by a styled attribute; without a positive value, it
 * measures like a plain RecyclerView.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R

class MaxHeightRecyclerView  : RecyclerView {
    private   var mMaxHeight:Int=0
    /**
     * This constructor reads no attributes, so mMaxHeight stays 0 and there is no cap.
     */
    constructor(context: Context) : super(context) {

    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs);
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs);
    }
    private  fun  initialize(context: Context, attrs: AttributeSet) {
        val typeValue =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        this.mMaxHeight = typeValue.getLayoutDimension(0, this.mMaxHeight);
        typeValue.recycle()
    }
    override  fun   onMeasure( widthMeasureSpec: Int,  heightMeasureSpec: Int) {
        val heightSpec:Int
        // A 300px cap lets 100px of content measure 100px and caps 500px at 300px; negative layout
        // values such as match_parent skip the cap.
        if (mMaxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightSpec = heightMeasureSpec
        }
        super.onMeasure( widthMeasureSpec, heightSpec)
    }

}
