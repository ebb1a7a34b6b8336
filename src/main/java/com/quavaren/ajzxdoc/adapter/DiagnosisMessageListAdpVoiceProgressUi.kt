package com.quavaren.ajzxdoc.adapter

/**
 * Writes progress into the bound item of the tapped row, wherever it stands in the list now.
 */
internal class DiagnosisMessageListAdpVoiceProgressUi(internal val owner: DiagnosisMessageListAdpVoiceProgress, internal val progress: Int): Runnable {
    override fun run() {
        owner.owner.owner.item.showVoiceLength = progress
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
