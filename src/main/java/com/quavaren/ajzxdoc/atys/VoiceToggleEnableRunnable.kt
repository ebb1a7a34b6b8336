/*
 * Enables the voice panel once VoiceToggleClickListener has posted it after showing the panel.
 */
package com.quavaren.ajzxdoc.atys

internal class VoiceToggleEnableRunnable(private val owner: VoiceToggleClickListener) : Runnable {
    override fun run() {
        owner.aty.voiceManager.enable()
    }

}
