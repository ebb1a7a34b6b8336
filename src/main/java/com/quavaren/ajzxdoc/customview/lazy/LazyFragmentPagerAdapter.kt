/*
 * Supplies a ViewPager's pages as fragments, tagged by container id and position, so a page seen
 * before is reattached rather than rebuilt. instantiateItem and destroyItem only queue attach, add
 * and detach steps on one pending transaction, and finishUpdate commits that transaction at once.
 * setPrimaryItem turns the options menu off on the previous primary fragment and on for the new
 * one.
 */
package com.quavaren.ajzxdoc.customview.lazy

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/**
 * A fragment pager adapter that adds each page's fragment when the pager instantiates the page, so
 * every page within the pager's offscreen limit stays attached. Fragments are kept (detached) when
 * paged beyond it.
 */
abstract class LazyFragmentPagerAdapter(private val fm: FragmentManager) : PagerAdapter() {
    /**
     * Opened lazily by transaction() and reset to null after each commit, so every pager update
     * gets a batch of its own.
     */
    private var transaction: FragmentTransaction? = null
    private var current: Fragment? = null

    abstract fun getItem(container: ViewGroup, position: Int): Fragment

    /**
     * The container needs an id, because the id goes into the tag and new fragments are added to
     * it. For id 5 and position 2 the tag is "lazy:5:2".
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tag = tag(container.id, position)
        val existing = fm.findFragmentByTag(tag)
        if (existing != null) {
            transaction().attach(existing)
            return existing
        }
        val fragment = getItem(container, position)
        transaction().add(container.id, fragment, tag(container.id, position))
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== current) {
            current?.setMenuVisibility(false)
            fragment.setMenuVisibility(true)
            current = fragment
        }
    }

    /**
     * Detaching keeps the fragment in the manager under its tag, which is what lets
     * instantiateItem find it again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        transaction().detach(obj as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    private fun transaction(): FragmentTransaction = transaction ?: fm.beginTransaction().also { transaction = it }

    private fun tag(viewId: Int, position: Int) = "lazy:$viewId:$position"
}
