/*
 * Posts each integer progress value to the UI thread as a ProgressUi runnable; the float progress
 * overload does nothing.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpPlayProgress(internal val owner: DiagnosisMessageListAdpPlayClickRunnable): MediaManager.PlayCallBack {
    override fun onPro(pro: Int) {
        owner.owner.activity.runOnUiThread(DiagnosisMessageListAdpPlayProgressUi(this, pro))
    }

    override fun onPro(progress: Float) {}
}
