/*
 * Binds the rows of a consultation chat list, where each message bean's type picks one of the
 * layouts registered in init. convert first sets the parts many layouts share: the doctor-reply
 * label, the time separator, the avatar, the recall button and the failed-send tag. It then runs
 * one type-specific branch for text, voice, image, leave, case-file and status rows. Most of the
 * state it reads is held in OnlineChatAty's companion fields, such as roles, avatars, names and
 * service limits, and convert casts its context to OnlineChatAty. The time separator and the leave
 * tag read the previous entry of data, so their result depends on list order.
 */
package com.quavaren.ajzxdoc.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.OnlineSettingsAty
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.customview.GlideImageLoader
import com.quavaren.ajzxdoc.customview.chat.GifTextView
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.setStaticDelayClick
import com.quavaren.ajzxdoc.utils.ChatTimeUtils
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import per.wsj.library.AndRatingBar

/**
 * Holds the message list passed to the base adapter; convert reads neighbours from that same data
 * list by adapter position.
 */
class OnlineMessageListAdp(data: ArrayList<OnlineMessageBean>) : BaseMultiItemQuickAdapter<OnlineMessageBean, BaseViewHolder>(data) {

    companion object {

        /**
         * A companion field, so one value is shared by every adapter instance and can be read or
         * set through the class name.
         */
        var istouch = false//是否一直按住
    }


    /**
     * Each addItemType links a bean type constant to the layout inflated for it, so a type must be
     * registered here before a row of that type is shown. Some types share a layout: Over and
     * FINISH, COMMENT and Eva, and Dynamic and DynamicNew. The four card types also share one, so
     * their view ids are the same, and convert tells them apart only by itemViewType.
     */
    init {
        //我发送的文字信息
        addItemType(OnlineMessageBean.SendText, R.layout.msg_sendtext)
        //我发送的留言/追问
        addItemType(OnlineMessageBean.SendLeave, R.layout.msg_leave_text)
        //别人发送的留言/追问
        addItemType(OnlineMessageBean.GetLeave, R.layout.msg_rec_leave)
        //我发送的照片
        addItemType(OnlineMessageBean.SendIMG, R.layout.msg_online_sendimg)
        //我发送的语音
        addItemType(OnlineMessageBean.SendVoice, R.layout.msg_online_sendvoice)
        //别人发送的文字
        addItemType(OnlineMessageBean.RecText, R.layout.msg_rectext)
        //别人发的图片
        addItemType(OnlineMessageBean.RecIMG, R.layout.msg_online_recimg)
        //别人发的语音
        addItemType(OnlineMessageBean.RecVoice, R.layout.msg_online_recvoice)
        //新接诊显示个人病历
        addItemType(OnlineMessageBean.IllFile, R.layout.msg_online_ill)
        //剩余免费次数
        addItemType(OnlineMessageBean.FREE_TIMES, R.layout.msg_free_tims)

        addItemType(OnlineMessageBean.REFUSE, R.layout.online_last_msg_refused)

        addItemType(OnlineMessageBean.HINT, R.layout.msg_hint)

        addItemType(OnlineMessageBean.Server, R.layout.msg_online_server)

        addItemType(OnlineMessageBean.COMMENT, R.layout.msg_comment)

        addItemType(OnlineMessageBean.Over, R.layout.online_last_msg_over)

        addItemType(OnlineMessageBean.FINISH, R.layout.online_last_msg_over)//主动结束

        addItemType(OnlineMessageBean.OutTime, R.layout.online_last_msg_out)

        addItemType(OnlineMessageBean.ReFund, R.layout.online_last_msg_refund)

        addItemType(OnlineMessageBean.Dynamic, R.layout.msg_dynamic)
        addItemType(OnlineMessageBean.Double, R.layout.msg_doublerisk)
        addItemType(OnlineMessageBean.Unsend, R.layout.msg_unsend)
        addItemType(OnlineMessageBean.UnGot, R.layout.msg_ungot)
        // The evaluation message of the history is the comment row; dynamicNew shows like dynamic.
        addItemType(OnlineMessageBean.Eva, R.layout.msg_comment)
        addItemType(OnlineMessageBean.DynamicNew, R.layout.msg_dynamic)
        // Rows this screen adds that the adapter binds only the common parts of (time, head).
        addItemType(OnlineMessageBean.pushArticle, R.layout.msg_online_card)
        addItemType(OnlineMessageBean.pushGoods, R.layout.msg_online_card)
        addItemType(OnlineMessageBean.chatOrder, R.layout.msg_online_card)
        addItemType(OnlineMessageBean.sugg, R.layout.msg_online_card)
        addItemType(OnlineMessageBean.realed, R.layout.msg_online_realed)
        addItemType(OnlineMessageBean.suggFail, R.layout.msg_online_sugg_fail)

        // Registers loDr as a child-click view, so a child-click listener set on this adapter
        // receives taps on that view in any layout that contains it.
        addChildClickViewIds(R.id.loDr)

    }

