/*
 * Handles a tap on a voice row, with the same logic as the play click but its own runnable and
 * listeners. It releases any playing clip and restores labels, then stops if this clip was
 * playing, or otherwise starts it on a new thread and marks only this item.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpVoicePlayClick(internal val adapter: DiagnosisMessageListAdp, internal val helper: BaseViewHolder, internal val itemLength: TextView, internal val item: OnlineMessageBean, internal val activity: Activity, internal val itemVoiceImg: ImageView): (View) -> Unit {
    override fun invoke(it: View) {
        val position = helper.adapterPosition
        // A tap on the clip now playing stops it and returns; any other tap restores every playing
        // bean's full length before starting anew.
        if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
            MediaManager.release()
            for (bean in adapter.data) if (bean.isPlaying) bean.showVoiceLength = bean.voiceLength
            itemLength.text = item.voiceLength.toString() + "″"
            item.showVoiceLength = item.voiceLength
            if (MediaManager.getUrl().equals(item.url)) {
                item.isPlaying = false
                adapter.notifyDataSetChanged()
                return
            }
        }
        val runnable = DiagnosisMessageListAdpPlayRunnable(this, position)
        Thread(runnable).start()
        // Read before the loop clears all flags, so this item alone ends up toggled; for example,
        // true becomes false.
        val playing = item.isPlaying
        for (bean in adapter.data) {
            bean.isPlaying = false
        }
        item.isPlaying = !playing
        adapter.notifyDataSetChanged()
    }
}
