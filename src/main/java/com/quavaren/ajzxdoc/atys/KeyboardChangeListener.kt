/*
 * Tracks soft-keyboard visibility for the chat screen in its isKeyShowing flag. When the keyboard
 * closes with voice mode on, the voice panel is shown and then enabled later through a posted
 * runnable. When the keyboard opens, the voice panel is hidden.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener

class KeyboardChangeListener(val aty: OnlineDiagnosisChatAty) :
    EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardHide(height: Int) {
        aty.isKeyShowing = false
        // With voice mode off, closing the keyboard only clears the flag.
        if (aty.isShowVoice) {
            aty.voiceManager.show()
            aty.mManager.hideEmotionLayout(false)
            aty.findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.icon_online_blue)
            aty.findViewById<RelativeLayout>(R.id.container).post(KeyboardHideRunnable(this))
            aty.scrollToLast()
        }
    }

    override fun keyBoardShow(height: Int) {
        val mLayoutManager = aty.findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager
        // Scrolls back to the last row now visible, so that row stays in view as the keyboard
        // opens.
        val position = mLayoutManager.findLastVisibleItemPosition()
        aty.findViewById<RecyclerView>(R.id.listView).scrollToPosition(position)
        aty.hideVoice()

        aty.isKeyShowing = true
    }
}
