/*
 * Toggles voice mode for the chat input. It closes the keyboard and flips isShowVoice. Only when
 * the keyboard isn't already showing does it show or hide the voice panel, based on the
 * container's visibility.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.KeyboardUtil

internal class VoiceToggleClickListener(val aty: OnlineDiagnosisChatAty) : View.OnClickListener {

    override fun onClick(v: View) {
        KeyboardUtil.closeKeyboard(aty.findViewById<EditText>(R.id.edit_text))
        aty. isShowVoice = !aty.isShowVoice
        // While the keyboard is up, the panel is left to KeyboardChangeListener.keyBoardHide,
        // which shows it if isShowVoice is now true.
        if (!aty.isKeyShowing) {
            val container = aty.findViewById<RelativeLayout>(R.id.container)
            if (container.visibility == View.GONE) {
                aty.voiceManager.show()
                aty.mManager.hideEmotionLayout(false)
                aty.findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.icon_online_blue)
                container.post(VoiceToggleEnableRunnable(this))
                aty.scrollToLast()
            } else {
                aty.voiceManager.hide()
                aty.findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.news_icon_voice)

                container.visibility = View.GONE
            }
        }
    }
}
