/*
 * Handles the reply to the accept request made from the accept dialog. On success it shows the
 * hint and new-suggestion areas, re-enables actions and message withdrawal on the chat screen, and
 * sends a Take message to the team. On failure it shows a one-button info dialog with the server's
 * message.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean

class AcceptCustomAction(val outer: AcceptDialogCallBack, context: Context, showDialog: Boolean) :
    CustomAction<Boolean>(context, showDialog) {
    override fun httpSuccess(result: Boolean?) {
        Toast("接单成功")
        val loHin = outer.aty.findViewById<RelativeLayout>(R.id.loHint)
        loHin.visibility = View.VISIBLE
        val newBo = outer.aty.findViewById<LinearLayout>(R.id.loNewBo)
        newBo.visibility = View.VISIBLE
        //设置按钮可以点击
        outer.aty.canOp = true
        //可以撤回了
        ChatAty.couldUnSend = true
        val bean = RemoteMessageBean()
        bean.messageType = RemoteMessageBean.Take
        // The safe call means no Take message is sent when the chat screen has no presenter, even
        // though the screen has already switched to the accepted state.
        outer.aty.presenter?.sendMsg(bean, outer.aty.teamId)

    }

    override fun httpErro(code: Int, message: String, result: Boolean?): Boolean {
        CommenDialogBuidler(outer.aty)
            .setTitle("提示")
            .setDes(message)
            .setYesText("知道了")
            .setNoText("")
            .setCallBack(NoopYesCallBack())
            .get()?.showit()
        return false
    }

}
