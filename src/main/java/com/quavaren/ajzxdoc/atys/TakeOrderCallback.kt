/*
 * Handles the take-order response for the online chat. On success it shows a success dialog and
 * reloads the chat from its first history page. On failure the reaction depends on
 * OnlineChatAty.docRole: role 3 locks the reply controls and explains, role 2 is told it can still
 * reply and reloads after dismissing. Other roles get no UI change.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.TakeSucessDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction

class TakeOrderCallback(private val listener: ConfirmReplyClickListener, context: Context, showLoading: Boolean) :
    CustomAction<Any>(context, showLoading) {

    override fun httpSuccess(any: Any?) {
        TakeSucessDialog(listener.aty).show()
        // hisPage is reset before refreshData so the reload starts from page 1.
        listener.aty.hisPage = 1
        listener.aty.refreshData()
    }

    override fun httpErro(code: Int, message: String, data: Any?): Boolean {
        // The order is taken elsewhere. Confirm, new-order and remote-info areas are hidden and
        // only the can't-reply button shows.
        if (OnlineChatAty.docRole == 3) {
            val btCantReply = listener.aty.findViewById(R.id.btCantReply) as TextView
            btCantReply.visibility = View.VISIBLE
            val btConfirmReply = listener.aty.findViewById(R.id.btConfirmReply) as TextView
            btConfirmReply.visibility = View.GONE
            val loNewBo = listener.aty.findViewById(R.id.loNewBo) as LinearLayout
            loNewBo.visibility = View.GONE
            val loRemoteInfo = listener.aty.findViewById(R.id.loRemoteInfo) as RelativeLayout
            loRemoteInfo.visibility = View.GONE
            CommenDialogBuidler(listener.aty)
                .setDes("您的抢单回复失败，请检查该项咨询是否被团队医生回复！")
                .setYesText("我知道了")
                .setTitle("提示")
                .setDissButton(false).get()?.showit()
        } else if (OnlineChatAty.docRole == 2) {
            // Role 2 only hides the can't-reply button, so the doctor may keep replying.
            val btCantReply = listener.aty.findViewById(R.id.btCantReply) as TextView
            btCantReply.visibility = View.GONE
            val dialog = CommenDialogBuidler(listener.aty)
                .setDes("您的抢单回复失败，该咨询已被其他医生回复，但您仍可主动回复患者")
                .setYesText("我知道了")
                .setTitle("提示")
                .setDissButton(false)
                .get()
            // The refresh waits for dismissal, so it follows the user's acknowledgement. If get()
            // returns null, nothing refreshes.
            dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    listener.aty.hisPage = 1
                    listener.aty.refreshData()
                }
            })
            dialog?.showit()
        }
        return false
    }
}
