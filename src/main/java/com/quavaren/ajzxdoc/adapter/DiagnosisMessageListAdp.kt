/*
 * Binds each chat message to a layout chosen by its item type, falling back to the hint layout for
 * types not registered. convert first sets the parts any layout may hold (time divider, avatar,
 * recall and resend controls), then fills the type-specific views, handing voice rows to bindVoice
 * and prescription cards to bindPrescription. Click and long-click work is done by separate
 * listener classes that receive this adapter, the message and the views they change. Prescription
 * details are fetched once per message and stored on it, and tapped images are added to
 * ChatPhotoViewAty's shared list before that viewer opens.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.google.gson.Gson
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ChatPhotoViewAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.customview.chat.GifTextView
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.ChatTimeUtils
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import per.wsj.library.AndRatingBar

/**
 * Message list of the inquiry chat (OnlineDiagnosisChatAty): one layout per message type, with
 * recall, resend, copy, voice playback, voice-to-text and the prescription card. It must be shown
 * inside an OnlineDiagnosisChatAty. Types without a layout of their own show as a hint row.
 */
class DiagnosisMessageListAdp(datas: ArrayList<OnlineMessageBean>, var callback: OnCommentClick? = null) :
        BaseMultiItemQuickAdapter<OnlineMessageBean, BaseViewHolder>(datas) {

    /** Raised by the list rows: the evaluation row opens the comment, a failed bubble is resent. */
    interface OnCommentClick {
        fun clickComment()
        fun reSend(msgBean: OnlineMessageBean)
    }

    /** Same listener as callback. */
    var commentClick: OnCommentClick?
        get() = callback
        set(value) {
            callback = value
        }
    var nertcManager: ChatNertcManager? = null
    var couldUnSend = false
    /** Text of the end of the list and whether more can be loaded; the chat loads by pulling down. */
    var text = ""
    var isLoadMoreEnable = false

    /**
     * This main-looper handler is given to GifTextView.setSpanText when text rows are bound, and
     * one instance serves all rows.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Several types share one layout, for example over and FINISH both use online_last_msg_over
     * and differ only in convert. Registering loDr sends taps on it to any child-click listener
     * set on this adapter.
     */
    init {
        addItemType(OnlineMessageBean.sendText, R.layout.msg_sendtext)
        addItemType(OnlineMessageBean.autoMsg, R.layout.msg_sendtext)
        addItemType(OnlineMessageBean.recText, R.layout.msg_rectext)
        addItemType(OnlineMessageBean.sendIMG, R.layout.msg_online_sendimg)
        addItemType(OnlineMessageBean.recIMG, R.layout.msg_online_recimg)
        addItemType(OnlineMessageBean.sendVoice, R.layout.msg_online_sendvoice)
        addItemType(OnlineMessageBean.recVoice, R.layout.msg_online_recvoice)
        addItemType(OnlineMessageBean.illFile, R.layout.msg_online_ill)
        addItemType(OnlineMessageBean.server, R.layout.msg_online_server)
        addItemType(OnlineMessageBean.over, R.layout.online_last_msg_over)
        addItemType(OnlineMessageBean.FINISH, R.layout.online_last_msg_over)
        addItemType(OnlineMessageBean.eva, R.layout.msg_comment)
        addItemType(OnlineMessageBean.outTime, R.layout.online_last_msg_out)
        addItemType(OnlineMessageBean.REFUSE, R.layout.online_last_msg_refused)
        addItemType(OnlineMessageBean.cancel, R.layout.online_last_msg_refused)
        addItemType(OnlineMessageBean.unsend, R.layout.msg_unsend)
        addItemType(OnlineMessageBean.unGot, R.layout.msg_ungot)
        addItemType(OnlineMessageBean.double, R.layout.msg_doublerisk)
        addItemType(OnlineMessageBean.dynamic, R.layout.msg_dynamic)
        addItemType(OnlineMessageBean.dynamicNew, R.layout.msg_dynamic)
        addItemType(OnlineMessageBean.prescription, R.layout.msg_diagnosis_prescription)
        addItemType(OnlineMessageBean.callMsg, R.layout.msg_hint)
        addItemType(OnlineMessageBean.HINT, R.layout.msg_hint)
        addChildClickViewIds(R.id.loDr)
    }

    /**
     * Must hold the same types registered in init, because getDefItemViewType maps anything
     * outside it to HINT so no row asks for a type without a layout.
     */
    private val types = intArrayOf(OnlineMessageBean.sendText, OnlineMessageBean.autoMsg, OnlineMessageBean.recText,
            OnlineMessageBean.sendIMG, OnlineMessageBean.recIMG, OnlineMessageBean.sendVoice, OnlineMessageBean.recVoice,
            OnlineMessageBean.illFile, OnlineMessageBean.server, OnlineMessageBean.over, OnlineMessageBean.FINISH,
            OnlineMessageBean.eva, OnlineMessageBean.outTime, OnlineMessageBean.REFUSE, OnlineMessageBean.cancel,
            OnlineMessageBean.unsend, OnlineMessageBean.unGot, OnlineMessageBean.double, OnlineMessageBean.dynamic,
            OnlineMessageBean.dynamicNew, OnlineMessageBean.prescription, OnlineMessageBean.callMsg, OnlineMessageBean.HINT)

    /**
     * Example: a message with an unregistered type gets HINT, is inflated with msg_hint, and
     * convert's else branch shows its content as the hint text.
     */
    override fun getDefItemViewType(position: Int): Int {
        val type = data[position].itemType
        return if (type in types) type else OnlineMessageBean.HINT
    }

    override fun convert(holder: BaseViewHolder, item: OnlineMessageBean) {
        // Both casts throw ClassCastException if the context is not an OnlineDiagnosisChatAty;
        // chatAty supplies couldUnSend and is passed to the listener classes.
        val activity = context as Activity
        val chatAty = context as OnlineDiagnosisChatAty
        val type = holder.itemViewType
        // This position indexes data for the previous row; when it is not positive the comparison
        // below is against 0.
        val position = holder.adapterPosition

        holder.getViewOrNull<View>(R.id.tvFromDoc)?.visibility = View.GONE
        // The time shows when it is more than five minutes after the row above.
        val time = holder.getViewOrNull<TextView>(R.id.itemTime)
        // Both stamps come from time strings in yyyy-MM-dd HH:mm:ss form. The gap is
        // integer-divided by 1000 and must exceed 300: a gap of 301000 shows the time, 300999
        // gives 300 and hides it. A non-positive cTime always hides it, and the first row shows it
        // for any cTime of at least 301000.
        val cTime = TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss")
        val lTime = if (position > 0) TimeUtil.timeStrTo10Stamp(data[position - 1].time, "yyyy-MM-dd HH:mm:ss") else 0L
        time?.visibility = if (cTime > 0 && (cTime - lTime) / 1000 > 300) View.VISIBLE else View.GONE
        time?.text = ChatTimeUtils.doTime(cTime)

        // Patient messages take the patient avatar URL held on OnlineDiagnosisChatAty, and every
        // other role takes the doctor's.
        holder.getViewOrNull<ImageView>(R.id.ivHead)?.loadIOHead(
                if (item.userRole == ChatRoleConstant.patient) OnlineDiagnosisChatAty.pheadUrl else OnlineDiagnosisChatAty.docHead)

        // Own bubbles: recall while the message has time left, resend after a failed send.
        val unSend = holder.getViewOrNull<View>(R.id.btUnSend)
        val sendTag = holder.getViewOrNull<TextView>(R.id.tvSendTag)
        // Every branch sets visibility explicitly because holders are reused between messages, so
        // a control shown for one message must be hidden again for the next.
        if (type == OnlineMessageBean.sendText || type == OnlineMessageBean.sendIMG || type == OnlineMessageBean.sendVoice) {
            // Recall needs all four: the activity allows it, the message is not blocked,
            // expireTime is positive and sendTag is 2.
            if (chatAty.couldUnSend && !item.blockUnSend && item.expireTime > 0 && item.sendTag == 2) {
                unSend?.visibility = View.VISIBLE
                unSend?.setOnClickListener(DiagnosisMessageListAdpRecallClick(this, item, chatAty))
            } else {
                unSend?.visibility = View.GONE
            }
            // Only sendTag 3 shows the tag, and tapping it hands the message and activity to the
            // resend listener.
            if (item.sendTag == 3) {
                sendTag?.visibility = View.VISIBLE
                sendTag?.setOnClickListener(DiagnosisMessageListAdpResend(chatAty, item))
            } else {
                sendTag?.visibility = View.GONE
            }
        } else {
            unSend?.visibility = View.GONE
            sendTag?.visibility = View.GONE
        }

        when (type) {
            OnlineMessageBean.sendText, OnlineMessageBean.autoMsg, OnlineMessageBean.recText -> {
                val content = holder.getView<GifTextView>(R.id.leftContent)
                // Content is parsed as HTML, and a null content becomes empty text.
                content.setSpanText(handler, Html.fromHtml(item.content ?: ""), true)
                // Received text and own text get different copy listener classes, each given this
                // adapter and the text view.
                content.setOnLongClickListener(if (type == OnlineMessageBean.recText)
                    DiagnosisMessageListAdpCopyLongClick2(this, content) else DiagnosisMessageListAdpCopyLongClick(this, content))
            }
            OnlineMessageBean.sendIMG, OnlineMessageBean.recIMG -> {
                if (type == OnlineMessageBean.sendIMG) {
                    // Only own images have the upload overlay; it is gone exactly when upProgress
                    // is 100, while the percent text is written either way.
                    holder.setGone(R.id.loPro, item.upProgress == 100)
                    holder.setText(R.id.itemProgress, "${item.upProgress}%")
                }
                val pics = item.picUrls
                val imgList = holder.getView<RecyclerView>(R.id.imgList)
                val adp = OnlineImgMessageAdp(pics)
                // Columns follow the picture count: 1 or 2 pictures give that many columns, any
                // other count including 0 gives 3, so 5 pictures lay out as a row of 3 then 2.
                imgList.layoutManager = GridLayoutManager(context, if (pics.size in 1..2) pics.size else 3)
                imgList.adapter = adp
                // index is the tapped position in pics, the same list the inner adapter shows.
                adp.setOnItemClickListener { _, _, index -> openPhoto(pics[index]) }
            }
            OnlineMessageBean.sendVoice, OnlineMessageBean.recVoice -> bindVoice(holder, item, activity, chatAty)
            OnlineMessageBean.illFile -> {
                holder.setText(R.id.tvDes, item.content)
                holder.setGone(R.id.tagTeam, true)
                holder.setText(R.id.hintTitle, item.waitHint)
                holder.setText(R.id.hintDes, item.waitDoctorHint)
                holder.setGone(R.id.tvRefuseDes, true)
                val rv = holder.getView<RecyclerView>(R.id.imgList)
                // An empty picture list hides the grid, though the adapter is still set.
                rv.visibility = if (item.illPics.isEmpty()) View.GONE else View.VISIBLE
                val adp = IllDesMessageAdp(item.illPics)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adp
                adp.setOnItemClickListener { _, _, index -> openPhoto(item.illPics[index]) }
            }
            OnlineMessageBean.server -> {
                holder.setText(R.id.tvTitle, item.url)
                holder.setText(R.id.tvRefuseDes, item.content)
            }
            OnlineMessageBean.over, OnlineMessageBean.FINISH -> {
                holder.setText(R.id.tvTime, item.time)
                val rating = holder.getView<AndRatingBar>(R.id.rating)
                // over and FINISH share a layout, so each branch sets rating visibility, text and
                // listener; FINISH clears the listener so a row reused from an over message does
                // not keep opening the comment.
                if (type == OnlineMessageBean.over) {
                    rating.visibility = View.VISIBLE
                    rating.rating = item.starNum.toFloat()
                    holder.setText(R.id.tvDes, if (item.comment.isNullOrEmpty()) "暂无评价" else item.comment)
                    holder.itemView.setOnClickListener { callback?.clickComment() }
                } else {
                    rating.visibility = View.GONE
                    holder.setText(R.id.tvDes, "问诊已结束")
                    holder.itemView.setOnClickListener(null)
                }
            }
            // The click goes through callback, so nothing happens while no listener is set.
            OnlineMessageBean.eva -> holder.itemView.setOnClickListener { callback?.clickComment() }
            OnlineMessageBean.outTime -> {
                holder.setText(R.id.tvRefundTime, item.time)
                holder.setText(R.id.tvRefuseDes, "问诊已超时")
                holder.setGone(R.id.btGoSettings, true)
            }
            OnlineMessageBean.REFUSE, OnlineMessageBean.cancel -> {
                holder.setText(R.id.tvRefundTime, item.time)
                // The prefix follows the type, and a null content adds nothing after it.
                holder.setText(R.id.tvRefuseDes, (if (type == OnlineMessageBean.REFUSE) "拒绝原因：" else "取消原因：") + (item.content ?: ""))
                holder.setGone(R.id.btReason, true)
            }
            OnlineMessageBean.unsend -> {
                val reEdit = holder.getView<TextView>(R.id.btReEdit)
                // Re-edit shows only when canReEdit is set and content is non-empty; otherwise the
                // button is hidden so a reused row does not keep it.
                if (item.canReEdit && !item.content.isNullOrEmpty()) {
                    reEdit.visibility = View.VISIBLE
                    reEdit.setOnClickListener(DiagnosisMessageListAdpReEdit(chatAty, item))
                } else {
                    reEdit.visibility = View.GONE
                }
            }
            OnlineMessageBean.double -> {
                // Content is split on '-': "A-B" gives title A and description B, a content
                // without a dash leaves the description null, and null content leaves both null;
                // getOrNull keeps short lists from throwing.
                val parts = item.content?.split("-") ?: listOf()
                holder.setText(R.id.tvDrTitle, parts.getOrNull(0))
                holder.setText(R.id.tvDrDes, parts.getOrNull(1))
            }
            // split always yields at least one part, so get(0) is the whole content when it has no
            // dash.
            OnlineMessageBean.dynamic -> holder.setText(R.id.tvDrTitle, item.content?.split("-")?.get(0))
            OnlineMessageBean.dynamicNew -> holder.setText(R.id.tvDrTitle, "异常指标评估报告")
            OnlineMessageBean.prescription -> bindPrescription(holder, item)
            OnlineMessageBean.callMsg -> {
                // Malformed JSON leaves model null instead of failing the bind.
                val model = try {
                    Gson().fromJson(item.content, DiagnosisNertcModel::class.java)
                } catch (e: Exception) {
                    null
                }
                // callType 1 picks the video label, anything else including a null model the voice
                // label; callState 0, 2 and 4 each add a suffix and any other state adds none, so
                // callType 1 with callState 4 gives 视频通话已结束.
                holder.setText(R.id.tvHint, (if (model?.callType == 1) "视频通话" else "语音通话") + when (model?.callState) {
                    0 -> "已发起"
                    2 -> "已取消"
                    4 -> "已结束"
                    else -> ""
                })
            }
            else -> holder.setText(R.id.tvHint, item.content ?: "")
        }
    }

    private fun bindVoice(holder: BaseViewHolder, item: OnlineMessageBean, activity: Activity, chatAty: OnlineDiagnosisChatAty) {
        // send is decided by the view type, so the same code serves both voice layouts and picks
        // side-specific icons and listeners.
        val send = holder.itemViewType == OnlineMessageBean.sendVoice
        val itemSec = holder.getView<TextView>(R.id.itemSec)
        val voiceImg = holder.getView<ImageView>(R.id.itemVoiceImg)
        // showVoiceLength is followed by a ″ mark, so 12 shows as 12″.
        itemSec.text = "${item.showVoiceLength}″"
        // A playing message gets the animated drawable and starts it if it is an
        // AnimationDrawable; otherwise a still icon replaces it, which also drops a reused row's
        // animation.
        if (item.isPlaying) {
            voiceImg.setImageResource(if (send) R.drawable.voice_right else R.drawable.voice_left)
            (voiceImg.drawable as? AnimationDrawable)?.start()
        } else {
            voiceImg.setImageResource(if (send) R.mipmap.new_icon_voice6 else R.mipmap.new_icon_voice3)
        }
        // Only own voice has the loading tag, hidden exactly when upProgress is 100.
        if (send) holder.setGone(R.id.loadingTag, item.upProgress == 100)
        // Own and received bubbles use different play listener classes, both given the holder,
        // length view, message, activity and icon so they can update the row.
        holder.getView<View>(R.id.loBubble).setDelayClickListener(
                if (send) DiagnosisMessageListAdpVoicePlayClick(this, holder, itemSec, item, activity, voiceImg)
                else DiagnosisMessageListAdpPlayClick(this, holder, itemSec, item, activity, voiceImg))

        val loWord = holder.getView<View>(R.id.loWord)
        val btChangeToWord = holder.getView<View>(R.id.btChangeToWord)
        val tagLoadingVoice = holder.getView<GIFView>(R.id.tagLoadingVoice)
        val tvVoiceWord = holder.getView<TextView>(R.id.tvVoiceWord)
        // Once voiceToWord is set the button is hidden and the word area shown, and tapping the
        // text goes to the retry listener.
        if (item.voiceToWord) {
            loWord.visibility = View.VISIBLE
            btChangeToWord.visibility = View.GONE
            // An empty word means the answer is still on its way.
            tagLoadingVoice.visibility = if (item.voiceWord.isEmpty()) View.VISIBLE else View.GONE
            tvVoiceWord.text = item.voiceWord
            tvVoiceWord.setDelayClickListener(DiagnosisMessageListAdpRetryVoiceToWord(this, chatAty, item, loWord, btChangeToWord, tagLoadingVoice, holder))
        } else {
            loWord.visibility = View.GONE
            // Conversion is offered only after upProgress reaches 100; the listener gets the three
            // views it toggles and the holder.
            btChangeToWord.visibility = if (item.upProgress == 100) View.VISIBLE else View.GONE
            btChangeToWord.setDelayClickListener(DiagnosisMessageListAdpVoiceToWord(this, item, chatAty, loWord, btChangeToWord, tagLoadingVoice, holder))
        }
    }

    /** Shows the drugs of the sent prescription, loading its detail once. */
    private fun bindPrescription(holder: BaseViewHolder, item: OnlineMessageBean) {
        val list = holder.getView<RecyclerView>(R.id.drugList)
        list.layoutManager = LinearLayoutManager(context)
        // The list is bound before the check below, so every bind shows the stored drugs, or none
        // while info is null or lacks them.
        list.adapter = DiagnosisPrescriptionDrugChatAdp(item.patientPrescriptionInfo?.drugList ?: arrayListOf())
        // Non-null info means the detail was stored or a request already started, so no new
        // request is made.
        if (item.patientPrescriptionInfo != null) return
        val id = try {
            // The prescription id is read from the message content as JSON; unparsable content or
            // a missing id ends here with an empty list.
            Gson().fromJson(item.content, SendPrescriptionEvent::class.java)?.prescriptionId
        } catch (e: Exception) {
            null
        }
        if (id.isNullOrEmpty()) return
        // Set before the request so a rebind while it runs finds non-null info and does not send a
        // second one.
        item.patientPrescriptionInfo = PrescriptionDetailResponse()
        // If prescriptionDetail returns null no request is made and the empty detail stays on the
        // message.
        Api.prescriptionDetail(id, false)?.subscribe(object : CustomAction<PrescriptionDetailResponse>(context) {
            override fun httpSuccess(t: PrescriptionDetailResponse?) {
                // Without a detail the empty one stays, so the row does not ask again.
                item.patientPrescriptionInfo = t ?: return
                // The row is found again by the message rather than by the position it was bound
                // at.
                notifyItemChanged(data.indexOf(item))
            }
        })
    }

    private fun openPhoto(url: String) {
        // The url is added to ChatPhotoViewAty's shared list only once, so repeated taps do not
        // duplicate it, and the tapped url is passed as cImage.
        if (!ChatPhotoViewAty.imgs.contains(url)) ChatPhotoViewAty.imgs.add(url)
        context.startActivity(Intent(context, ChatPhotoViewAty::class.java).putExtra("cImage", url))
    }
}
