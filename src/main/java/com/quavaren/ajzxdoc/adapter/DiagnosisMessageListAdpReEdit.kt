/*
 * A tap handler that sends the bound message's content to the chat activity for editing, or an
 * empty string when the content is null.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpReEdit(internal val chatAty: OnlineDiagnosisChatAty, internal val item: OnlineMessageBean): View.OnClickListener {
    override fun onClick(view: View?) {
        chatAty.reEdit(item.content ?: "")
    }
}
