/*
 * A click listener that forwards any tap to the chat activity's leaveClick, ignoring which view
 * was tapped.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty

internal class DiagnosisMessageListAdpLeaveClick10(internal val chatAty: OnlineDiagnosisChatAty): View.OnClickListener {
    override fun onClick(view: View?) {
        chatAty.leaveClick()
    }
}
