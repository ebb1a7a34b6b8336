/*
 * Posts each integer progress value to the UI thread for the tapped item; the float overload does
 * nothing.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpVoiceProgress(internal val owner: DiagnosisMessageListAdpPlayRunnable): MediaManager.PlayCallBack {
    override fun onPro(pro: Int) {
        owner.owner.activity.runOnUiThread(DiagnosisMessageListAdpVoiceProgressUi(this, pro))
    }

    override fun onPro(progress: Float) {}
}
