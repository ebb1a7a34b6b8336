/*
 * Answers the accept prompt on the chat screen: declining closes the screen, while agreeing sends
 * the accept request for the screen's plan and hands the reply to AcceptCustomAction.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.url.Api

class AcceptDialogCallBack(val aty: ChatAty) : CommonDialog.YesCallBack {

    override fun no() {
        aty.finish()
    }

    override fun yes() {
        Api.followAccept(true, aty.planId, null)?.subscribe(AcceptCustomAction(this, aty, true))
    }
}
