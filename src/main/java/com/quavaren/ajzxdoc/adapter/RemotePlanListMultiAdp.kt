/*
 * Shows name and content pairs as rows whose layout depends on each item's type: 2 uses the time
 * layout, while -1, 1, 3 and 4 use the tag layout. Every row, whatever its layout, gets the item
 * name in itemTitle and the content in itemDes.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempMultiBean

class RemotePlanListMultiAdp(private val datas: ArrayList<TempMultiBean>, private val type: Int) : BaseMultiItemQuickAdapter<TempMultiBean, BaseViewHolder>(datas) {

  init {
    addItemType(-1, R.layout.manager_plan_tag_item)
    addItemType(1, R.layout.manager_plan_tag_item)
    addItemType(2, R.layout.manager_plan_time_item)
    addItemType(3, R.layout.manager_plan_tag_item)
    addItemType(4, R.layout.manager_plan_tag_item)
  }

  override fun convert(helper: BaseViewHolder, item: TempMultiBean) = with(helper) {
    setText(R.id.itemTitle, item.name)
    val name = helper.getView<TextView>(R.id.itemTitle)
    val value = helper.getView<TextView>(R.id.itemDes)
    name?.text = item.name
    value?.text = item.content
  }
}
