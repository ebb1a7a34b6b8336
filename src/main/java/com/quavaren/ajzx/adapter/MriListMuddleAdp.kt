/*
 * Binds one MRI image group as a row that holds its own vertical list of entries, drawn by
 * MriInnerAdp.
 */
package com.quavaren.ajzx.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.MRIListBean

class MriListMuddleAdp(private val datas: ArrayList<MRIListBean.Data.ImgData>) :BaseQuickAdapter<MRIListBean.Data.ImgData, BaseViewHolder>(R.layout.lab_list_muddle_item,datas){

    init {
        addChildClickViewIds(R.id.listView)
    }
    override fun convert(helper: BaseViewHolder, item: MRIListBean.Data.ImgData) {

        val listView = helper.getView<RecyclerView>(R.id.listView)


        // A null imgItem becomes an empty list, so the inner adapter always has a list to show.
        if (item.imgItem == null){
            item.imgItem = arrayListOf()
        }

        item.imgItem?.let {
            val adp = MriInnerAdp(it)
            listView?.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            listView?.adapter = adp

            // A tap on any inner entry reports this group's adapter position first and the fixed
            // value 1 second; MriListAdp passes the first on as the group position.
            adp.setOnItemClickListener { adapter, view, i ->
                callBack?.click(helper.adapterPosition,1)
            }
        }

    }


    var callBack: MriListAdp.OnClickCallBack? = null

}
