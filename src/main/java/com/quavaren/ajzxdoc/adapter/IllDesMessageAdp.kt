/*
 * Shows a case record's images as a list, filling each row's ImageView through the project's
 * loadPic helper with that row's string.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.loadPic

/**
 * 病例明细的图片
 */
class IllDesMessageAdp(private val imgs: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.ill_item_img, imgs) {

    /**
     * The item string goes to loadPic unchanged; no empty check happens here.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemImg = helper.getView<ImageView>(R.id.itemImg)
        loadPic(itemImg, item)
    }
}
