package com.quavaren.ajzxdoc.adapter

/**
 * Writes progress into the bean of the tapped row, wherever it stands in the list now.
 */
internal class DiagnosisMessageListAdpPlayProgressUi(internal val owner: DiagnosisMessageListAdpPlayProgress, internal val progress: Int): Runnable {
    override fun run() {
        owner.owner.owner.item.showVoiceLength = progress
        owner.owner.owner.adapter.notifyDataSetChanged()
    }
}
