/*
 * Confirm action of the recall dialog: removes an image message's pictures from the photo viewer's
 * shared list, sends a recall message carrying the server id, and marks the row as recalled.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.atys.ChatPhotoViewAty
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpRecallCallback(internal val owner: DiagnosisMessageListAdpRecallClick): CommonDialog.YesCallBack {
    override fun yes() {
        if (owner.item.messageType == OnlineMessageBean.sendIMG) {
            owner.item.picUrls.forEach {
                ChatPhotoViewAty.imgs.remove(it)
            }
        }
        val bean = OnlineMessageBean()
        bean.content = owner.item.serverId?.toString()
        bean.messageType = OnlineMessageBean.unsend
        owner.chatAty.sendOnlineMessage(bean)
        // Checked before messageType is overwritten below, otherwise the text-type test could
        // never match.
        if (owner.item.messageType == OnlineMessageBean.sendText)
            owner.item.canReEdit = true
        owner.item.messageType = OnlineMessageBean.unsend
        owner.adapter.notifyDataSetChanged()
    }
}
