/*
 * Shows each image address in the list as a thumbnail. Tapping a row opens PhotoViewMultiAty with
 * the whole list and the tapped index, so the viewer can start at that image.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.setDelayClickListener

class RemoteWaitFileAdp(private val datas:ArrayList<String>):BaseQuickAdapter<String,BaseViewHolder>(R.layout.remote_ask_wait_img_item,datas) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // A null item is loaded as an empty string rather than skipped.
        helper?.getView<ImageView>(R.id.wait_ask_img)?.loadPic(item?:"")
        if (helper != null) {
            helper.itemView?.setDelayClickListener {
                context.startActivity(Intent(context,PhotoViewMultiAty::class.java).apply {
                    putExtra("imgs",datas)
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects the row's current place in the list.
                    putExtra("cp",helper.adapterPosition)
                })
            }
        }
    }
}
