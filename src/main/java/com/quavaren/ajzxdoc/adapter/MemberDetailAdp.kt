/*
 * Lists completed service records in a multi-type list, picking each row's layout from the item's
 * type and filling in a label, patient avatar, finish time and patient name.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean
import com.quavaren.ajzxdoc.loadPic

class MemberDetailAdp(private val datas:ArrayList<MemberDetaiLBean.CompleteService>)
    : BaseMultiItemQuickAdapter<MemberDetaiLBean.CompleteService, BaseViewHolder>(datas){
         /**
          * Types 1 and 2 share the online layout and type 3 uses the expert face layout. All three
          * types are bound by the single convert below.
          */
         init {
             addItemType(1,R.layout.member_detail_list_item_online)
             addItemType(2,R.layout.member_detail_list_item_online)
             addItemType(3,R.layout.expert_face_list_item)
         }
    override fun convert(helper: BaseViewHolder, item: MemberDetaiLBean.CompleteService) {
        // Only type 1 is labelled 在线咨询; types 2 and 3 both read 随访管理.
        helper?.setText(R.id.itemLabel,
            if(item.itemType == 1)
            "在线咨询"
            else
            "随访管理"
        )
        // A missing head image is passed on as an empty string instead of null.
        helper.getView<ImageView>(R.id.itemAva)?.loadPic(item?.patientHeadImg?:"")
        helper?.setText(R.id.itemTime,item.overTime)
        helper?.setText(R.id.itemName,item.patientName)

    }
}
