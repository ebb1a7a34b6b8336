/*
 * Offers one entry point that takes an ImageView button and a TextView named voiceText.
 */
package com.quavaren.ajzxdoc.customview

import android.widget.ImageView
import android.widget.TextView

class TeachOnlineInputManager {

    fun bindSwitchButton(button: ImageView, voiceText: TextView) {

    }
}
