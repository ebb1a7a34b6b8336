/*
 * Feeds a fixed list of fragments to the lazy pager adapter. The page count is the list size, and
 * each position returns the fragment instance held in the list.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavaren.ajzxdoc.customview.lazy.LazyFragmentPagerAdapter

//ViewPager的fragment适配器
class FgmPagerAdp(fm: FragmentManager,private val fgms : ArrayList<Fragment>) : LazyFragmentPagerAdapter(fm) {
     override fun getCount() = fgms.size

    override fun getItem(container: ViewGroup, position: Int) = fgms[position]
}
