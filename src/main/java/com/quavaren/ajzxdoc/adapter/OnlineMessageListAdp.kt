/*
 * Binds each chat message bean to one list row and wires the row's voice playback and
 * speech-to-text controls. isLeft chooses the receiver's or the sender's name, icon and bubble,
 * and msgType chooses which content view shows: text (0), image (1) or voice (3). A voice tap
 * stops whatever MediaManager is playing and starts item.url on a new thread. It also sets
 * isPlaying and showVoiceLength on the beans in data, so that each notifyDataSetChanged redraws
 * the animation and the countdown from the beans rather than from views. The convert button calls
 * Apis.voiceToWord and keeps the outcome in voiceToWord and voiceWord, which the next bind reads
 * to show or hide the word area.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.VoiceToWordBean
import com.quavaren.ajzxdoc.loadIOUrl
import com.quavaren.ajzxdoc.loadImg
import com.quavaren.ajzxdoc.utils.DateUtils
import com.lzy.okgo.model.Response

/**
 * Playback and conversion state live on the OnlineMessageBean objects, not on views, because
 * RecyclerView reuses a row view for different items; every bind rebuilds the row from these
 * fields.
 */
class OnlineMessageListAdp(datas: MutableList<OnlineMessageBean>)
    : BaseItemDraggableAdapter<OnlineMessageBean, BaseViewHolder>(R.layout.list_item_online_message, datas){
    override fun convert(helper: BaseViewHolder?, item: OnlineMessageBean?) {
        // The playback callbacks need an Activity for runOnUiThread; this cast throws
        // ClassCastException if the adapter's context is not an Activity.
        val activity = mContext as Activity
        val itemBg = helper!!.getView<View>(R.id.itemBg)
        val itemHead = helper.getView<ImageView>(R.id.itemHead)
        val itemName = helper.getView<TextView>(R.id.itemName)
        val itemTime = helper.getView<TextView>(R.id.itemTime)

        val itemImage = helper.getView<ImageView>(R.id.itemImage)
        val itemVoice = helper.getView<LinearLayout>(R.id.itemVoice)
        val itemText = helper.getView<TextView>(R.id.itemText)

        val tagLoadingVoice = helper.getView<GIFView>(R.id.tagLoadingVoice)
        val itemVoiceImg = helper.getView<ImageView>(R.id.itemVoiceImg)
        val itemLength = helper.getView<TextView>(R.id.itemLength)
        val loWord = helper.getView<View>(R.id.loWord)
        val textWord = helper.getView<TextView>(R.id.textWord)
        val btChangeToWord = helper.getView<View>(R.id.btChangeToWord)

        val itemTextice = helper.getView<ImageView>(R.id.itemTextice)
        val itemTextText = helper.getView<TextView>(R.id.itemTextText)

        // Each bind starts by hiding itemBg and dropping any head click listener left from the
        // item this view showed before.
        itemBg.visibility = View.GONE
        itemHead.setOnClickListener(null)
        itemTextice.visibility = View.VISIBLE

        // Left rows take receiverName and receiverIcon with the white bubble; the else branch
        // takes the sender fields with the blue bubble.
        if (item!!.isLeft) {
            itemBg.setBackgroundResource(R.mipmap.white_bd)
            itemImage.setImageResource(R.mipmap.img_default)
            itemName.setText(item.receiverName)
            itemName.visibility = View.GONE
            itemTime.setText(DateUtils.formaterOneDateTimeC(item.date))
            // The !! throws NullPointerException when receiverIcon is null; the icon path is
            // appended to Urls.rec.
            itemHead.loadIOUrl(Urls.rec + item.receiverIcon!!)
            // Each type branch returns, so only one runs; a msgType other than 0, 1 or 3 matches
            // none and leaves the three content views as they were.
            if (item.msgType == 0) {
                itemTextText.setText(item.content)
                itemImage.visibility = View.GONE
                itemVoice.visibility = View.GONE
                itemText.visibility = View.VISIBLE
                return
            }
            if (item.msgType == 1) {
                itemTextText.setText("")
                itemImage.loadImg(Urls.rec + item.content!!)
                itemImage.visibility = View.VISIBLE
                itemVoice.visibility = View.GONE
                itemText.visibility = View.GONE
                return
            }
            if (item.msgType == 3) {
                itemTextText.setText("")
                itemImage.visibility = View.GONE
                itemText.visibility = View.GONE
                itemVoice.visibility = View.VISIBLE
                itemVoice.background = mContext.getDrawable(R.mipmap.bg_chat)!!
                itemVoiceImg.scaleX = 1f
                // A showVoiceLength of 0 means no countdown is running, so the full length shows;
                // for example voiceLength 12 shows "12″", and after a progress tick of 5 it shows
                // "5″".
                if (item.showVoiceLength == 0) {
                    itemLength.text = item.voiceLength.toString() + '\u2033'
                } else {
                    itemLength.text = item.showVoiceLength.toString() + '\u2033'
                }
                // The cast to AnimationDrawable requires voice_play_g to be an animation drawable;
                // start() runs it while the bean says it is playing.
                if (item.isPlaying) {
                    itemVoiceImg.setImageDrawable(mContext.getDrawable(R.drawable.voice_play_g))
                    val dr = itemVoiceImg.drawable as AnimationDrawable
                    dr.start()
                } else {
                    itemVoiceImg.setImageDrawable(mContext.getDrawable(R.drawable.animation_g))
                }
                itemVoice.setOnClickListener {
                    // Anything currently playing is stopped first: the player is released and
                    // every bean flagged as playing has its counter reset to its full length,
                    // along with this row.
                    if (MediaManager.getmMediaPlayer() != null) {
                        if (MediaManager.getmMediaPlayer().isPlaying) {

                            MediaManager.release()
                            data.forEach { if (it.isPlaying) it.showVoiceLength = it.voiceLength }
                            itemLength.text = item.voiceLength.toString() + '\u2033'
                            item.showVoiceLength = item.voiceLength
                            // a second tap on the message that is playing only stops it
                            if (MediaManager.getUrl().equals(item.url)){
                                item.isPlaying = false
                                this@OnlineMessageListAdp.notifyDataSetChanged()
                                return@setOnClickListener
                            }
                        }
                    }
                    // The callbacks below post through activity.runOnUiThread, so bean changes and
                    // notifyDataSetChanged happen on the main thread even though playback starts
                    // on a worker thread.
                    val runnable = Runnable {
                        // On completion the timer is cleared, and the bean returns to not playing
                        // with its full length shown.
                        MediaManager.playSound(item.url, MediaPlayer.OnCompletionListener { mp ->
                            MediaManager.clearTimer()
                            activity.runOnUiThread {
                                // The notifyDataSetChanged that follows rebinds every row from the
                                // beans, so the bean fields, not this captured itemLength view,
                                // decide what is finally shown.
                                itemLength.text = item.voiceLength.toString() + '\u2033'
                                item.isPlaying = false
                                item.showVoiceLength = item.voiceLength
                                notifyDataSetChanged()
                            }
                        }, object : MediaManager.PlayCallBack {
                            // Each progress tick stores pro as the counter shown for this item and
                            // redraws the list.
                            override fun onPro(pro: Int) {
                                activity.runOnUiThread {
                                    item.showVoiceLength = pro
                                    this@OnlineMessageListAdp.notifyDataSetChanged()
                                }
                            }
                        })
                    }
                    // The thread is started before the flags below change; the flag change and
                    // redraw happen at once on the main thread and do not wait for playback to
                    // begin.
                    Thread(runnable).start()

                    // The old flag is read before all flags are cleared, then inverted, so at most
                    // one bean is left playing; for example, tapping idle message A while B plays
                    // leaves B false and A true.
                    val isPlay = item!!.isPlaying
                    data.forEach {
                        it.isPlaying = false
                    }
                    item.isPlaying = !isPlay
                    this@OnlineMessageListAdp.notifyDataSetChanged()
                }
                btChangeToWord.setOnClickListener{
                    // A null voiceKey or ID is sent as an empty string; the user id comes from
                    // OnlineChatAty.uid.
                    val ret = Apis.voiceToWord(item.voiceKey ?: "", OnlineChatAty.uid, item?.ID ?: "")
                    ret?.subscribe(object : MyAction<Response<VoiceToWordBean>>(mContext) {
                        override fun httpSuccess(t: Response<VoiceToWordBean>) {
                            super.httpSuccess(t)
                            // The comparison with true makes a null successFlag count as failure.
                            if (t.body().data.successFlag == true){
                                item?.voiceToWord = true
                                item?.voiceWord = t.body().data?.textContent
                            }else{
                                item?.voiceToWord = false
                                Toast("转换失败")
                            }
                            notifyDataSetChanged()
                        }
                        override fun httpFailed(e: Throwable) {
                            super.httpFailed(e)
                            item?.voiceToWord = false
                            Toast("转换失败")
                            notifyDataSetChanged()
                        }
                    })
                    // The flag is set here, before any response is handled, so rebinds keep the
                    // word area open while loading; the callbacks then leave it true with
                    // voiceWord filled in, or set it false.
                    item?.voiceToWord = true
                    loWord.visibility = View.VISIBLE
                    btChangeToWord.visibility = View.GONE
                    tagLoadingVoice.setSource( R.mipmap.loading_voice)
                    // Only when the tapped row is the last one does the list scroll to the end,
                    // after 100 ms, so that the newly shown word area comes into view.
                    if (helper.adapterPosition == itemCount - 1){
                        recyclerView.postDelayed({
                            recyclerView.scrollToPosition(itemCount - 1)
                        },100)
                    }
                }
                // voiceToWord drives the word area: while loading, voiceWord may still be null, so
                // textWord shows nothing beside the loading image.
                if (item.voiceToWord == true) {
                    loWord.visibility = View.VISIBLE
                    btChangeToWord.visibility = View.GONE
                    textWord.setText(item.voiceWord)
                }else{
                    loWord.visibility = View.GONE
                    btChangeToWord.visibility = View.VISIBLE
                }
                return
            }
        } else {
            // Mirrors the left branch with sender fields, the blue bubble, bg_chat_r and the _b
            // drawables.
            itemBg.setBackgroundResource(R.mipmap.blue_bd)
            itemName.setText(item.senderName)
            itemName.visibility = View.GONE
            itemTime.setText(DateUtils.formaterOneDateTimeC(item.date))
            itemHead.loadIOUrl(Urls.rec + item.senderIcon!!)
            if (item.msgType == 0) {
                itemTextText.setText(item.content)
                itemImage.visibility = View.GONE
                itemVoice.visibility = View.GONE
                itemText.visibility = View.VISIBLE
                return
            }
            if (item.msgType == 1) {
                itemTextText.setText("")
                itemImage.loadImg(Urls.rec + item.content!!)
                itemImage.visibility = View.VISIBLE
                itemVoice.visibility = View.GONE
                itemText.visibility = View.GONE
                return
            }
            if (item.msgType == 3) {
                itemTextText.setText("")
                itemImage.visibility = View.GONE
                itemText.visibility = View.GONE
                itemVoice.visibility = View.VISIBLE
                itemVoice.background = mContext.getDrawable(R.mipmap.bg_chat_r)!!
                // A scaleX of -1 mirrors the voice icon horizontally for right-hand bubbles; the
                // left branch sets it back to 1 because views are reused.
                itemVoiceImg.scaleX = -1f
                if (item.showVoiceLength == 0) {
                    itemLength.text = item.voiceLength.toString() + '\u2033'
                } else {
                    itemLength.text = item.showVoiceLength.toString() + '\u2033'
                }
                if (item.isPlaying) {
                    itemVoiceImg.setImageDrawable(mContext.getDrawable(R.drawable.voice_play_b))
                    val dr = itemVoiceImg.drawable as AnimationDrawable
                    dr.start()
                } else {
                    itemVoiceImg.setImageDrawable(mContext.getDrawable(R.drawable.animation_b))
                }
                // Same sequence as the left-hand tap handler; written as an object, so the plain
                // return below exits onClick.
                itemVoice.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (MediaManager.getmMediaPlayer() != null) {
                            if (MediaManager.getmMediaPlayer().isPlaying) {

                                MediaManager.release()
                                data.forEach { if (it.isPlaying) it.showVoiceLength = it.voiceLength }
                                itemLength.text = item.voiceLength.toString() + '\u2033'
                                item.showVoiceLength = item.voiceLength
                                // a second tap on the message that is playing only stops it
                                if (MediaManager.getUrl().equals(item.url)){
                                    item.isPlaying = false
                                    this@OnlineMessageListAdp.notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                        val runnable = Runnable {
                            MediaManager.playSound(item.url, MediaPlayer.OnCompletionListener { mp ->
                                MediaManager.clearTimer()
                                activity.runOnUiThread {
                                    itemLength.text = item.voiceLength.toString() + '\u2033'
                                    item.isPlaying = false
                                    item.showVoiceLength = item.voiceLength
                                    notifyDataSetChanged()
                                }
                            }, object : MediaManager.PlayCallBack {
                                override fun onPro(pro: Int) {
                                    activity.runOnUiThread {
                                        item.showVoiceLength = pro
                                        this@OnlineMessageListAdp.notifyDataSetChanged()
                                    }
                                }
                            })
                        }
                        Thread(runnable).start()

                        // Same toggle as on the left: read, clear every flag, invert only this
                        // bean's flag.
                        val isPlay = item!!.isPlaying
                        data.forEach {
                            it.isPlaying = false
                        }
                        item.isPlaying = !isPlay
                        this@OnlineMessageListAdp.notifyDataSetChanged()
                    }
                })
                // Same request and optimistic loading state as the left-hand convert button.
                btChangeToWord.setOnClickListener{
                    val ret = Apis.voiceToWord(item.voiceKey ?: "", OnlineChatAty.uid, item?.ID ?: "")
                    ret?.subscribe(object : MyAction<Response<VoiceToWordBean>>(mContext) {
                        override fun httpSuccess(t: Response<VoiceToWordBean>) {
                            super.httpSuccess(t)
                            if (t.body().data.successFlag == true){
                                item?.voiceToWord = true
                                item?.voiceWord = t.body().data?.textContent
                            }else{
                                item?.voiceToWord = false
                                Toast("转换失败")
                            }

                            notifyDataSetChanged()
                        }

                        override fun httpFailed(e: Throwable) {
                            super.httpFailed(e)
                            item?.voiceToWord = false
                            Toast("转换失败")
                            notifyDataSetChanged()
                        }

                    })
                    item?.voiceToWord = true
                    loWord.visibility = View.VISIBLE
                    btChangeToWord.visibility = View.GONE
                    tagLoadingVoice.setSource( R.mipmap.loading_voice)
                    if (helper.adapterPosition == itemCount - 1){
                        recyclerView.postDelayed({
                            recyclerView.scrollToPosition(itemCount - 1)
                        },100)
                    }
                }
                // Same voiceToWord switch as the left branch, applied on every bind.
                if (item.voiceToWord == true) {
                    loWord.visibility = View.VISIBLE
                    btChangeToWord.visibility = View.GONE
                    textWord.setText(item.voiceWord)
                }else{
                    loWord.visibility = View.GONE
                    btChangeToWord.visibility = View.VISIBLE
                }
                return
            }
        }

    }
}
