/*
 * Lists drugs from the drug library with a package image, name and specification, and exposes the
 * btnDrug button to child click listeners.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.loadPic

//药品库list
class DrugAtyListAdp(private val datas : ArrayList<DrugInfoResponse>) : BaseQuickAdapter<DrugInfoResponse, BaseViewHolder>(R.layout.aty_normal_drug_item,datas),LoadMoreModule{
    init {
        //设置子控件监听事件，即可设置setOnItemChildClickListener
      addChildClickViewIds(R.id.btnDrug)
    }
    override fun convert(holder: BaseViewHolder, item: DrugInfoResponse) {
        //图片显示
        val iv = holder.getView<ImageView>(R.id.itemIcon)
        // A null image URL is passed as an empty string rather than null.
        iv.loadPic(item.drugPackImageUrl?:"")
        //两个text
        holder.setText(R.id.itemTitle,item.drugName.toString())
        holder.setText(R.id.itemGrouping,item.drugSpecifications.toString())
    }
}
