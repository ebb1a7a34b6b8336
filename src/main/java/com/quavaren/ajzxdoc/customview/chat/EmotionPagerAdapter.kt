/*
 * Each page is a prebuilt view from the list. instantiateItem adds it to the pager and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes it.
 */
package com.quavaren.ajzxdoc.customview.chat

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the emotion panel, one view each.
 */
class EmotionPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount() = views.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
