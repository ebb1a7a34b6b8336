package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class VoiceItemClick(
    private val adapter: OnlineMessageListAdp,
    private val helper: BaseViewHolder?,
    private val itemLength: TextView,
    private val item: OnlineMessageBean?,
    private val activity: Activity,
    private val itemVoiceImg: ImageView
) :
    (View) -> Unit {
    /**
     * The progress callback writes to this row's own item, so rows inserted or removed meanwhile are
     * not touched.
     */
    override fun invoke(it: View) {
        //正在播放时再次点击 先停止当前播放
        // If any voice is playing, it is stopped, and this row's label goes back to its full
        // length.
        if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
            MediaManager.release()
            adapter.data.forEach { if (it.isPlaying) it.showVoiceLength = it.voiceLength }
            itemLength.text = "${item?.voiceLength}″"
            item?.showVoiceLength = item?.voiceLength ?: 0
            // A click on the voice that is playing only stops it. A click on another row goes on
            // and starts that row's voice.
            if (MediaManager.getUrl().equals(item?.url)) {
                item?.isPlaying = false
                adapter.notifyDataSetChanged()
                return//停止播放 不继续播放新的语音
            }
        }
        // playSound is called off the UI thread. Both callbacks switch to the UI thread before
        // they touch views or adapter data.
        Thread {
            MediaManager.playSound(
                item?.url,
                MediaPlayer.OnCompletionListener {   //播放完成
                    MediaManager.clearTimer()
                    activity.runOnUiThread {
                        itemLength.text = "${item?.voiceLength}″"
                        item?.showVoiceLength = item?.voiceLength ?: 0
                        item?.isPlaying = false
                        itemVoiceImg.setImageResource(R.mipmap.new_icon_voice3)
                        adapter.notifyDataSetChanged()
                    }
                },
                //计时回调 进度条
                MediaManager.PlayCallBack {
                    // Progress ticks set showVoiceLength on this row's item.
                    activity.runOnUiThread {
                        item?.showVoiceLength = it
                        adapter.notifyDataSetChanged()
                    }
                }
            )
        }.start()
        //只保留当前条目的播放状态并切换
        val w = item?.isPlaying == true
        // Only one row is marked as playing: all rows are cleared, then this row flips from its
        // earlier state.
        adapter.data.forEach { it.isPlaying = false }
        item?.isPlaying = !w
        adapter.notifyDataSetChanged()
    }
}
