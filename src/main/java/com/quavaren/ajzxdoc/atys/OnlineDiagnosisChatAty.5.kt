package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.huanggang.slidedrawerhelper.SlideDrawerHelper
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.customview.LeaveWordPop
import com.quavaren.ajzxdoc.customview.SimplerObserver2
import com.quavaren.ajzxdoc.dialog.EvaluateDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.toFormat
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SystemUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Chat screen of an online diagnosis: countdown timers for the chat and reply periods,
 * the leave-word popup, message sending and the navigation and input callbacks.
 */
class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(),
        ChatInputManagerHelper.ShowInputCallBack, ChatFunctionFragment.OnRegularClick,
        EmotionInputDetector.MessageSendListener, ChatRegularFragment.onTextClick, OnlineChatView,RefuseDialog.OnSucess,DiagnosisMessageListAdp.OnCommentClick, ChatNertcManager.OprateCallBack {
    override fun isShow(show: Boolean) {
        // Only expands the drawer; hiding the input leaves the drawer height unchanged.
        if (show)
            slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)


    }

    var consultId = ""
    private var topMsgId: String? = null
    private val datas = arrayListOf<OnlineMessageBean>()
    lateinit private var messageListAdp: DiagnosisMessageListAdp
    var teamId: String? = null
    private var hisPage = 1
    private lateinit var slideHeler: SlideDrawerHelper

    override fun sendOnlineMessage(onlineMessageBean: OnlineMessageBean) {
        logIt("发送消息1" + toJsonStr(onlineMessageBean))
        onlineMessageBean.upProgress = 0
        onlineMessageBean.userRole = ChatRoleConstant.doctor
        // Messages of type unsend are not added to the list, but they are still passed to the
        // presenter below.
        if (onlineMessageBean.messageType != OnlineMessageBean.unsend) {
            datas.add(onlineMessageBean)
            messageListAdp.notifyDataSetChanged()
        }
        scrolltobottom()
        if (onlineMessageBean.messageType == OnlineMessageBean.sendText) {
            presenter?.sendMessage(onlineMessageBean, teamId)
        } else if (onlineMessageBean.messageType == OnlineMessageBean.sendVoice) {
            val url = onlineMessageBean.url
            ErrorUtil.report("上传语音开始" + url, ErrEnum.FollowErro, teamId)
            // Throws if a voice message has no url. The bean goes to SendAudioCallBack along with
            // this activity.
            OssUpHelper.upFile(this, File(url!!), SendAudioCallBack(onlineMessageBean, this))
        } else if (onlineMessageBean.messageType == OnlineMessageBean.unsend) {
            presenter?.sendMessage(onlineMessageBean, teamId)
        }
    }


    private var comment: OnlineChatRoomBean.Data.Comment? = null

    override fun clickHis() {
        startActivityForResult(Intent(this, DiagnosisHIstoryAty::class.java).putExtra("patientId", pid), 1002)
    }

    override fun goPrescription() {
        findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
        // If archive is null, the drug and disease extras are null.
        startActivity(Intent(this, AddPrescriptionAty::class.java).putExtra("diagnosisId", consultId).putExtra("isNormal", false).putExtra("isRp", intent.getBooleanExtra("isRe", false)).putExtra("drugList", archive?.drugList as Serializable?).putExtra("dList", archive?.diseaseDiagnosisList as Serializable?))
    }

    override fun click(str: String) {
        mManager.fillRegular(str)
    }

    override fun clickComment() {
        // Throws if comment has not been set.
        EvaluateDialog(comment!!, this).show()
    }

    private lateinit var mManager: EmotionInputDetector

    //region countdown
    private var leftReplyCom: CompositeDisposable? = null
    private var leftChatTimeSec: Int = 0
    private var leftChatCom: CompositeDisposable? = null
    private var leftReplyTimeSec: Int = 0
    fun leftChat() {
        // Both composites are cleared before either countdown starts, so only one timer writes to
        // tvLeftTime at a time.
        leftChatCom?.clear()
        leftReplyCom?.clear()
        // A negative time starts no countdown, but any earlier countdown has already been stopped
        // above.
        if (leftChatTimeSec < 0) return
        val delta = 3600
        // Emits leftChatTimeSec + 1 values, the first at once and then one per second, mapped to a
        // countdown ending at 0. For 3 this gives 3, 2, 1, 0.
        Observable.intervalRange(0, leftChatTimeSec + 1.toLong(), 0, 1, TimeUnit.SECONDS).map { leftChatTimeSec - it }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver2<Long>(this@OnlineDiagnosisChatAty, false) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                leftChatCom?.add(d)
            }

            override fun onNext(t: Long) {
                // 0 is the last value emitted. The list is then reloaded from its first page.
                if (t <= 0) {
                    leftChatCom?.dispose()
                    hisPage = 1
                    refreshData()
                } else {
                    // the displayed time leaves out the last 900 seconds
                    val left = t - 900
                    // This branch and the next test t, not left. At exactly t = 3600 no branch
                    // matches, so the text keeps its previous value.
                    if (left > 24 * 60 * 60) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>${left / (24 * 60 * 60)}天 ${left / 3600 % 24}小时</font></tt></b>")
                    } else if (left <= 24 * 60 * 60 && t > 60 * 60) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>${(left / 3600).toFormat()}:${(left % 3600 / 60).toFormat()}</font></tt></b>")
                    } else if (t < delta) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>不足一小时</font></tt></b>")
                    }
                }
            }
        })
    }

    fun leftReply() {
        leftChatCom?.clear()
        leftReplyCom?.clear()
        if (leftReplyTimeSec < 0) return
        val delta = if (intent.getBooleanExtra("isRp", false)) 0 else 3600 / 4
        Observable.intervalRange(0, leftReplyTimeSec + 1.toLong(), 0, 1, TimeUnit.SECONDS).map { leftReplyTimeSec - it }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver2<Long>(this@OnlineDiagnosisChatAty, false) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                leftReplyCom?.add(d)
            }

            override fun onNext(t: Long) {
                if (t <= 0) {
                    hisPage = 1
                    refreshData()
                } else {
                    // delta is 0 when the "isRp" extra is true and 900 otherwise, so that amount
                    // is subtracted from the shown reply time.
                    val left = t - delta
                    if (left > 24 * 60 * 60) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>${left / (24 * 60 * 60)}天 ${left / 3600 % 24}小时</font></tt></b>")
                    } else if (left <= 24 * 60 * 60 && t > 60 * 60) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>${(left / 3600).toFormat()}:${(left % 3600 / 60).toFormat()}</font></tt></b>")
                    } else if (t < 60 * 60) {
                        findViewById<TextView>(R.id.tvLeftTime).text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>不足一小时</font></tt></b>")
                    }
                }

            }
        })
    }

    private var archive: DiagnosisChatDetailResponse.Archive? = null
    fun leaveClick() {
        // The window stays dimmed while the popup is open and is restored by its dismiss listener.
        SystemUtil.changeWindowAlpha(this, 0.5f)
        // The popup's result is sent as a leave-word request with the role "doctor".
        LeaveWordPop(this, consultId, { presenter?.leaveSuccess(this, SendLeaveRequest(consultId, "doctor", it, null, null, ChatConstant.diagnosis)) }, findViewById<TextView>(R.id.pName).text.toString(), ChatConstant.diagnosis).apply {
            showAtLocation(findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
            setOnDismissListener { SystemUtil.changeWindowAlpha(this@OnlineDiagnosisChatAty, 1.0f) }
        }
    }


    override fun onStop() {
        super.onStop()
        mManager.stopV()
    }

    override fun onBackPressed() {
        // Back press order: hang up if the call layout is visible, then collapse an expanded
        // drawer, then act as the left button.
        when {
            findViewById<RelativeLayout>(R.id.loChat).visibility == View.VISIBLE -> findViewById<ImageView>(R.id.btHangup).performClick()
            slideHeler.slideParentHeight == SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT)
            else -> findViewById<ImageView>(R.id.btLeft).performClick()
        }
    }

    override fun logicStart() {
        // Reset before every refresh so an earlier value is not reused.
        topMsgId = null
        refreshData()
    }

    companion object {
        /**
         * Held in the companion object, so the value is shared by every instance of this activity.
         */
        private var pid: String? = null
    }

}
