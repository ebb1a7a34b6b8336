/*
 * Shows each MRI entry as a titled card whose nested list, run by MriListMuddleAdp, holds only the
 * first two groups while collapsed. A footer toggles the entry's isOpen flag and redraws every
 * card. Nested clicks reach callBack as the card position paired with a group position.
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
import com.quavaren.ajzxdoc.ktbean.MRIListBean

class MriListAdp(private val datas: ArrayList<MRIListBean.Data>) :BaseQuickAdapter<MRIListBean.Data, BaseViewHolder>(R.layout.lab_list_item,datas){

    init {
        addChildClickViewIds(R.id.tvMore)
    }
    override fun convert(helper: BaseViewHolder, item: MRIListBean.Data) {

        helper.setText(R.id.tv,item.imgName)

        val itemView = helper.getView<androidx.recyclerview.widget.RecyclerView>(R.id.listView)

        // A null imgData is replaced in place, so the let block always runs and builds the nested
        // list.
        if (item.imgData == null){
            item.imgData = arrayListOf()
        }

        val dataTemp = arrayListOf<MRIListBean.Data.ImgData>()

        item.imgData?.let {

            // collapsed items show only the first two entries
            if (item.isOpen){
                dataTemp.addAll(it)
            }else{
                // With five groups and isOpen false, only indexes 0 and 1 are copied.
                dataTemp.addAll(it.filterIndexed { index, s -> index <2 })
            }

            // A new nested adapter is built on each bind, so its length follows the current isOpen
            // value.
            val adp = MriListMuddleAdp(dataTemp)
            itemView?.adapter = adp
            itemView?.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)


            adp.setOnItemClickListener { adapter, view, i ->
                callBack?.click(helper.adapterPosition,i)
            }

            adp.callBack = object : OnClickCallBack{

                override fun click(outP:Int,insideP: Int) {

                    // The middle adapter passes its own row position as outP; here it becomes the
                    // second argument, after this card's position.
                    callBack?.click(helper.adapterPosition,outP)
                }
            }

            val root = LayoutInflater.from(context).inflate(R.layout.lo_more,null)

            // The footer is inflated fresh on each bind and is attached only when
            // item.isShowMore() returns true.
            if (item.isShowMore()){
                adp.addFooterView(root)
            }else{
                adp.removeAllFooterView()
            }

            if (item.isOpen){
                root.findViewById<TextView>(R.id.tv).text = "收起"
                root.findViewById<ImageView>(R.id.tagView).rotation = 180f
            }else{
                root.findViewById<TextView>(R.id.tv).text = "展示"
                root.findViewById<ImageView>(R.id.tagView).rotation = 0f
            }

            root.setOnClickListener {
                // Flipping isOpen and refreshing all rows makes convert run again and rebuild the
                // nested list at its new length.
                item.isOpen = !item.isOpen
                notifyDataSetChanged()
            }
        }


    }

    var callBack: OnClickCallBack? = null

    interface OnClickCallBack{
        fun click(outP:Int,insideP:Int)
    }
}
