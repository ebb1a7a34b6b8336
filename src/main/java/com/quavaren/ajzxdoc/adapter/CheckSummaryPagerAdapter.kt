/*
 * Pages through follow-up records, one per page, each page being a freshly inflated list that
 * shows its single record through FollowUpFileAdp with a divider header. The inflated page view is
 * itself the key object returned from instantiateItem; it is matched by identity in
 * isViewFromObject and removed in destroyItem.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.FollowUpBean

class CheckSummaryPagerAdapter(private val c: Context, private val pagerDatas: ArrayList<FollowUpBean>) :
    PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder=inflatLayout(R.layout.check_summary_list,c)
        container.addView(holder)
        // Wrapping the record in a one-element list lets the existing list adapter show just this
        // page's record.
        val newList=ArrayList<FollowUpBean>()
        newList.add(pagerDatas[position])
        val adp=FollowUpFileAdp(newList,2)
        adp.checkType=4
        holder.findViewById<RecyclerView>(R.id.listView).adapter=adp
        holder.findViewById<RecyclerView>(R.id.listView).layoutManager=LinearLayoutManager(c,RecyclerView.VERTICAL,false)
        val dv=inflatLayout(R.layout.dv_12dp,c)
        // The divider is added as a header above the record.
        adp.addHeaderView(dv)
        return holder
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }

    override fun getCount(): Int {
        return pagerDatas.size
    }

    /**
     * Nothing is cached, so returning to a page inflates and binds it again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
