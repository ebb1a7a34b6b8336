/*
 * Backs a view pager with a caller-supplied fragment list, one page per index.
 */
package com.quavaren.ajzxdoc.utils.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommonFragmentPagerAdapter(fm: FragmentManager, internal var list: ArrayList<Fragment>?) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        // A null list reports zero pages, so the pager asks for no item.
        return list?.size ?: 0
    }

}
