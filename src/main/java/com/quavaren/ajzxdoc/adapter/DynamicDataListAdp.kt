/*
 * Shows name and value rows from DynamicDetailBean logs, styled by the type given at construction.
 * With type 1, text is dark, and a flagged row shows a marker and opens a detail dialog on click.
 * Any other type gives grey text and no marker.
 */
package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.DynamicDesDialog
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean
import com.quavaren.ajzxdoc.setDelayClickListener

/**动态数据列表
 */
class DynamicDataListAdp(private val datas:ArrayList<DynamicDetailBean.Log>,
                         private val type: Int): BaseQuickAdapter<DynamicDetailBean.Log,BaseViewHolder>(R.layout.dynamic_detail_list_item,datas) {

    var callback:(()->Unit)?=null
    override fun convert(helper: BaseViewHolder, item: DynamicDetailBean.Log) {
        helper?.setText(R.id.title, item?.dataName)
        helper?.setText(R.id.tag, item?.dataValue)
        if (type==1){
            helper?.setTextColor(R.id.title, Color.parseColor("#333333"))
            helper?.setTextColor(R.id.tag, Color.parseColor("#333333"))
            // Only an exact true counts as flagged; null or false take the unflagged branch.
            if (item?.resultsType == true){//是否有标记
                helper?.setGone(R.id.itemTag,false)
                helper?.itemView?.setDelayClickListener {
                    // Missing name, remark or value are passed to the dialog as empty strings.
                    DynamicDesDialog(item?.dataName?:"",item?.remark?:"",
                        item?.dataValue?:"",context).show()
                }
            }else{
                helper?.setGone(R.id.itemTag,true)
                // Clearing the listener stops a recycled row that was flagged earlier from still
                // opening the dialog.
                helper?.itemView?.setOnClickListener(null)
            }
        }else{
            helper?.setTextColor(R.id.title, Color.parseColor("#777777"))
            helper?.setTextColor(R.id.tag, Color.parseColor("#777777"))
            helper?.setGone(R.id.itemTag,true)
        }
    }
}
