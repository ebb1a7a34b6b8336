/*
 * Shows a list of plain strings, one row per string, with each string written into the row's title
 * text view.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class RegularListAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.regular_item, datas) {
  override fun convert(helper: BaseViewHolder, item: String) {
    with(helper) {
      setText(R.id.itemTitle, item)
    }
  }
}
