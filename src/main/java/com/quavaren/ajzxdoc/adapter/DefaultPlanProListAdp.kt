/*
 * Binds the plan-info rows of a default plan. All rows share one layout, and the constructor's
 * type, not the item type, sets the title colour and the value's left margin. The value shown is
 * the itemValue list joined with 、, or the single value field when that list is null or empty.
 * DefaultRemoteListAdp builds it with type 2.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.tagView.Utils
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean

/**
 * Both item types map to the same layout, so an item's own type changes only the view type the
 * base adapter uses, not how the row looks.
 */
class DefaultPlanProListAdp(private val datas: ArrayList<DefaultPlanBean.Data.PlanInfoBean>, private val type: Int) : BaseMultiItemQuickAdapter<DefaultPlanBean.Data.PlanInfoBean, BaseViewHolder>(datas){
    init {
        addItemType(1, R.layout.default_plan_pro_item)
        addItemType(2,  R.layout.default_plan_pro_item)
    }
    override fun convert(helper: BaseViewHolder, item: DefaultPlanBean.Data.PlanInfoBean) {
        helper.setText(R.id.itemTitle, item.itemName)
        val value = helper.getView<TextView>(R.id.itemContent)
        val itemTvTitle = helper.getView<TextView>(R.id.itemTitle)
        // Type 1 uses grey #777777 with a 10dp left margin, type 2 uses darker #333333 with 24dp,
        // and any other type uses grey with 24dp. Every branch sets a 10dp right margin, and toInt
        // drops the fraction of the pixel value.
        when(type){
            1->{
                itemTvTitle?.setTextColor(Color.parseColor("#777777"))
                var params = value?.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(Utils.dp2px(context, 10f).toInt(), 0, Utils.dp2px(context, 10f).toInt(), 0);
            }
            2->{
                itemTvTitle?.setTextColor(Color.parseColor("#333333"))
                var params = value?.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(Utils.dp2px(context, 24f).toInt(), 0, Utils.dp2px(context, 10f).toInt(), 0);
            }
            else ->  {
                itemTvTitle?.setTextColor(Color.parseColor("#777777"))
                var params = value?.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(Utils.dp2px(context, 24f).toInt(), 0, Utils.dp2px(context, 10f).toInt(), 0);
            }
        }

        if(item.itemValue.isNullOrEmpty()){
            helper.setText(R.id.itemContent, item.value)
        }else{
            // Entries are separated by 、 with none before the first, so [A, B, C] becomes A、B、C.
            val buffer = StringBuffer()
            item.itemValue?.forEachIndexed { i, next ->
                if(i == 0) {buffer.append("$next")}else {buffer.append("、" + next)}
            }
            helper.setText(R.id.itemContent, buffer.toString())

        }
    }



}
