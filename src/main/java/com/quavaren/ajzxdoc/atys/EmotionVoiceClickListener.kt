/*
 * Toggles the chat screen's voice input panel. It closes the keyboard and flips isShowVoice, then
 * uses the container's visibility to choose between showing the voice panel (emotion layout
 * hidden, blue icon, scroll to last) and hiding it.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.KeyboardUtil

class EmotionVoiceClickListener(val aty: OnlineChatAty) :View.OnClickListener{
    override fun onClick(v: View?) {
        KeyboardUtil.closeKeyboard(aty.findViewById<EditText>(R.id.edit_text))
        aty.isShowVoice = !aty.isShowVoice
        // While the keyboard is still up, only the flag changes and the panel is left as is.
        if (aty.isKeyShowing) {
            return
        }
        // A GONE container means the panel is closed, so this click opens it.
        if (aty.findViewById<RelativeLayout>(R.id.container).visibility == View.GONE) {
            aty.voiceManager.show()
            aty.mManager.hideEmotionLayout(false)
            (aty.findViewById(R.id.emotion_voice) as ImageView).setImageResource(R.mipmap.icon_online_blue)
            // Enabling is posted to run on a later UI-thread pass, after the show calls above.
            aty.findViewById<RelativeLayout>(R.id.container).post(VoiceEnableRunnable(this))
            aty.scrollToLast()
        } else {
            aty.voiceManager.hide()
            (aty.findViewById(R.id.emotion_voice) as ImageView).setImageResource(R.mipmap.news_icon_voice)
            aty.findViewById<RelativeLayout>(R.id.container).visibility = View.GONE
        }
    }
}
