/*
 * A tap handler that asks the chat activity to resend the message bean captured when the row was
 * bound.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpResend(internal val chatAty: OnlineDiagnosisChatAty, internal val item: OnlineMessageBean): View.OnClickListener {
    override fun onClick(view: View?) {
        chatAty.resend(item)
    }
}
