/*
 * ViewPager that ignores swipes and fits its height to one page. setViewForPosition registers page
 * views by position, and resetHeight measures the view at a given index and copies its height into
 * this pager's layout params. Pages change only through code, which should then call resetHeight
 * with the new index.
 */
package com.quavaren.ajzxdoc.customview.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.quavaren.ajzxdoc.logIt

class NoScrollViewPager : ViewPager {
    private var currentIndex = 0
    private var mHeight: Int = 0
    private val mChildrenViews = mutableMapOf<Int, View>()//using LinkedHashMap to save children views

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Relayout on every scroll frame lets a height set by resetHeight take effect during the
        // transition.
        requestLayout()
    }

    fun resetHeight(current: Int) {
        //currentIndex一定要传入，必须要告诉现在是在滚动到第几个viewpager
        currentIndex = current
        if (mChildrenViews.size > current) {
            mChildrenViews[current]?.let {
                val widthMode = if (measuredWidth > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
                // The width matches the pager once it has been measured; the height is unbounded,
                // so the child reports its full content height.
                it.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, widthMode), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                mHeight = it.measuredHeight
            }
            "1".logIt()
            var layoutParams = layoutParams as LinearLayout.LayoutParams
            if (layoutParams == null) {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight)
                "2".logIt()
            } else
            {
                layoutParams.height = mHeight
                "3".logIt()
            }
            this.layoutParams = layoutParams
        }
    }

    fun setViewForPosition(view: View, position: Int) {
        // A later call for the same position replaces the earlier view.
        mChildrenViews[position] = view
    }

    override fun onInterceptTouchEvent(arg0: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(arg0: MotionEvent): Boolean {
        return false
    }
}
