/*
 * Tap on recall: only a message whose upload progress is exactly 100 may be recalled. Any other
 * value shows a sending toast; otherwise a confirm dialog runs the recall callback.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpRecallClick(internal val adapter: DiagnosisMessageListAdp, internal val item: OnlineMessageBean, internal val chatAty: OnlineDiagnosisChatAty): View.OnClickListener {
    override fun onClick(view: View?) {
        // For example, 99 stops here and 100 goes on.
        if (item.upProgress != 100) {
            Toast("发送中")
            return
        }
        CommenDialogBuidler(adapter.context)
                .setTitle("是否撤回该消息？")
                .setYesText("确定")
                .setNoText("取消")
                .setIsRect(true)
                .setCallBack(DiagnosisMessageListAdpRecallCallback(this))
                ?.get()
                ?.showit()
    }
}
