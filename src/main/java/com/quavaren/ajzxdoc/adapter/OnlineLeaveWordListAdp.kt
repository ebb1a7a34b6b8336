/*
 * Binds leave-word messages into a list with two row layouts, chosen by each bean's item type.
 * Every row shows the message text, the patient name, an avatar and a time label. The time label
 * appears only when the row's time is far enough past the previous row's time.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.OnlineLeaveMessageBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.utils.ChatTimeUtils
import com.quavaren.ajzxdoc.utils.TimeUtil

class OnlineLeaveWordListAdp(private val datas: ArrayList<OnlineLeaveMessageBean>,private var patientName:String)
    : BaseMultiItemQuickAdapter<OnlineLeaveMessageBean, BaseViewHolder>(datas) {
    /**
     * BaseMultiItemQuickAdapter picks a layout by each bean's itemType. Type 1 uses the send
     * layout and type 2 uses the receive layout.
     */
    init {
        this.addItemType(1, R.layout.msg_sendtext_leave)
        this.addItemType(2, R.layout.msg_rectext_leave)

    }

    override fun convert(holder: BaseViewHolder, item: OnlineLeaveMessageBean) {
        // Only type-1 rows fill in the sender's user name.
        if(holder.itemViewType == 1){
            holder.setText(R.id.tvFromDoc,item.userName)
        }
        holder.setText(R.id.tvMsgContent,item.message?:"")
        holder.getViewOrNull<TextView>(R.id.tvPatinetName)?.setText(patientName)
        val headImg = holder.getView<ImageView>(R.id.userAva)
        headImg.loadIOHead(item.headImg ?: "")
        var tvDateTime =holder.getViewOrNull<TextView>(R.id.tvDateTime)
        if(tvDateTime ==null){
            tvDateTime =holder.getViewOrNull<TextView>(R.id.tvDateTime)
        }
        // The current row uses createTime, while the previous row uses messageTime. The first row
        // compares against 0, so its label is normally shown.
        val timeNode1 = TimeUtil.timeStrTo10Stamp(data[holder.adapterPosition].createTime,"yyyy-MM-dd HH:mm:ss")
        val timeNode2e=  if(holder.adapterPosition>0)TimeUtil.timeStrTo10Stamp(data[holder.adapterPosition-1].messageTime,"yyyy-MM-dd HH:mm:ss")else 0L //上一个时间
        val timeNodeChat=timeNode1- timeNode2e

        // Example: a difference of 400000 gives 400000 / 1000 = 400, which is over 300, so the
        // label shows. A difference of 200000 gives 200, so the label is hidden.
        if(timeNodeChat/1000>300){
            tvDateTime?.visibility=View.VISIBLE
        }else{
            tvDateTime?.visibility=View.GONE
        }
        // The text is set even when the label is hidden.
        tvDateTime?.text=ChatTimeUtils.doTime(timeNode1)
    }

}
