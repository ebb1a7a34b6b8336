/*
 * Shows plan items in two layouts keyed by view type. Type 1 lists several values in one line and
 * type 2 shows a single memo value; every row also shows the item name.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean

class ChatConfirmPlanListAdp(private val datas: ArrayList<DefaultPlanBean.Data.PlanInfoBean>) :
    BaseMultiItemQuickAdapter<DefaultPlanBean.Data.PlanInfoBean,BaseViewHolder>(datas){
    /**
     * Each item's type must be 1 or 2 to map to a registered layout.
     */
    init {
        addItemType(1,R.layout.chat_confirm_plan_list_item)
        addItemType(2,R.layout.default_plan_pro_textitem)
    }

    override fun convert(helper: BaseViewHolder, item: DefaultPlanBean.Data.PlanInfoBean) {
        helper.setText(R.id.itemTitle,item.itemName)
        // Branching on the holder's view type keeps each branch reading only views that exist in
        // its own layout.
        when(helper.itemViewType){
            1 -> {
                val rv=helper.getView<TextView>(R.id.itemContent)
                val buffer=StringBuffer()
                // values joined with "、"
                item.itemValue?.forEach {
                    // The first value goes in bare and later ones get the separator, so
                    // ["a","b","c"] becomes "a、b、c". A null or empty list yields empty text.
                    if (buffer.isEmpty()){
                        buffer.append(it)
                    }else{
                        buffer.append("、"+it)
                    }
                }
                rv.text=buffer.toString()
            }
            2 -> {
                helper.setText(R.id.itemMemo,item.value)
            }
        }
    }
}
