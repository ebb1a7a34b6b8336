/*
 * Renders groups of summary entries, each group with its own nested ShChildAdp list. item.isEnable
 * acts as the expand flag: null means collapsed to the first two children, and true means all
 * children are shown. The footer toggles this flag and rebinds the whole list. Tapping a child
 * opens CheckSummaryAty with the group's type, ShSummaryAty.pid and the child's position.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.CheckSummaryAty
import com.quavaren.ajzxdoc.atys.ShSummaryAty
import com.quavaren.ajzxdoc.javabean.TempBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.setDelayClickListener

class ShSummaryListAdp(private val datas: ArrayList<TempBean>) : BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.lab_list_item, datas) {
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper?.setText(R.id.itemTitle, item?.name)

        val view = helper?.getView<RecyclerView>(R.id.childRv)
        helper?.setText(R.id.itemCount, "查看详情")
        // This local list shadows the adapter's datas and is rebuilt on every bind, so the visible
        // subset always follows the current isEnable.
        val datas = ArrayList<SummaryJgUpBean>()

        // Collapsed groups show only the first two children
        val childrend = item?.childrend
        if (childrend != null) {
            // For example, five children shown collapsed become two, and shown expanded become all
            // five. Groups with two or fewer children always show every child.
            if (item?.isEnable == null && childrend.size > 2) {
                datas.addAll(childrend.subList(0, 2))
            } else {
                datas.addAll(childrend)
            }
        }

        // A new child adapter and footer are created on each bind, so no footer from an earlier
        // bind carries over.
        val adp = ShChildAdp(datas)
        val footerView: View?
        footerView = LayoutInflater.from(context).inflate(R.layout.lo_more, null)
        // The footer depends only on the child count, not on the expanded state, so it stays
        // present to collapse an expanded group.
        if (item?.childrend?.size?:0 > 2) {
            adp?.addFooterView(footerView)
        } else {
            adp?.removeAllFooterView()
        }


        footerView?.setDelayClickListener {
            if (item?.isEnable == null) {
                item?.isEnable = true
            } else {
                item?.isEnable = null
            }
            // A full rebind rebuilds every group's child list from its isEnable flag.
            notifyDataSetChanged()
        }
        view?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.adapter = adp

        adp?.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(context, CheckSummaryAty::class.java).apply {
                putExtra("type", item?.type)
                putExtra("pid", ShSummaryAty.pid)
                // position is the index within the child list. Collapsed rows are the first two,
                // so their indexes match those in the full list.
                putExtra("position", position)
            }
            context.startActivity(intent)
        }

    }
}
