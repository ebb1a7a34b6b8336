/*
 * Runs on its own thread and starts playback of the tapped item's URL, passing completion and
 * progress listeners that reach back through this runnable.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpPlayClickRunnable(internal val owner: DiagnosisMessageListAdpPlayClick, internal val position: Int): Runnable {
    override fun run() {
        MediaManager.playSound(owner.item.url, DiagnosisMessageListAdpPlayEnd(this), DiagnosisMessageListAdpPlayProgress(this))
    }
}
