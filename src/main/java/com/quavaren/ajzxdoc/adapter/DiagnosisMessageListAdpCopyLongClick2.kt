/*
 * A long-press listener that builds the same copy dialog as the first one but wires it to the
 * second copy callback.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.TextView
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler

internal class DiagnosisMessageListAdpCopyLongClick2(internal val adapter: DiagnosisMessageListAdp, internal val tvContent: TextView): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // If setCallBack or get yields null, the safe calls skip showing the dialog and the press
        // still returns false.
        CommenDialogBuidler(adapter.context)
                .setTitle("复制该消息？")
                .setYesText("确定")
                .setNoText("取消")
                .setIsRect(true)
                .setCallBack(DiagnosisMessageListAdpCopyCallback2(this))
                ?.get()
                ?.showit()
        return false
    }
}
