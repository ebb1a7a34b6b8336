package com.quavaren.ajzxdoc.adapter

import com.bm.library.PhotoView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ChatPhotoViewAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.loadPic

/**
 * Pages of ChatPhotoViewAty: one zoomable chat image per page; a tap on the image closes the viewer.
 */
class ChatPhotoAdp(imgs: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_photo, imgs) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val photo = holder.getView<PhotoView>(R.id.photo)
        photo.loadPic(item)
        photo.enable()
        photo.setOnClickListener { (context as? ChatPhotoViewAty)?.finish() }
    }
}
