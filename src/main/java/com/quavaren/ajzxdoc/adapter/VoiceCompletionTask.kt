/*
 * Runs when a voice clip finishes playing. It resets the row held by listener.playRunnable.click:
 * the full-length label, the idle icon, playing cleared, and the whole list redrawn.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.R

internal class VoiceCompletionTask(private val listener: VoiceCompletionListener): Runnable {
    /**
             *   语音播放结束监听
     */
    override fun run() {
        val click = listener.playRunnable.click
        click.itemLength.text = "${click.item?.voiceLength}″"
        click.itemVoiceImg.setImageResource(R.mipmap.new_icon_voice6)
        click.item?.isPlaying = false
        // A null voiceLength falls back to 0.
        click.item?.showVoiceLength = click.item?.voiceLength ?: 0
        click.adapter.notifyDataSetChanged()
    }
}