    /**
     * Handler() binds to the looper of the thread that builds the adapter; this one instance is
     * passed to every setSpanText call in convert.
     */
    private val handler = Handler()

    /**
     * Lets the host react to taps on comment and evaluation rows without the adapter knowing what
     * that reaction is.
     */
    interface OnCommentClick {
        fun clickComment()
    }

    /**
     * While callback is null, taps on COMMENT and Eva rows do nothing.
     */
    var callback: OnCommentClick? = null

    /**
     * Runs on every bind of a recycled holder. RecyclerView recycles holders by view type, so a
     * holder only ever rebinds to rows of the same type, and a branch only needs to reset what
     * that same type set before. The two casts use `as`, so a context that is not an OnlineChatAty
     * throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: OnlineMessageBean) {
        val activity = context as Activity
        val chatAty = context as OnlineChatAty

        // getViewOrNull returns null when the layout lacks the id, so the shared parts below
        // affect only the layouts that contain them.
        val tvChat = helper.getViewOrNull<TextView>(R.id.tvFromDoc)

        // The "医生回复" label shows only when userRole is neither 1 nor docRole, and it hides when
        // userRole equals docRole. For userRole 1 it hides as well.
        if (item?.userRole == 1 || item == null || item.userRole != OnlineChatAty.docRole) {
            // Example with docRole 2: userRole 3 shows the label with fromDocName, while userRole
            // 2 or 1 hides it.
            if (item?.userRole != 1 && item?.userRole != OnlineChatAty.docRole) {
                tvChat?.visibility = View.VISIBLE
                tvChat?.text = OnlineChatAty.fromDocName + "医生回复"
            } else {
                tvChat?.visibility = View.GONE
            }
        } else {
            tvChat?.visibility = View.GONE
        }


        val time = helper.getViewOrNull<TextView>(R.id.itemTime)

        time?.text = item?.time

        // Both stamps come from data by adapter position, not from item. On row 0, lTime stays 0,
        // so the difference is cTime itself and the separator shows for any real stamp.
        val cTime = TimeUtil.timeStrTo10Stamp(data[helper.adapterPosition].time, "yyyy-MM-dd HH:mm:ss")

        var lTime = 0L

        if (helper.adapterPosition > 0) {
            lTime = TimeUtil.timeStrTo10Stamp(data[helper.adapterPosition - 1].time, "yyyy-MM-dd HH:mm:ss")
        }

        // The separator shows when the gap divided by 1000 exceeds 300. Example: stamps 400000
        // apart give 400, so it shows; stamps 200000 apart give 200, so it hides.
        if ((cTime - lTime) / 1000 > 300) {
            time?.visibility = View.VISIBLE
        } else {
            time?.visibility = View.GONE
        }

        // The formatted stamp replaces the raw time string set earlier.
        time?.text = ChatTimeUtils.doTime(cTime)


        val img = helper.getViewOrNull<ImageView>(R.id.ivHead)

        // userRole 1 gets the patient avatar, falling back to an icon chosen by sex, and tapping it
        // opens the patient's file. userRole 2 and 3 get doctor avatars.
        when (item?.userRole) {
            // Role values other than 1, 2 and 3 leave the image and click listener as the recycled
            // view last had them.
            1 -> {
                if (OnlineChatAty.pheadUrl.isNullOrEmpty()) {
                    if (OnlineChatAty.sex == 1) {
                        img?.setImageResource(R.mipmap.icon_patient_man)
                    } else {
                        img?.setImageResource(R.mipmap.patient_women)
                    }
                } else {
                    // pheadUrl is treated as a path appended to Urls.docHead, not as a full
                    // address.
                    img?.loadIOHead(Urls.docHead + OnlineChatAty.pheadUrl)
                }
                img?.setDelayClickListener {
                    val intent = Intent(context, IllFileAty::class.java)
                    intent.putExtra("pid", OnlineChatAty.pid)
                    context.startActivity(intent)
                }
            }
            2 -> {
                // An empty listener replaces the patient-file listener that a recycled holder may
                // still carry from a userRole 1 row.
                img?.setDelayClickListener { }
                img?.loadIOHead(Urls.docHead + OnlineChatAty.docHead)
            }

            3 -> {
                img?.setDelayClickListener { }
                if (OnlineChatAty.takeOrderDoctorHeadImg.isNullOrEmpty()) {
                    // Uses the row's own otherDocHead only when the chat-wide image is null or
                    // empty; a null otherDocHead becomes an empty string.
                    img?.loadIOHead(item?.otherDocHead ?: "")
                } else {
                    img?.loadIOHead(OnlineChatAty.takeOrderDoctorHeadImg)
                }
            }
        }

        // Layouts without btUnSend get null here, so the visibility changes and click binding
        // below do nothing for them.
        val unSend = helper.getViewOrNull<View>(R.id.btUnSend)

        // Only the three own-send types are tested; for other types the button keeps the
        // visibility its layout or last bind gave it.
        if (helper.itemViewType == OnlineMessageBean.SendText
                || helper.itemViewType == OnlineMessageBean.SendIMG
                || helper.itemViewType == OnlineMessageBean.SendVoice) {

            // Example: a message sent 30 seconds ago shows the button, while one sent 121 seconds
            // ago, or with a negative pastSecend, hides it.
            if (TimeUtil.pastSecend(item?.time) in 0..120 && chatAty.couldUnSend && chatAty.couldUnSend) {
                unSend?.visibility = View.VISIBLE
                // Runs on every bind that shows the button, so rebinding the same row passes the
                // same serial and expireTime to the activity again.
                chatAty.addTime(item.serial, item.expireTime)
            } else {
                unSend?.visibility = View.GONE
            }

        }

        // The recall view asks first, then sends the recall to the patient (RecallClick).
        unSend?.setOnClickListener(RecallClick(this, item, chatAty))

        // A failed own bubble shows its tag, which offers the resend.
        val sendTag = helper.getViewOrNull<TextView>(R.id.tvSendTag)
        // Any sendTag other than 3 hides the tag, which also clears a tag left on a recycled
        // holder.
        sendTag?.visibility = if (item.sendTag == 3) View.VISIBLE else View.GONE
        sendTag?.setOnClickListener { chatAty.resend(item) }


        when {
            helper.itemViewType == OnlineMessageBean.Double -> {
                // The title is set before the description is split out, so content without "-"
                // still shows its title. Without a "-" the description is cleared. Any extra "-"
                // segments are dropped.
                try {
                    val title = item?.content?.split("-")?.get(0)
                    helper.setText(R.id.tvDrTitle, title)
                    val des = item?.content?.split("-")?.getOrNull(1)
                    helper.setText(R.id.tvDrDes, des)
                } catch (e: Exception) {

                }
            }
            // Only the part before the first "-" is shown; for "A-B" the title is "A". DynamicNew
            // shares this layout but has no branch, so its title is not set here.
            helper.itemViewType == OnlineMessageBean.Dynamic -> {
                val title1 = item?.content?.split("-")?.get(0)

                helper.setText(R.id.tvDrTitle, title1)
            }
            // FINISH always hides the rating and shows the no-evaluation text, whatever the item
            // carries.
            helper.itemViewType == OnlineMessageBean.FINISH -> {

                val rating = helper.getView<AndRatingBar>(R.id.rating)

                val des = helper.getView<TextView>(R.id.tvDes)

                // A time containing "-" is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy/M/d
                // HH:mm; any other string is shown as it is.
                if (item != null && item.time?.contains("-") == true) {
                    helper.setText(R.id.tvTime,
                            TimeUtil.getFormat(TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss"), "yyyy/M/d HH:mm"))
                } else {
                    helper.setText(R.id.tvTime, item?.time)
                }


                rating.visibility = View.GONE
                des.text = "暂无评价"
            }

            helper.itemViewType == OnlineMessageBean.OutTime -> {

                if (item != null && item.time?.contains("-") == true) {
                    helper.setText(R.id.tvRefundTime, TimeUtil.getFormat(TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss"), "yyyy/M/d HH:mm"))

                } else {
                    helper.setText(R.id.tvRefundTime, item?.time)
                }

                // setGone(id, true) hides the view and false shows it.
                // takeType and docRole combinations not listed leave the text and the settings
                // button as the recycled view had them.
                when (OnlineChatAty.takeType) {
                    1 -> {
                        helper.setText(R.id.tvRefuseDes, "下次可以更快回复哦~或去")
                        helper.setGone(R.id.btGoSettings, false)
                    }
                    2 -> {
                        if (OnlineChatAty.docRole == 2) {
                            helper.setText(R.id.tvRefuseDes, OnlineChatAty.fromDocName + "医生超时未回复")
                            helper.setGone(R.id.btGoSettings, true)
                        } else if (OnlineChatAty.docRole == 3) {
                            helper.setText(R.id.tvRefuseDes, "下次可以更快回复哦")
                            helper.setGone(R.id.btGoSettings, true)
                        }
                    }
                    3 -> {
                        if (OnlineChatAty.docRole == 2) {
                            helper.setText(R.id.tvRefuseDes, "可以建议大家及时回复咨询 或去")
                            helper.setGone(R.id.btGoSettings, false)
                        } else if (OnlineChatAty.docRole == 3) {
                            helper.setText(R.id.tvRefuseDes, "下次可以更快回复哦")
                            helper.setGone(R.id.btGoSettings, true)
                        }
                    }
                }

                // The listener is attached even when the button is hidden, so it only fires in the
                // takeType cases that show the button.
                val go = helper.getView<View>(R.id.btGoSettings)
                go.setDelayClickListener {
                    val intent = Intent(context, OnlineSettingsAty::class.java)
                    context.startActivity(intent)
                }
            }

            helper.itemViewType == OnlineMessageBean.ReFund -> {
                if (item != null && item.time?.contains("-") == true) {
                    helper.setText(R.id.tvTime,
                            TimeUtil.getFormat(TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss"), "yyyy/M/d HH:mm"))
                } else {
                    helper.setText(R.id.tvTime, item?.time)
                }
            }

            // Unlike FINISH, which shares this layout, Over shows the rating bar and fills it from
            // the item.
            helper.itemViewType == OnlineMessageBean.Over -> {

                val rating = helper.getView<AndRatingBar>(R.id.rating)

                val des = helper.getView<TextView>(R.id.tvDes)

                if (item != null && item.time?.contains("-") == true) {
                    helper.setText(R.id.tvTime, TimeUtil.getFormat(TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss"), "yyyy/M/d HH:mm"))

                } else {
                    helper.setText(R.id.tvTime, item?.time)
                }

                if (item == null) {
                    rating.visibility = View.GONE
                    des.text = "暂无评价"
                } else {
                    rating.visibility = View.VISIBLE
                    // starNum is passed to setNumStars, which sets how many stars the bar draws.
                    rating.setNumStars(item.starNum)
                    des.text = item.comment.toString()
                }
            }

            helper.itemViewType == OnlineMessageBean.Server -> {
                // The item's url field fills the title view, and content fills the description.
                helper.setText(R.id.tvTitle, item?.url)
                helper.setText(R.id.tvRefuseDes, item?.content)
            }

            // A suggestion that failed review shows its reason in the chat's pop.
            helper.itemViewType == OnlineMessageBean.suggFail -> {
                // The listener is on the whole row, and the reason passed is the item's content.
                helper.itemView.setOnClickListener { chatAty.showFail(item.content) }
            }

            helper.itemViewType == OnlineMessageBean.COMMENT || helper.itemViewType == OnlineMessageBean.Eva -> {
                // Both row types share one layout and one handler, so a tap on either one reaches
                // the same callback.
                helper.itemView.setOnClickListener {
                    callback?.clickComment()
                }
            }

            helper.itemViewType == OnlineMessageBean.REFUSE -> {
                if (item != null && item.time?.contains("-") == true) {
                    helper.setText(R.id.tvRefundTime, TimeUtil.getFormat(TimeUtil.timeStrTo10Stamp(item.time, "yyyy-MM-dd HH:mm:ss"), "yyyy/M/d HH:mm"))

                } else {
                    helper.setText(R.id.tvRefundTime, item?.time)
                }

                // Same role test as the "医生回复" label above. For userRole 1 the refusal text is left
                // unset.
                if (item?.userRole == 1 || item == null || item.userRole != OnlineChatAty.docRole) {
                    if (item?.userRole != 1 && item?.userRole != OnlineChatAty.docRole) {
                        helper.setText(R.id.tvRefuseDes, OnlineChatAty.fromDocName + "医生已经拒绝本次申请")
                    }
                } else {
                    helper.setText(R.id.tvRefuseDes, "您已经拒绝本次申请")
                }

                // The dialog shows the item's content as the reason, or an empty string when
                // content is null.
                val btReason = helper.getView<View>(R.id.btReason)
                btReason.setDelayClickListener {
                    // initNoBt's result is used through safe calls, so when it returns null the
                    // tap shows nothing.
                    val dialog = CommenDialogBuidler(context).initNoBt()
                    dialog?.des = item?.content ?: ""
                    dialog?.title = "拒绝原因"
                    dialog?.showit()
                }
            }

            helper.itemViewType == OnlineMessageBean.HINT -> {
                helper.setText(R.id.tvHint, item?.content)
            }

            helper.itemViewType == OnlineMessageBean.SendVoice -> {

                // The convert button shows only when the upload has reached 100 and the voice is
                // not yet converted. The spinner and the "转文字中" placeholder show while voiceWord
                // is null or empty. The text area shows only when isVoiceToWord is true.
                val changeToWord = helper.getView<View>(R.id.btChangeToWord)
                val loWord = helper.getView<View>(R.id.loWord)
                val tvWord = helper.getView<TextView>(R.id.tvVoiceWord)
                val loadingVoice = helper.getView<GIFView>(R.id.tagLoadingVoice)

                if (item != null && item.upProgress == 100) {
                    if (item.isVoiceToWord) {
                        changeToWord.visibility = View.GONE
                    } else {
                        changeToWord.visibility = View.VISIBLE
                    }
                } else {
                    changeToWord.visibility = View.GONE
                }

                if (item?.voiceWord.isNullOrEmpty()) {
                    loadingVoice.visibility = View.VISIBLE
                    tvWord.text = "转文字中"
                } else {
                    loadingVoice.visibility = View.GONE
                    tvWord.text = item?.voiceWord
                }

                if (item != null && item.isVoiceToWord) {
                    loWord.visibility = View.VISIBLE
                } else {
                    loWord.visibility = View.GONE
                }

                // 展开转文字区域
                // This expands in place and asks the server for the text. isVoiceToWord is kept
                // on the item, so later binds keep the area open.
                changeToWord.setDelayClickListener(VoiceToTextClick(this, item, loWord, changeToWord, loadingVoice, helper))

                val img = helper.getView<View>(R.id.loBubble)
                // The bubble widens with the voice length: 94 + voiceLength × 2.1 dp. Example: 10
                // gives 115 dp, 60 gives 220 dp, and a null length gives 94 dp.
                val width = (94 + (item?.voiceLength ?: 0) * 2.1).toFloat()
                img.layoutParams.width = Utils.dp2px(width)

                helper.setText(R.id.itemSec, item?.showVoiceLength.toString() + "″")

                val progress = helper.getView<GIFView>(R.id.loadingTag)
                val loBubble = helper.getView<View>(R.id.loBubble)
                val showSec = helper.getView<TextView>(R.id.itemSec)

                // Any upProgress below 100 shows the upload spinner, so a voice message still
                // uploading cannot be converted.
                if (item != null && item.upProgress == 100) {
                    progress.visibility = View.GONE
                } else {
                    progress.visibility = View.VISIBLE
                    progress.setSource(R.mipmap.loading_voice)
                }

                val voiceImg = helper.getView<ImageView>(R.id.itemVoiceImg)
                showSec.text = item?.showVoiceLength.toString() + "″"

                // voice_right must be an AnimationDrawable for this cast to work. When not
                // playing, the static icon replaces it, so the animation does not carry over to
                // another row.
                if (item != null && item.isPlaying) {
                    voiceImg.setImageResource(R.drawable.voice_right)
                    (voiceImg.drawable as AnimationDrawable).start()
                } else {
                    voiceImg.setImageResource(R.mipmap.new_icon_voice6)
                }

                // 播放或停止语音，切换播放状态并刷新条目
                loBubble.setStaticDelayClick(VoiceItemClick(this, helper, showSec, item, activity, voiceImg))
            }

            helper.itemViewType == OnlineMessageBean.RecVoice -> {

                // Follows the same rules as SendVoice, so received voice beans need upProgress set
                // to 100 or the convert button never shows.
                val changeToWord = helper.getView<View>(R.id.btChangeToWord)
                val loWord = helper.getView<View>(R.id.loWord)
                val tvWord = helper.getView<TextView>(R.id.tvVoiceWord)
                val loadingVoice = helper.getView<GIFView>(R.id.tagLoadingVoice)

                if (item != null && item.upProgress == 100) {
                    if (item.isVoiceToWord) {
                        changeToWord.visibility = View.GONE
                    } else {
                        changeToWord.visibility = View.VISIBLE
                    }
                } else {
                    changeToWord.visibility = View.GONE
                }

                if (item?.voiceWord.isNullOrEmpty()) {
                    loadingVoice.visibility = View.VISIBLE
                    tvWord.text = "转文字中"
                } else {
                    loadingVoice.visibility = View.GONE
                    tvWord.text = item?.voiceWord
                }

                if (item != null && item.isVoiceToWord) {
                    loWord.visibility = View.VISIBLE
                } else {
                    loWord.visibility = View.GONE
                }

                // 展开转文字区域
                changeToWord.setDelayClickListener(VoiceToTextClick(this, item, loWord, changeToWord, loadingVoice, helper))


                val img = helper.getView<View>(R.id.loBubble)
                // The width rule is the same as for sent voice bubbles, so sent and received
                // voices of equal length get the same width.
                val width = (94 + (item?.voiceLength ?: 0) * 2.1).toFloat()
                img.layoutParams.width = Utils.dp2px(width)

                helper.setText(R.id.itemSec, item?.showVoiceLength.toString() + "″")

                val showSec = helper.getView<TextView>(R.id.itemSec)

                showSec.text = item?.showVoiceLength.toString() + "″"

                val voiceImg = helper.getView<ImageView>(R.id.itemVoiceImg)

                // Uses the left-facing animation; it too must be an AnimationDrawable for the cast
                // to work.
                if (item != null && item.isPlaying) {
                    voiceImg.setImageResource(R.drawable.voice_left)
                    (voiceImg.drawable as AnimationDrawable).start()
                } else {
                    voiceImg.setImageResource(R.mipmap.new_icon_voice3)
                }

                val loBubble = helper.getView<View>(R.id.loBubble)

                if (loBubble != null) {

                    // 播放或停止语音，切换播放状态并刷新条目
                    loBubble.setStaticDelayClick(VoiceItemClick(this, helper, showSec, item, activity, voiceImg))
                }
            }

            helper.itemViewType == OnlineMessageBean.SendIMG -> {
                // While upProgress is below 100, the percentage text and loPro show; for example,
                // 45 shows "45%". At 100, both hide.
                val progress = helper.getView<TextView>(R.id.itemProgress)

                val imgList = helper.getView<RecyclerView>(R.id.imgList)

                if (item != null && item.upProgress == 100) {
                    progress.visibility = View.GONE
                    helper.setGone(R.id.loPro, true)
                } else {
                    progress.visibility = View.VISIBLE
                    helper.setGone(R.id.loPro, false)
                    progress.text = item?.upProgress.toString() + "%"
                }

                if (!item?.picUrls.isNullOrEmpty()) {

                    // picUrls must be an ArrayList at runtime, or this cast throws. A new child
                    // adapter is made on each bind, so old images from a recycled holder are
                    // replaced.
                    val adp = OnlineImgMessageAdp(item?.picUrls as ArrayList<String>)

                    // Columns equal the picture count, capped at 3. Example: 2 pictures give 2
                    // columns, and 5 pictures give 3 columns.
                    imgList.layoutManager = GridLayoutManager(context, if (item?.picUrls!!.size >= 3) 3 else item.picUrls!!.size)

                    imgList.adapter = adp

                    // A tap opens the activity's transferee viewer at the tapped index, bound to
                    // imgList so each thumbnail is found by itemImg.
                    adp.setOnItemClickListener { _, _, position ->
                        val config = TransferConfig.build()
                                .setSourceUrlList(item?.picUrls)
                                .setNowThumbnailIndex(position)
                                .setImageLoader(GlideImageLoader.with(context))
                                .setIndexIndicator(NumberIndexIndicator())
                                .bindRecyclerView(imgList, R.id.itemImg)
                        chatAty.transferee.apply(config).show()
                    }
                } else {
                    // An empty adapter clears pictures left from the last bind when this message
                    // has none.
                    val adp = OnlineImgMessageAdp(arrayListOf())
                    imgList.layoutManager = GridLayoutManager(context, 3)
                    imgList.adapter = adp
                }
            }

            helper.itemViewType == OnlineMessageBean.RecIMG -> {

                val imgList = helper.getView<RecyclerView>(R.id.imgList)


                if (!item?.picUrls.isNullOrEmpty()) {

                    // Binds the same way as SendIMG, but with no upload progress to show.
                    val adp = OnlineImgMessageAdp(item?.picUrls as ArrayList<String>)

                    imgList.layoutManager = GridLayoutManager(context, if (item?.picUrls!!.size >= 3) 3 else item.picUrls!!.size)

                    imgList.adapter = adp

                    adp.setOnItemClickListener { _, _, position ->

                        val config = TransferConfig.build()
                                .setSourceUrlList(item?.picUrls)
                                .setNowThumbnailIndex(position)
                                .setImageLoader(GlideImageLoader.with(context))
                                .setIndexIndicator(NumberIndexIndicator())
                                .bindRecyclerView(imgList, R.id.itemImg)

                        // The viewer is shown through the activity's transferee instance, so each
                        // tap reuses it with a new config.
                        chatAty.transferee.apply(config).show()

                    }
                } else {
                    val adp = OnlineImgMessageAdp(arrayListOf())
                    imgList.layoutManager = GridLayoutManager(context, 3)
                    imgList.adapter = adp
                }


            }

            helper.itemViewType == OnlineMessageBean.RecText -> {
                val content = helper.getView<GifTextView>(R.id.leftContent)
                if (!item?.content.isNullOrEmpty()) {
                    // Html.fromHtml parses content as HTML, so tags and entities are rendered, and
                    // a literal "<" or "&" must be escaped to show as written.
                    val temp = Html.fromHtml(item?.content)
                    content.setSpanText(handler, temp, true)
                }
            }

            helper.itemViewType == OnlineMessageBean.GetLeave -> {
                // Leave rows always hide the time separator, whatever the gap computed above.
                time?.visibility = View.GONE
                val tag = helper.getView<View>(R.id.tagLeave)
                if (helper.adapterPosition > 0) {
                    // The leave tag marks only the first of a run of leave messages. Example: if
                    // text, SendLeave and GetLeave follow in order, the tag shows on the SendLeave
                    // and hides on the GetLeave. This test uses the previous bean's messageType
                    // field. On row 0 the tag keeps its layout default.
                    if (data[helper.adapterPosition - 1].messageType != OnlineMessageBean.SendLeave && data[helper.adapterPosition - 1].messageType != OnlineMessageBean.GetLeave) {
                        tag.visibility = View.VISIBLE
                    } else {
                        tag.visibility = View.GONE
                    }
                }

                val content = helper.getView<GifTextView>(R.id.leftContent)
                if (!item?.content.isNullOrEmpty()) {

                    val temp = Html.fromHtml(item?.content)

                    content.setSpanText(handler, temp, true)
                }
            }

            helper.itemViewType == OnlineMessageBean.SendText -> {
                val content = helper.getView<GifTextView>(R.id.leftContent)

                if (!item?.content.isNullOrEmpty()) {
                    val temp = Html.fromHtml(item?.content)
                    content.setSpanText(handler, temp, true)
                }
            }

            helper.itemViewType == OnlineMessageBean.SendLeave -> {
                // Same rules as GetLeave: the separator is hidden, and the tag shows only after a
                // non-leave message.
                time?.visibility = View.GONE
                val tag = helper.getView<View>(R.id.tagLeave)
                if (helper.adapterPosition > 0) {
                    if (data[helper.adapterPosition - 1].messageType != OnlineMessageBean.SendLeave && data[helper.adapterPosition - 1].messageType != OnlineMessageBean.GetLeave) {
                        tag.visibility = View.VISIBLE
                    } else {
                        tag.visibility = View.GONE
                    }
                }

                val content = helper.getView<GifTextView>(R.id.leftContent)
                if (!item?.content.isNullOrEmpty()) {
                    val temp = Html.fromHtml(item?.content)
                    content.setSpanText(handler, temp, true)
                }
            }

            helper.itemViewType == OnlineMessageBean.IllFile -> {

                // voiceLength here picks one of three hint texts; any other value leaves the hint
                // views as the last bind set them.
                when (item?.voiceLength) {
                    1 -> {
                        helper.setText(R.id.hintTitle, "服务提示(付费咨询)")
                        // serviceTipsTimeType 1 appends the hours unit, and any other value
                        // appends the days unit. Example: serviceTipsTime 24 with type 1 inserts
                        // "24小时".
                        helper.setText(R.id.hintDes, "1.当前服务您总共有${StringBuilder().apply {
                            if (OnlineChatAty.serviceTipsTimeType == 1) {
                                append(OnlineChatAty.serviceTipsTime)
                                append("小时")
                            } else {
                                append(OnlineChatAty.serviceTipsTime)
                                append("天")
                            }
                        }}的回复时间，否则系统将视作回复超时；" +
                                " \n2.当患者提问内容与您的接诊范围不符时，您可以选择拒绝； " +
                                "\n3.当您回答患者的问题后，您可以主动结束本次咨询；")
                    }
                    2 -> {
                        helper.setText(R.id.hintTitle, "服务提示(免费咨询)")
                        helper.setText(R.id.hintDes, "1.当前服务您总共" +
                                StringBuilder().apply {
                                    if (OnlineChatAty.serviceTipsTimeType == 1) {
                                        append(OnlineChatAty.serviceTipsTime)
                                        append("小时")
                                    } else {
                                        append(OnlineChatAty.serviceTipsTime)
                                        append("天")
                                    }
                                } +
                                "的回复时间，否则系统将视作回复超时；" +
                                "\n2.患者总共有" + OnlineChatAty.freeTime + "次消息数量，数量用尽后无法再给您发送任何消息； " +
                                "\n3.当患者提问内容与您的接诊范围不符时，您可以选择拒绝； " +
                                "\n4.当您回答患者的问题后，您可以主动结束本次咨询；")
                    }
                    3 -> {
                        helper.setText(R.id.hintTitle, "服务提示(训练营咨询)")
                        helper.setText(R.id.hintDes, "1.当前服务您总共有" +
                                StringBuilder().apply {
                                    if (OnlineChatAty.serviceTipsTimeType == 1) {
                                        append(OnlineChatAty.serviceTipsTime)
                                        append("小时")
                                    } else {
                                        append(OnlineChatAty.serviceTipsTime)
                                        append("天")
                                    }
                                } +
                                "的回复时间，否则系统将视作回复超时； " +
                                "\n2.当患者提问内容与您的接诊范围不符时，您可以选择拒绝； " +
                                "\n3.当您回答患者的问题后，您可以主动结束本次咨询；")
                    }
                }

                helper.setText(R.id.tvDes, item?.content)

                // When isSmall is true, the team tag shows with docName; otherwise it is hidden.
                if (OnlineChatAty.isSmall) {
                    helper.setGone(R.id.tagTeam, false)
                    helper.setText(R.id.tagTeam, "来自${OnlineChatAty.docName}医生团队")
                } else {
                    helper.setGone(R.id.tagTeam, true)
                }

                // A null or empty illPics hides both the caption view and the picture grid.
                if (item?.illPics.isNullOrEmpty()) {
                    helper.setGone(R.id.tvRefuseDes, true)
                    val list = helper.getView<RecyclerView>(R.id.imgList)
                    list.visibility = View.GONE
                } else {
                    helper.setGone(R.id.tvRefuseDes, false)
                    val list = helper.getView<RecyclerView>(R.id.imgList)
                    list.visibility = View.VISIBLE
                }

                // The block runs for any non-null list, so an empty list still gets an adapter
                // while its grid stays hidden.
                item?.illPics?.let { illPics ->

                    val adp = IllDesMessageAdp(illPics)
                    val rv = helper.getView<RecyclerView>(R.id.imgList)

                    rv.adapter = adp

                    // The case-file grid always uses 3 columns, unlike the message grids, which
                    // shrink for fewer pictures.
                    rv.layoutManager = GridLayoutManager(context, 3)

                    adp.setOnItemClickListener { _, _, position ->
                        val config = TransferConfig.build()
                                .setSourceUrlList(illPics)
                                .setNowThumbnailIndex(position)
                                .setImageLoader(GlideImageLoader.with(context))
                                .setIndexIndicator(NumberIndexIndicator())
                                .bindRecyclerView(rv, R.id.itemImg)
                        chatAty.transferee.apply(config).show()
                    }
                }

            }
            helper.itemViewType == OnlineMessageBean.FREE_TIMES -> {
                // The content is shown as is, so the text for the remaining free count is built
                // before the bean reaches the adapter.
                helper.setText(R.id.tvFreeTimes, item?.content)
            }
        }


    }


}
