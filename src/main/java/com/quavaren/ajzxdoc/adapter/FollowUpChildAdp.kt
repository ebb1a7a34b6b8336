/*
 * Binds each JgChildBean row into follow_file_jg_item, writing name, subName and contentS into
 * three text views. The constructor's type decides editability: any value other than 1 disables
 * the content field and the unit button, while 1 leaves the layout's own settings alone.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.JgChildBean

/**
 * 随访复诊列表二级RecyclerView
 */
class FollowUpChildAdp(private val datas: ArrayList<JgChildBean>, val type: Int) :
    BaseQuickAdapter<JgChildBean, BaseViewHolder>(R.layout.follow_file_jg_item, datas) {

    override fun convert(helper: BaseViewHolder, item: JgChildBean) {
        item.let {
            helper.setText(R.id.itemName, it.name)
            helper.setText(R.id.etContent, it.subName)
            helper.setText(R.id.itemUnit, it.contentS)

            val et = helper.getView<TextView>(R.id.etContent)
            val bt = helper.getView<View>(R.id.btUnit)
            //type不为1时只读
            if (type != 1) {
                et.isEnabled = false
                // Clearing both focus flags stops the field taking focus by key or touch, so no
                // keyboard opens even though the text still shows.
                et.isFocusable = false
                et.isFocusableInTouchMode = false
                bt.isClickable = false
            }
        }
    }
}
