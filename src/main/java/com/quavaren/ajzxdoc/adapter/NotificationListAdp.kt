/*
 * Binds message records into a paged list row: title, creation time and content, plus an unread
 * marker.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean

class NotificationListAdp(private val datas: ArrayList<MessageListBean.Content>) : BaseQuickAdapter<MessageListBean.Content, BaseViewHolder>(R.layout.notiification_item, datas), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MessageListBean.Content) {
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.dateTime, item.createTime)
        helper.setText(R.id.des, item.content)

        // Only an explicit false shows the marker; a null readFlag hides it, the same as true.
        helper.setVisible(R.id.readTag, item.readFlag == false)
    }
}
