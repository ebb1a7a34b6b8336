/*
 * When playback completes, clears the MediaManager timer and hands the row reset to the UI thread,
 * since views must be changed there.
 */
package com.quavaren.ajzxdoc.adapter

import android.media.MediaPlayer
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager

internal class DiagnosisMessageListAdpVoiceCompletion(internal val owner: DiagnosisMessageListAdpPlayRunnable): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        MediaManager.clearTimer()
        owner.owner.activity.runOnUiThread(DiagnosisMessageListAdpVoiceCompleteUi(this))
    }
}
