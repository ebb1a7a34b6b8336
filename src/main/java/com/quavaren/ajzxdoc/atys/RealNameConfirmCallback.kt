/*
 * Runs when the doctor agrees to remind an unverified patient: shows a confirmation toast, then
 * builds a RealName message with a fixed notice, the isBlockUnSend flag and the current time, and
 * sends it to the team.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.utils.TimeUtil

class RealNameConfirmCallback(val click: RealNameClickListener) : CommonDialog.YesCallBack {
    override fun yes() {
        Toast("已通知患者实名认证")
        val bean = RemoteMessageBean()
        bean.messageType = RemoteMessageBean.RealName
        bean.content = "根据相关法规，问诊咨询类服务需要提供实名信息。请确保提供的信息真实可靠，以确保问诊中，诊疗建议、药品使用的有效性和安全性。同时，这些信息将受到严格保密，仅在医疗行为合法合规的情况下被使用。点我进行“实名认证”"
        bean.isBlockUnSend = true
        bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
        // Uses the same teamId as other chat messages; nothing is sent if the screen has no
        // presenter.
        click.aty.presenter?.sendMsg(bean, click.aty.teamId)
    }
}
