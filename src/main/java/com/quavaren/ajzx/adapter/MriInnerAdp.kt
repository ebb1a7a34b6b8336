/*
 * Shows the innermost MRI entries in two layouts chosen by each item's type: type 1 joins name and
 * value with a colon in one view, and type 2 puts the name and the value in separate views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.MRIListBean

class MriInnerAdp(private val datas: ArrayList<MRIListBean.Data.ImgData.ImgItem> ) : BaseMultiItemQuickAdapter<MRIListBean.Data.ImgData.ImgItem, BaseViewHolder>(datas){

    init {
        addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }
    override fun convert(helper: BaseViewHolder, item: MRIListBean.Data.ImgData.ImgItem) {

        when(helper.itemViewType){
            1->{
                // String templates print a null name or value as the text "null".
                helper.setText(R.id.tv,"${item.itemName}:${item.itemValue}")
            }
            2->{
                helper.setText(R.id.tv,"${item.itemName}")
                helper.setText(R.id.tvRight,"${item.itemValue}")
            }
        }

    }

}
