/*
 * A posted runnable that scrolls the list to its last row, with itemCount read at run time.
 */
package com.quavaren.ajzxdoc.adapter

internal class DiagnosisMessageListAdpScrollToBottom(internal val owner: DiagnosisMessageListAdpVoiceToWord): Runnable {
    override fun run() {
        owner.adapter.recyclerView.scrollToPosition(owner.adapter.itemCount - 1)
    }
}
