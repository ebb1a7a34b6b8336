/*
 * Keeps the chat screen in step with the soft keyboard. When the keyboard shows, the list stays at
 * its last visible row and the voice panel is hidden. When it hides, the keyboard flag is cleared
 * and, if voice mode is on, the voice panel comes back.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener

/**
 * Describe: 软键盘显示/隐藏时调整聊天列表与语音面板
 */
class SoftKeyBoardChangeListener : EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener{

    val aty:OnlineChatAty

    constructor(param:OnlineChatAty){
        aty = param
    }

    override fun keyBoardShow(height: Int) {

        aty.findViewById<RecyclerView>(R.id.listView).scrollToPosition((aty.findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        aty.hideVoice()
        aty.isKeyShowing = true

    }

    override fun keyBoardHide(height: Int) {

        aty.isKeyShowing = false

        if (aty.isShowVoice){
            aty.voiceManager.show()
            aty.mManager.hideEmotionLayout(false)
            aty.findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.icon_online_blue)
            // enable is posted to the container, so it runs after already queued work instead of
            // at once.
            aty.findViewById<RelativeLayout>(R.id.container).post {
                aty.voiceManager.enable()
            }
            aty.scrollToLast()
        }

    }

}
