/*
 * Scrolls the list to its last row, using the item count read when this runs.
 */
package com.quavaren.ajzxdoc.adapter

internal class DiagnosisMessageListAdpRetryScroll(internal val owner: DiagnosisMessageListAdpRetryVoiceToWord): Runnable {
    override fun run() {
        owner.adapter.recyclerView.scrollToPosition(owner.adapter.itemCount - 1)
    }
}
