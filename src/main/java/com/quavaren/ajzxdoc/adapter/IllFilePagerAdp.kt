/*
 * Backs a fragment pager with a fixed list of fragments, returning each fragment by its index and
 * labelling positions 0 to 7 with fixed tab titles, while keeping every page alive.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavaren.ajzxdoc.customview.lazy.LazyFragmentPagerAdapter

class IllFilePagerAdp(val fgms: ArrayList<Fragment>, fm: FragmentManager) : LazyFragmentPagerAdapter(fm) {

    override fun getItem(container: ViewGroup, position: Int): Fragment {
        return fgms[position]
    }

    /**
     * Titles depend only on the position, not on the fragment list, so a list longer than eight
     * gives the extra pages an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "基础信息"
            1 -> "TSH抑制治疗"
            2 -> "手术信息"
            3 -> "影像学检查"
            4 -> "实验室检查"
            5 -> "I131治疗"
            6 -> "细针穿刺活检"
            7 -> "其他检查"
            else -> ""
        }
    }

    override fun getCount(): Int {
        return fgms.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are never destroyed, so they keep their state
    }
}
