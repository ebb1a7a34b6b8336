/*
 * Binds the chat rows of a teaching session to eight layouts keyed by item type, and runs voice
 * playback for the two voice row types. For each row, convert fills text and images. Patient chat
 * and host rows merge name and content through getSpannableString, and expert rows load the shared
 * doctor head. Voice rows keep their state in the items themselves: isPlaying picks the animated
 * or still icon, showVoiceLength holds the countdown, and MediaManager holds the single player. A
 * click stops any current clip and resets countdowns, then starts the clicked clip on a new thread
 * unless it was already playing. Progress and completion write back into the item and call
 * notifyDataSetChanged, so convert redraws from those fields.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.TeachOnlineAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.getSpannableString
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs

/**
 * datas is the same list handed to the base adapter, so the click handlers' loops over it change
 * the very rows on screen.
 */
class TeachChatListAdp(val datas: ArrayList<TeachChatBean.Data.ChatListBean>)
    : BaseMultiItemQuickAdapter<TeachChatBean.Data.ChatListBean, BaseViewHolder>(datas) {
    init {
        addItemType(TeachChatBean.patientChat, R.layout.teachlist_patient)  //患者消息
        addItemType(TeachChatBean.patientAsk, R.layout.teachlist_patient_question)  //患者提问
        addItemType(TeachChatBean.hostText, R.layout.teachlist_host)  //主持文字
        // Host text and host pack share one layout; only the text built in convert differs.
        addItemType(TeachChatBean.hostPack, R.layout.teachlist_host)  //主持打包
        addItemType(TeachChatBean.docAnswerText, R.layout.teachlist_doc_answer)  //专家回答 文字
        addItemType(TeachChatBean.docAnswerVoice, R.layout.teachlist_doc_answer_voice)  //专家回答语音
        addItemType(TeachChatBean.docChatText, R.layout.teachlist_doc_chat)  //专家对话 文字


        addItemType(TeachChatBean.docChatVoice, R.layout.teachlist_doc_chat_voice)  //专家对话 语音
        // Bound when each holder is made, so the first rows take these clicks too.
        addChildClickViewIds(R.id.itemContent, R.id.btAnswer)


    }

    override fun convert(helper: BaseViewHolder, item: TeachChatBean.Data.ChatListBean) {
        // The cast assumes the adapter's context is an Activity; playback callbacks need it for
        // runOnUiThread.
        val activity = context as Activity
        val name = helper.getView<TextView>(R.id.itemName)
        //内容
        val content = helper.getView<TextView>(R.id.itemContent)
        //语音时长
        val itemLong = helper.getView<TextView>(R.id.itemLong)
        //播放语音的view
        val loVoice = helper.getView<View>(R.id.loVoice)
        //语音播放图
        val tagPlay = helper.getView<ImageView>(R.id.tagPlay)
        // itemViewType is matched against the type constants registered in init; a type with no
        // branch keeps whatever the layout shows.
        when (helper.itemViewType) {
//患者文字消息
            TeachChatBean.patientChat -> {
                // getSpannableString receives the colon-prefixed text, the sender name (empty if
                // null), the name view's text size in pixels (0 if the view is absent) and a 2dp
                // value.
                val m = ":" + item.content
                val str: SpannableString = getSpannableString(m, item.senderName
                        ?: "", context, name?.textSize?.toInt() ?: 0, Utils.dp2px(2f))
                content?.text = str
                name?.text = item.senderName
            }
//患者提问
            TeachChatBean.patientAsk -> {

                helper.setText(R.id.itemName, item.senderName + ":")
                helper.setText(R.id.itemContent, item.content)

            }
//主持文字
            TeachChatBean.hostText -> {
                val m = ":" + item.content

                // Same call as the patient row, but with a fixed sender label and 16dp instead of
                // 2dp.
                val str: SpannableString = getSpannableString(m, "宣教小助手", context, name?.textSize?.toInt()
                        ?: 0, Utils.dp2px(16f))
                content?.text = str
                name?.text = "宣教小助手"

            }
//主持打包
            TeachChatBean.hostPack -> {
                // The pack name from content is wrapped in fixed invitation text before the same
                // span building.
                val m = ":邀请您加入${item.content},立即加入>>"

                val str: SpannableString = getSpannableString(m, "宣教小助手", context, name?.textSize?.toInt()
                        ?: 0, Utils.dp2px(16f))
                content?.text = str
                name?.text = "宣教小助手"

            }
//专家回答 文字
            TeachChatBean.docAnswerText -> {
                val ivHead = helper.getView<ImageView>(R.id.docIcon)
                // docHead lives on TeachOnlineAty's companion, so every expert row shows the same
                // head image.
                ivHead.loadPic(TeachOnlineAty.Companion.docHead)
                //引用的提问
                helper.setText(R.id.itemReply, item.asker + ":" + item.questionContent)
                helper.setText(R.id.itemContent, item.content)

            }
//回答语音
            TeachChatBean.docAnswerVoice -> {
                val ivHead = helper.getView<ImageView>(R.id.docIcon)
                ivHead.loadPic(TeachOnlineAty.Companion.docHead)

                //引用的提问
                helper.setText(R.id.itemReply, item.asker + ":" + item.questionContent)
                // Shows showVoiceLength, not voiceLength, so a playing row counts down: a
                // 10-second clip shows "7s" after onPro(7).
                helper.setText(R.id.itemLong, "${item.showVoiceLength}s")

                // isPlaying is nullable and null counts as stopped; the cast expects teach_voice
                // to be an animation drawable.
                if (item.isPlaying == true) {
                    tagPlay?.setImageResource(R.drawable.teach_voice)
                    (tagPlay?.drawable as AnimationDrawable).start()
                } else {
                    tagPlay?.setImageResource(R.mipmap.teach_voice3)
                }
                // The listener is replaced on every bind, so it captures this bind's item and
                // views.
                loVoice?.setOnClickListener {


                    //当前播放中
                    if (MediaManager.getmMediaPlayer() != null) {
                        // Whatever clip is playing is released first, whichever row owns it, and
                        // every row marked playing gets its full length back.
                        if (MediaManager.getmMediaPlayer().isPlaying) {
                            MediaManager.release()
                            datas.forEach {
                                if (it.isPlaying == true) it.showVoiceLength = it.voiceLength
                            }
                            if (itemLong != null) {
                                itemLong.text = item.voiceLength?.toString() + "s"
                            }
                            val nowUrl = MediaManager.getUrl()
                            // Clicking the row whose clip is already playing acts as stop: the
                            // handler returns before a new thread is started.
                            if (nowUrl == item.content) {
                                item.isPlaying = false
                                notifyDataSetChanged()
                                return@setOnClickListener
                            }
                        }


                    }
                    //需要播放

                    Thread {
                        // Playback starts off the main thread; both callbacks hand view and
                        // adapter work to the UI thread.
                        MediaManager.playSound(item.content,
                                MediaPlayer.OnCompletionListener {

                                    // On completion the timer is cleared, then the row is reset to
                                    // full length and not playing.
                                    MediaManager.clearTimer()

                                    activity.runOnUiThread {
                                        item.showVoiceLength = item.voiceLength
                                        tagPlay?.setImageResource(R.mipmap.teach_voice3)
                                        item.isPlaying = false
                                        notifyDataSetChanged()
                                    }
                                    //结束后回调
                                }, object : MediaManager.PlayCallBack {
                            // The float overload is left empty; only the Int overload drives the
                            // countdown.
                            override fun onPro(progress: Float) {

                            }

                            // Progress runs on the playback side. The countdown value is written
                            // straight into this row's item, and only the refresh is posted to the
                            // UI thread, because adapter notifications must run on the main
                            // thread.
                            override fun onPro(pro: Int) {

                                item.showVoiceLength = pro
                                activity.runOnUiThread {
                                    notifyDataSetChanged()
                                }


                            }
                        })
                    }.start()

                    // Runs straight after the thread starts, without waiting for sound. It flips
                    // the clicked row and clears all others, so one row animates: a row at false
                    // reads tPlays false, everything is cleared, then the row becomes true.
                    val tPlays = item.isPlaying == true
                    datas.forEach {
                        it.isPlaying = false
                    }
                    item.isPlaying = !tPlays

                    notifyDataSetChanged()

                }

            }
//专家对话 文字
            TeachChatBean.docChatText -> {
                val ivHead = helper.getView<ImageView>(R.id.docIcon)
                ivHead.loadPic(TeachOnlineAty.Companion.docHead)
                helper.setText(R.id.itemContent, item.content)

            }
//专家对话 语音
            TeachChatBean.docChatVoice -> {
                val ivHead = helper.getView<ImageView>(R.id.docIcon)
                ivHead.loadPic(TeachOnlineAty.Companion.docHead)
                // Same countdown display as the answer voice row, using the nullable itemLong
                // view.
                itemLong?.text = "${item.showVoiceLength}s"
                if (item.isPlaying == true) {
                    // The expert chat row uses the dark icon variants for playing and stopped.
                    tagPlay?.setImageResource(R.drawable.teach_voice_black)
                    (tagPlay?.drawable as AnimationDrawable).start()
                } else {
                    tagPlay?.setImageResource(R.mipmap.teach_voice_black_3)
                }

                // Mirrors the answer voice handler, except that the clicked row's flag is cleared
                // before the URL check.
                loVoice?.setOnClickListener {


                    // datas index equals adapter position minus one; it is only logged.
                    val tempPosition = helper.adapterPosition - 1

                    //当前播放中
                    if (MediaManager.getmMediaPlayer() != null) {
                        if (MediaManager.getmMediaPlayer().isPlaying) {
                            MediaManager.release()
                            datas.forEach {
                                if (it.isPlaying == true) it.showVoiceLength = it.voiceLength
                            }
                            if (itemLong != null) {
                                itemLong.text = item.voiceLength?.toString() + "s"
                            }
                            // Cleared before the comparison; if another row's clip was playing,
                            // the toggle below then sets this row to true.
                            item.isPlaying = false
                            val nowUrl = MediaManager.getUrl()
                            // Matching URLs mean this row was the one playing, so the click only
                            // stops it and refreshes.
                            if (nowUrl == item.content) {
                                notifyDataSetChanged()
                                return@setOnClickListener
                            }
                        }

                    }
                    //需要播放
                  val playThread=  Thread {
                        MediaManager.playSound(item.content,
                                MediaPlayer.OnCompletionListener {
                                    logIt("看结果完成")
                                    MediaManager.clearTimer()
                                    activity.runOnUiThread {
                                        item.showVoiceLength = item.voiceLength
                                        tagPlay?.setImageResource(R.mipmap.teach_voice3)
                                        item.isPlaying = false
                                        notifyDataSetChanged()
                                    }
                                    //结束后回调
                                }, object : MediaManager.PlayCallBack {
                            override fun onPro(progress: Float) {

                            }

                            override fun onPro(pro: Int) {
                                // Logs the row index and the old countdown before the new value
                                // overwrites it.
                                logs("外面1" + tempPosition + "-" + item.showVoiceLength, "voice")

                                item.showVoiceLength = pro
                                activity.runOnUiThread {
                                    notifyDataSetChanged()
                                }


                            }
                        })

                    }

                     // Started before the flags below change, so the row is marked playing right
                     // away, before playback reports progress.
                     playThread.start()


                    // Same toggle as the answer voice row: the clicked row flips and every other
                    // row is cleared.
                    val tPlays = item.isPlaying == true
                    datas.forEach {
                        it.isPlaying = false
                    }
                    item.isPlaying = !tPlays

                    notifyDataSetChanged()

                }

            }

        }
    }
}
