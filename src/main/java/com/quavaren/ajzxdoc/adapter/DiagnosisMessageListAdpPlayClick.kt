/*
 * Handles a tap on a voice message by stopping any current playback and resetting labels. It then
 * either stops, if this clip was playing, or starts this clip on a new thread whose listeners
 * update the row on the UI thread.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpPlayClick(internal val adapter: DiagnosisMessageListAdp, internal val helper: BaseViewHolder, internal val itemLength: TextView, internal val item: OnlineMessageBean, internal val activity: Activity, internal val itemVoiceImg: ImageView): (View) -> Unit {
    override fun invoke(it: View) {
        val position = helper.adapterPosition
        // If something is playing, it is released and every bean marked playing gets its full
        // length back; a tap on the clip now playing ends here.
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
        val runnable = DiagnosisMessageListAdpPlayClickRunnable(this, position)
        Thread(runnable).start()
        // Saved before the loop clears every flag, so only this item can end up marked; for
        // example, false becomes true.
        val playing = item.isPlaying
        for (bean in adapter.data) {
            bean.isPlaying = false
        }
        item.isPlaying = !playing
        adapter.notifyDataSetChanged()
    }
}
