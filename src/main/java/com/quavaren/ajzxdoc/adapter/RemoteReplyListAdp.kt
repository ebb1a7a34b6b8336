/*
 * Shows options as checkbox rows; each bind sets the box's label from the item's name and its tick
 * from isChecked, so a recycled row shows the current item's state.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.RemoteReplyBean

class RemoteReplyListAdp(private val datas: ArrayList<RemoteReplyBean>) : BaseQuickAdapter<RemoteReplyBean, BaseViewHolder>(R.layout.remote_reply_item, datas) {
  override fun convert(helper: BaseViewHolder, item: RemoteReplyBean) = with(helper) {
    helper.getView<CheckBox>(R.id.itemCb)?.isChecked = item.isChecked
    helper.getView<CheckBox>(R.id.itemCb)?.text = item.name
  }
}
