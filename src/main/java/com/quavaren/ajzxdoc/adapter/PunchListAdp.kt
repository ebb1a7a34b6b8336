/*
 * Shows puncture exam groups as rows, each with a nested PunchMuddleAdp list of its exam items. A
 * closed group shows only its first two items. A footer flips the group's isOpen flag and rebinds
 * the whole list, so the open state lives in the data items, not in the views. Clicks from the
 * nested lists go up through callBack as an outer row position plus an inner position.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.PunchListBean

class PunchListAdp(private val datas: ArrayList<PunchListBean.Data>) : BaseQuickAdapter<PunchListBean.Data, BaseViewHolder>(R.layout.lab_list_item, datas) {

    /**
     * Gets (outer row, inner item) pairs both from the inner item-click listener and from the
     * inner adapter's own callback. While it is null, these clicks are dropped.
     */
    var callBack: OnClickCallBack? = null

    override fun convert(helper: BaseViewHolder, item: PunchListBean.Data) {
        helper.setText(R.id.itemName, item.punctureExamName)
        val rv: RecyclerView = helper.getView(R.id.listView)
        if (item.punctureExamItemList == null) {
            // Turning null into an empty list means the let block below always runs, so every bind
            // builds a fresh inner adapter.
            item.punctureExamItemList = arrayListOf()
        }

        val datas = arrayListOf<PunchListBean.Data.PunctureExamItem>()
        item.punctureExamItemList?.let {
            if (item.isOpen) {
                datas.addAll(it)
            } else {
                //最多只取前两条数据
                datas.addAll(it.filterIndexed { index, punctureExamItem -> index < 2 })
            }
            val punchMuddleAdp = PunchMuddleAdp(datas)
            rv.adapter = punchMuddleAdp
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            punchMuddleAdp.setOnItemClickListener { _, _, position ->
                callBack?.click(helper.adapterPosition, position)
            }

            punchMuddleAdp.callBack = object : OnClickCallBack {
                override fun click(outP: Int, insideP: Int) {
                    // The inner adapter reports its own row as outP, which is passed on here as
                    // the inside position. Its insideP is not used.
                    callBack?.click(helper.adapterPosition, outP)
                }
            }

            //更多
            val view: View = LayoutInflater.from(context).inflate(R.layout.lo_more, null)
            // The footer is added only when isShowMore() is true. The inflated view is new on each
            // bind, so its text and arrow are set below either way.
            if (item.isShowMore()) {
                punchMuddleAdp.addFooterView(view)
            } else {
                punchMuddleAdp.removeAllFooterView()
            }
            if (item.isOpen) {
                view.findViewById<TextView>(R.id.tv).text = "收起"
                view.findViewById<ImageView>(R.id.tagView).rotation = 180f
            } else {
                view.findViewById<TextView>(R.id.tv).text = "展示"
                view.findViewById<ImageView>(R.id.tagView).rotation = 0f
            }
            // This click changes the bound item, then notifyDataSetChanged rebinds every row. The
            // rebind rebuilds this inner list with the full or trimmed items and sets the matching
            // label and arrow.
            view.setOnClickListener {
                item.isOpen = !item.isOpen
                notifyDataSetChanged()
            }
        }


        // Registers R.id.ll for the adapter's child-click listener. This runs again on every bind.
        addChildClickViewIds(R.id.ll)
    }

    interface OnClickCallBack {
        fun click(outP: Int, insideP: Int)
    }
}
