/*
 * Pages through surgery-detail entries one per page: each page inflates lo_recy and fills its
 * vertical RecyclerView with the entry's nfItem list through IllFileDetailChildAdp. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the ViewPager destroy and
 * rebuild every page, so edits to datas appear.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

/**
 * 每页显示一项的nfItem列表
 */
class IllFileChildPagerAdp(
    private val c: Context,
    private val datas: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>
) : PagerAdapter() {

    var callBack: OnDeleteCallBack? = null

    override fun getCount(): Int {
        return datas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(c).inflate(R.layout.lo_recy, null)
        val innerRecy = view.findViewById<RecyclerView>(R.id.listView)
        innerRecy.layoutManager = LinearLayoutManager(
            c,
            RecyclerView.VERTICAL, false
        )
        // An entry with a null nfItem gets a page whose list has no adapter and stays empty.
        val nfItem = datas[position].nfItem
        nfItem?.let {
            val sApdater =
                IllFileDetailChildAdp(it)
            view.findViewById<RecyclerView>(R.id.listView).adapter = sApdater
        }
        // The page must be added to the container and returned; isViewFromObject then matches it
        // by identity.
        container.addView(view)
        return view
    }

    /**
     * The container is cast to ViewPager, so this adapter expects to be attached to one.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Marking every page as changed trades rebuild cost for always-current pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface OnDeleteCallBack {
        fun delete(position: Int)
    }
}
