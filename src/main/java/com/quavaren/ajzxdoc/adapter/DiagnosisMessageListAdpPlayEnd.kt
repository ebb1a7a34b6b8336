/*
 * A completion listener that clears the MediaManager timer, then posts the row reset to the UI
 * thread, because Android views may only be changed there.
 */
package com.quavaren.ajzxdoc.adapter

import android.media.MediaPlayer
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpPlayEnd(internal val owner: DiagnosisMessageListAdpPlayClickRunnable): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        MediaManager.clearTimer()
        owner.owner.activity.runOnUiThread(DiagnosisMessageListAdpPlayEndUi(this))
    }
}
