/*
 * Handles a tap on a message's recall control. Only a message whose upload progress is exactly 100
 * can be recalled, and only after a yes/no dialog; otherwise a toast reports that it is still
 * sending. On confirmation, a recall message goes out through the activity and the local item is
 * marked as Unsend.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class RecallClick(
    private val adapter: OnlineMessageListAdp,
    private val item: OnlineMessageBean?,
    private val chatAty: OnlineChatAty
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null item fails this check, because null == 100 is false, so it takes the
        // still-sending branch.
        if (item?.upProgress == 100) {
            CommenDialogBuidler(adapter.context)
                .setTitle("是否撤回该消息？")
                .setYesText("确定")
                .setNoText("取消")
                .setIsRect(true)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        // The recall is sent as a new message of type Unsend whose content is the
                        // recalled message's server id, by which the patient finds it.
                        val mes = OnlineMessageBean().apply {
                            content = item?.serverId?.toString()
                            messageType = OnlineMessageBean.Unsend
                        }
                        chatAty.sendOnlineMessage(mes)
                        // Changing the local item's type makes its row render as recalled on the
                        // next redraw.
                        item?.messageType = OnlineMessageBean.Unsend
                        // The whole list is rebound because this listener keeps no row position.
                        adapter.notifyDataSetChanged()

                    }
                })
                ?.get()?.showit()
        } else {
            "发送中".Toast()
        }
    }
}
