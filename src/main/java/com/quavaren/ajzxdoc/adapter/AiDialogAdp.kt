/*
 * Adapter for nodule rows in the AI result dialog: each row shows the nodule count, a three-column
 * grid of images, and a nested list of diagnoses. An image tap reports both positions through
 * imgClick.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse

/**
 * description:
 */
class AiDialogAdp (private val datas: ArrayList<AiDetailResponse.Nodule>, private val imgClick:(Int,Int)->Unit): BaseQuickAdapter<AiDetailResponse.Nodule, BaseViewHolder>(R.layout.aty_ai_dialog_item, datas){
    override fun convert(holder:BaseViewHolder, item: AiDetailResponse.Nodule) {
        //文本。显示结节数目
        holder.setText(R.id.itemHint,"甲状腺结节数目：(${item.noduleNum})个")
        val dialogImgRv = holder.getView<RecyclerView>(R.id.imgList)
        // A new layout manager and child adapter are created on every bind, so a reused row never
        // shows the previous item's images.
        dialogImgRv.layoutManager= GridLayoutManager(context,3)
        val imgAdp = AiDialogChildImgAdp(item.imgList)
        dialogImgRv.adapter=imgAdp
        // The callback gets the tapped image's index first and the outer row's position second.
        imgAdp.setOnItemClickListener { adapter, view, position ->
            imgClick(position,holder.adapterPosition)
        }
        val dialogChildRv = holder.getView<RecyclerView>(R.id.childList)
        dialogChildRv.layoutManager=LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        // The diagnoses are copied into a new list, so a null diagnoses field gives an empty child
        // list.
        val al=ArrayList<AiDetailResponse.Nodule.Diagnose>()
        item.diagnoses?.let { al.addAll(it) }
        val adp = AiDialogChildAdp(al)
        dialogChildRv.adapter= adp
    }
}
