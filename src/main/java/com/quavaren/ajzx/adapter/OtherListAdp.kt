/*
 * Binds each exam group to a row with a title and a nested list of its items, built with
 * OtherMuddleAdp, which in turn nests OtherListInnerAdp. A group's isOpen flag decides whether all
 * of its items or only the first two are shown, and a footer toggles that flag and rebinds every
 * row. Clicks from the nested lists reach callBack as this row's position plus a position from
 * inside.
 */
package com.quavaren.ajzx.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.OtherListBean

class OtherListAdp(private val datas: ArrayList<OtherListBean.Data>) : BaseQuickAdapter<OtherListBean.Data, BaseViewHolder>(R.layout.lab_list_item,datas){

    /**
     * Set by the owner; while it is null, clicks from the nested lists are dropped.
     */
    var callBack:OnClickCallBack? = null

    init {
        addChildClickViewIds(R.id.rl_title)
    }

    override fun convert(helper: BaseViewHolder, item: OtherListBean.Data) {
        helper.setText(R.id.tv_item_title,item.otherExamName)
        val childList = helper.getView<RecyclerView>(R.id.listView)

        // A null item list is replaced by an empty one, so the nested list still gets an adapter.
        item.otherExamItemList ?: run {  item.otherExamItemList = ArrayList() }

        val realList = ArrayList<OtherListBean.Data.OtherExamItem>()
        item.otherExamItemList?.let {
            // collapsed items show only the first two entries
            if (item.isOpen){
                realList.addAll(it)
            }else{
                // For example, five items when collapsed yield only indices 0 and 1.
                realList.addAll(it.filterIndexed{index,_ ->
                    index < 2
                })
            }

            var muddleAdp = OtherMuddleAdp(realList)
            childList?.adapter = muddleAdp
            childList?.layoutManager =LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
            muddleAdp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper.adapterPosition,position)
            }
            muddleAdp.callBack = object :OnClickCallBack{
                override fun click(outP: Int, insideP: Int) {
                    callBack?.click(helper.adapterPosition,outP)
                }
            }

            // A fresh footer is inflated on every bind, so its label, arrow and listener always
            // match the current item.
            val footer = LayoutInflater.from(context).inflate(R.layout.lo_more,null)
            if (item.isShowMore){
                muddleAdp.addFooterView(footer)
            }else{
                muddleAdp.removeAllFooterView()
            }

            if (item.isOpen){
                footer.findViewById<TextView>(R.id.tv).text ="收起"
                footer.findViewById<ImageView>(R.id.tagView).rotation = 180f
            }else{
                footer.findViewById<TextView>(R.id.tv).text ="展示"
                footer.findViewById<ImageView>(R.id.tagView).rotation = 0f
            }

            footer.setOnClickListener {
                // Flipping the flag and rebinding all rows makes the next convert pick either the
                // full or the trimmed list.
                item.isOpen = !item.isOpen
                notifyDataSetChanged()
            }


        }
    }

    interface OnClickCallBack{
        fun click(outP:Int ,insideP:Int)
    }

}
