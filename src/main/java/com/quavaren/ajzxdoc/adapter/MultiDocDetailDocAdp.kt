/*
 * Binds each doctor of a multi-doctor record to a row showing the doctor's head image, name,
 * title, and a combined teaching title and hospital line.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.loadIOHead

class MultiDocDetailDocAdp(private val datas:ArrayList<MultiDocListResponse.Content.Doctor>)
    :BaseQuickAdapter<MultiDocListResponse.Content.Doctor,BaseViewHolder>(R.layout.aty_multidoc_detail_doc_item,datas){
    override fun convert(holder: BaseViewHolder, item: MultiDocListResponse.Content.Doctor) {
        holder.getView<ImageView>(R.id.itemAva).loadIOHead(item.doctorHeadImg)
        holder.setText(R.id.itemName,item.doctorName)
        holder.setText(R.id.itemTitle,item.doctorTitleDesc)
        if(item.doctorTitleDesc?.isBlank() == true){

        }else{
        }
        // A null teaching title becomes an empty string, so the line reads " | " followed by the
        // hospital. A null hospitalName would appear as the text null, because string templates
        // print null that way.
        holder.setText(R.id.itemHos,"${item.teachingTitleDesc?:""} | ${item.hospitalName}")
    }
}
