/*
 * On click, requests taking this chat's consultation order and routes the response to
 * TakeOrderCallback with loading shown.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import com.quavaren.ajzxdoc.http.url.Api

class ConfirmReplyClickListener(val aty: OnlineChatAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        Api.onlineTakeOrder(aty.consultId)?.subscribe(TakeOrderCallback(this, aty, true))
    }
}
