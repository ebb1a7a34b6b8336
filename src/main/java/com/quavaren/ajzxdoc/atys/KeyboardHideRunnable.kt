/*
 * Enables the voice panel once KeyboardChangeListener has posted it after the keyboard hides.
 */
package com.quavaren.ajzxdoc.atys

internal class KeyboardHideRunnable(private val owner: KeyboardChangeListener) : Runnable {
    override fun run() {
        owner.aty.voiceManager.enable()
    }

}
