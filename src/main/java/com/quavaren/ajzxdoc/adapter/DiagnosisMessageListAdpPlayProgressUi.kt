package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

/**
 * Writes progress into the bean at the position captured when playback started.
 */
internal class DiagnosisMessageListAdpPlayProgressUi(internal val owner: DiagnosisMessageListAdpPlayProgress, internal val progress: Int): Runnable {
    override fun run() {
        (owner.owner.owner.adapter.data[owner.owner.position] as OnlineMessageBean).showVoiceLength = progress
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
