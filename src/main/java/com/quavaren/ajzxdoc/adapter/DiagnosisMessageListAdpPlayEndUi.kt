/*
 * On the UI thread, restores the row after playback ends: a full-duration label with the ″ mark,
 * progress reset, the playing flag cleared, the new_icon_voice3 image, then a full list refresh.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.R

internal class DiagnosisMessageListAdpPlayEndUi(internal val owner: DiagnosisMessageListAdpPlayEnd): Runnable {
    override fun run() {
        owner.owner.owner.itemLength.text = "${owner.owner.owner.item.voiceLength}″"
        owner.owner.owner.item.showVoiceLength = owner.owner.owner.item.voiceLength
        owner.owner.owner.item.isPlaying = false
        owner.owner.owner.itemVoiceImg.setImageResource(R.mipmap.new_icon_voice3)
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
