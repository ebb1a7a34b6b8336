/*
 * Lazy pager adapter backed by two parallel lists, where fgms gives each page and names gives its
 * title at the same index. The count comes from fgms alone, so names must hold at least as many
 * entries or getPageTitle throws.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavaren.ajzxdoc.customview.lazy.LazyFragmentPagerAdapter

class ShareSetFgmPagerAdp(fm : FragmentManager, private var fgms :ArrayList<Fragment>,private var names :ArrayList<String>) : LazyFragmentPagerAdapter(fm){


    override fun getCount(): Int {
        return fgms.size
    }

    override fun getItem(container: ViewGroup, position: Int): Fragment {
        return fgms[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return names[position]
    }
}
