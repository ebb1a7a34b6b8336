/*
 * Fills a grid cell with one image, loading each item string as a picture source into the row's
 * image view.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.loadPic

class RemoteSummaryImgAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.remote_ask_wait_img_item, datas) {
  override fun convert(helper: BaseViewHolder, item: String) {
    with(helper) {
      helper.getView<ImageView>(R.id.wait_ask_img)?.apply {
        loadPic(item)
      }
    }
  }
}
