/*
 * Drives a multi-type list from ContributionMuiltiBean items. The item's type is matched against
 * the two layouts registered at construction to choose which row layout to inflate.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.javabean.ContributionMuiltiBean

class ContributionMuiltAdp(private val datas:ArrayList<ContributionMuiltiBean>) :BaseMultiItemQuickAdapter<ContributionMuiltiBean,BaseViewHolder>(datas){
  init {
      addItemType(1,R.layout.aty_contribution_head)
      addItemType(2,R.layout.lo_recy)
  }
    override fun convert(helper: BaseViewHolder, item: ContributionMuiltiBean) {
        // Branches on the view type that the adapter resolved from the item's type, 1 or 2.
        when(helper?.itemViewType){
            1->{

            }
            2->{

            }
            else ->{
            }
        }
    }
}
