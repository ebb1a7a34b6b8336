package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

/**
 * Finds the bean by the position captured at click time, not by the bound item.
 */
internal class DiagnosisMessageListAdpVoiceProgressUi(internal val owner: DiagnosisMessageListAdpVoiceProgress, internal val progress: Int): Runnable {
    override fun run() {
        (owner.owner.owner.adapter.data[owner.owner.position] as OnlineMessageBean).showVoiceLength = progress
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
