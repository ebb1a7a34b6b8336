/*
 * The background-thread body started by the voice play click; it hands the item URL and this
 * runnable's completion and progress listeners to MediaManager.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpPlayRunnable(internal val owner: DiagnosisMessageListAdpVoicePlayClick, internal val position: Int): Runnable {
    override fun run() {
        MediaManager.playSound(owner.item.url, DiagnosisMessageListAdpVoiceCompletion(this), DiagnosisMessageListAdpVoiceProgress(this))
    }
}
