/*
 * Enables the chat activity's voice manager when the posted runnable runs.
 */
package com.quavaren.ajzxdoc.atys

class VoiceEnableRunnable(val listener: EmotionVoiceClickListener): Runnable {
    override fun run() {
        listener.aty.voiceManager.enable()
    }
}
