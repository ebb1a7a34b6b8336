/*
 * Shows one row per string from the given list, writing each string into the row's itemName text
 * view.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

class RemoteConfirmBottomAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.remote_msg_confirm_bottom_item, datas) {
  override fun convert(helper: BaseViewHolder, item: String) {
    with(helper) { setText(R.id.itemName, item) }
  }
}
