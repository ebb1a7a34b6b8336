/*
 * The UI-thread reset after playback ends: full-duration label, the new_icon_voice6 image, playing
 * flag off, progress back to full length, then a refresh of the whole list.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.R

internal class DiagnosisMessageListAdpVoiceCompleteUi(internal val owner: DiagnosisMessageListAdpVoiceCompletion): Runnable {
    override fun run() {
        owner.owner.owner.itemLength.text = "${owner.owner.owner.item.voiceLength}″"
        owner.owner.owner.itemVoiceImg.setImageResource(R.mipmap.new_icon_voice6)
        owner.owner.owner.item.isPlaying = false
        owner.owner.owner.item.showVoiceLength = owner.owner.owner.item.voiceLength
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
