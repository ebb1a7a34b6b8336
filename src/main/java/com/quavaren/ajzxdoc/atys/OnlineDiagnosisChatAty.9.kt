package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.SimplerObserver2
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.NertcStatusEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.ktbean.MinNUmBean
import com.quavaren.ajzxdoc.ktbean.PublicMessageBean
import com.quavaren.ajzxdoc.ktbean.RcmdBean
import com.quavaren.ajzxdoc.ktbean.RegularMessageBean
import com.quavaren.ajzxdoc.ktbean.RegularMessageBean1
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.imutil.IMUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tendcloud.tenddata.TCAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_online_diagnosis_chat.*

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener
        , ChatFunctionFragment.OnRegularClick
        , ChatRegularFragment.onTextClick
        , OnlineChatView
        , RefuseDialog.OnSucess
        , DiagnosisMessageListAdp.OnCommentClick
        , ChatInputManagerHelper.ShowInputCallBack
        , ChatNertcManager.OprateCallBack {


    override fun reSend(msgBean: OnlineMessageBean) {
        // Resending is refused unless the consultation is in progress, including when status is
        // still null.
        if (status != DiagnosisStateEnum.in_progress) {
            Toast("问诊已结束，不能重发消息")
            return
        }
        CommenDialogBuidler(this@OnlineDiagnosisChatAty).setTitle("是否重新发送该消息？\n")
                .setYesText("确定").setNoText("取消").setIsRect(true)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun no() {
                    }

                    override fun yes() {
                        // The message is removed and then, for text, appended again, so a resent
                        // text moves to the end of the list. Only the text branch re-adds it here.
                        datas.remove(msgBean)//移除这条消息
                        msgBean.sendTag = 1// 更改发送状态
                        msgBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())// 更改时间
                        when {
                            msgBean.messageType == OnlineMessageBean.sendText -> {
                                // presenter!! throws if the presenter is null. resend uses ?.
                                // instead, which skips the send but still re-adds the message.
                                presenter!!.sendMessage(msgBean,teamId)
                                datas.add(msgBean)
                                messageListAdp.notifyDataSetChanged()
                            }
                            msgBean.messageType == OnlineMessageBean.sendIMG -> {
                                val event =PhotosEvent()
                                event.photos = msgBean.picUrls
                                onPhotosEvent(event,msgBean.serial)
                            }
                            msgBean.messageType == OnlineMessageBean.sendVoice -> {
                                sendOnlineMessage(msgBean)
                            }
                        }
                    }

                }).get()?.showit()
    }


    // This is the entry reached from a tvSendTag tap in the list. The dialog has no no() override.
    fun resend(msgBean: OnlineMessageBean) {
        if (status != DiagnosisStateEnum.in_progress) {
            Toast("问诊已结束，不能重发消息")
            return
        }
        CommenDialogBuidler(this@OnlineDiagnosisChatAty).setTitle("是否重新发送该消息？\n")
                .setYesText("确定").setNoText("取消").setIsRect(true)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        datas.remove(msgBean)//移除这条消息
                        msgBean.sendTag = 1// 更改发送状态
                        msgBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())// 更改时间
                        when {
                            msgBean.messageType == OnlineMessageBean.sendText -> {
                                presenter?.sendMessage(msgBean,teamId)
                                datas.add(msgBean)
                                messageListAdp.notifyDataSetChanged()
                            }
                            msgBean.messageType == OnlineMessageBean.sendIMG -> {
                                val event =PhotosEvent()
                                event.photos = msgBean.picUrls
                                onPhotosEvent(event,msgBean.serial)
                            }
                            msgBean.messageType == OnlineMessageBean.sendVoice -> {
                                sendOnlineMessage(msgBean)
                            }
                        }
                    }

                }).get()?.showit()
    }



    var consultId: String? = ""

    var teamId: String? = null

    val datas = ArrayList<OnlineMessageBean>()

    private var nertcRoomBean = DiagnosisNertcModel()


    private var leftChatCom: CompositeDisposable? = null
    private var leftReplyCom: CompositeDisposable? = null


    private lateinit var messageListAdp: DiagnosisMessageListAdp


    private var topMsgId: String? = null

    private var hisPage = 1


    override fun onBackPressed() {
        // Only an in-progress consultation uses the default back. Any other status, including
        // null, goes through tvBack's handler.
        if (status == DiagnosisStateEnum.in_progress) {
            super.onBackPressed()
            return
        }
        tvBack.performClick()
    }


    private fun initList() {
        messageListAdp = DiagnosisMessageListAdp(datas, this)
        messageListAdp.commentClick = this@OnlineDiagnosisChatAty
        messageListAdp.nertcManager = ChatNertcManager.instance
        ChatNertcManager.instance.callBack = this@OnlineDiagnosisChatAty
        // The adapter flag is the inverse of couldUnSend.
        messageListAdp.couldUnSend = !couldUnSend
        // This must come after messageListAdp is assigned. refreshData calls notifyDataSetChanged
        // on the lateinit adapter and would throw before that.
        refreshData()
        presenter!!.getAllNowImg(consultId)

        etMain.setEditTextListener {
            messageListAdp.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rvTalkList).apply {
            this.layoutManager = LinearLayoutManager(this@OnlineDiagnosisChatAty)
            messageListAdp.text = "已经没有更多信息了~"
            this.adapter = this@OnlineDiagnosisChatAty.messageListAdp
            messageListAdp.isLoadMoreEnable = false
            this@OnlineDiagnosisChatAty.messageListAdp.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (view.id == R.id.tvSendTag) {
                        resend(this@OnlineDiagnosisChatAty.datas[position])
                    }
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any drag or fling closes the open input or emotion panel.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (EmotionInputDetector.isInputShowing(this@OnlineDiagnosisChatAty)) {
                            ChatInputManagerHelper.instance.cancelOperation()
                        }
                    }
                }
            })
        }

    }

    fun refreshData() {
        // Pending left-side subscriptions are cleared before the lists are emptied, so late
        // results do not land in the reset list.
        leftChatCom?.clear()
        leftReplyCom?.clear()
        datas.clear()
        messageListAdp.notifyDataSetChanged()
        // Paging restarts from the first page with no top message anchor.
        topMsgId = null
        hisPage = 1
        presenter?.getRoomData(this, consultId, ChatConstant.diagnosis, intent.getBooleanExtra("isRe", false))
        IMUtil.login(this@OnlineDiagnosisChatAty, ErrEnum.DignosisErro)

        val isRe = intent.getBooleanExtra("isRe", false)

        // isRe picks the "online_buy_medicine" image set, otherwise "online_inquiry". Either way
        // the shared ChatPhotoViewAty.imgs is replaced, and it stays empty on a null result.
        if (isRe) {
            Api.getAllImages("online_buy_medicine", consultId ?: "")?.subscribe(object : CustomAction<java.util.ArrayList<String>>(this) {
                override fun httpSuccess(t: java.util.ArrayList<String>?) {
                    ChatPhotoViewAty.imgs.clear()
                    t?.run { ChatPhotoViewAty.imgs.addAll(this) }
                }
            })
        } else {
            Api.getAllImages("online_inquiry", consultId ?: "")?.subscribe(object : CustomAction<java.util.ArrayList<String>>(this) {
                override fun httpSuccess(t: java.util.ArrayList<String>?) {
                    ChatPhotoViewAty.imgs.clear()
                    t?.run { ChatPhotoViewAty.imgs.addAll(this) }
                }
            })
        }
    }


    private var countDis: CompositeDisposable? = null


    override fun callVideo() {
        // Video needs both microphone and camera. RxPermissions emits true only when every
        // requested permission is granted. On denial nothing happens.
        if (RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO) && RxpermissionUtil.checkPer(Manifest.permission.CAMERA)) {
            callNertc()
        } else {
            CommenDialogBuidler(this).setTitle("为了视频通话，我们将申请对应权限")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            RxPermissions(this@OnlineDiagnosisChatAty)
                                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                                    .subscribe { granted ->
                                        if (granted) {
                                            callNertc()
                                        }
                                    }
                        }
                    }).get()?.showit()
        }
    }

    override fun callVoice() {

        if (!RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO)) {
            CommenDialogBuidler(this).setTitle("为了语音通话，我们将申请对应权限")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            RxPermissions(this@OnlineDiagnosisChatAty)
                                    .request(Manifest.permission.RECORD_AUDIO)
                                    .subscribe { granted ->
                                        if (granted) {
                                            callNertc()
                                        }
                                    }
                        }
                    }).get()?.showit()
        } else {
            callNertc()
        }

    }

    fun callNertc() {
        if (blockNertc) {
            return
        }

        // The Calling status and overlay are set before room info is requested. A repeat tap
        // inside the block window does nothing.
        ChatNertcManager.instance.setStatus_2(NertcStatusEnum.Calling)
        loChat.visibility = View.VISIBLE
        presenter?.getNertcInfo(this, "online_inquiry", consultId, true)
    }

    override fun finishCall() {
        logs("关闭页面", "音视频")
        loChat.visibility = View.GONE
        //断开之后短暂时间不能再次连接
        blockCall()
    }


    override fun cancelCall() {
        super.cancelCall()
        loChat.visibility = View.GONE
        blockCall()
        var bean1 = OnlineMessageBean().apply {
            // This writes into the shared nertcRoomBean, so later heartbeats serialise callState 2
            // too.
            nertcRoomBean.callState = 2
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.callMsg
        }
        datas.add(bean1)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(bean1,teamId)
    }

    override fun heartBeat() {
        super.heartBeat()
        // Heartbeats are sent to the team but never added to datas, so they do not appear in the
        // list.
        var bean1 = OnlineMessageBean().apply {
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.heartBeat
        }
        presenter?.sendMessage(bean1,teamId)
    }

    override fun hangUp() {
        super.hangUp()
        loChat.visibility = View.GONE
        blockCall()
        var bean1 = OnlineMessageBean().apply {
            // This writes into the shared nertcRoomBean, so later heartbeats serialise callState 4
            // too.
            nertcRoomBean.callState = 4
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.callMsg
        }
        datas.add(bean1)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(bean1,teamId)
    }

    private var blockNertc = false

    // For 3000 ms after a call ends, callNertc returns at once, so a new call cannot start
    // straight away.
    private fun blockCall() {
        blockNertc = true
        btLeft.postDelayed({
            blockNertc = false
        }, 3000)
    }



    override fun onResume() {
        super.onResume()
        getRegularWords()
    }

    private var topMessage: PublicMessageBean? = null


    override fun leaveSuccess() {
        Toast("留言成功")
    }


    private var status: DiagnosisStateEnum? = null


    private val countMap = HashMap<String, Int>()

    fun addTime(seri: String?, time: Int) {
        // A null serial is stored under the empty-string key.
        countMap[seri ?: ""] = time
    }

    var isCountingAppointment = false


    override fun noRight() {
        Toast("您无权进入该聊天室")
        finish()
    }

    private var appointTime = 0
    fun countAppointTime() {
        // Only one appointment countdown may run. The flag is set in onSubscribe, and nothing here
        // clears it.
        if (isCountingAppointment) {
            return
        }
        // Counts from -appointTime up towards 0, one tick per second starting at once, so abs(t)
        // is the seconds left. For example, appointTime = 125 gives 126 ticks, -125 through 0, and
        // refreshData runs on the last one.
        Observable.intervalRange(-appointTime.toLong(), Math.abs(appointTime + 1L), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver2<Long>(this, false) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        isCountingAppointment = true
                    }

                    override fun onNext(t: Long) {
                        var t = Math.abs(t)
                        if (t <= 0) {
                            refreshData()
                        } else {
                            // Integer division truncates. For example, t = 90000 gives minute
                            // 1500, hour 25 and day 1, so "1天" is shown.
                            val minute = (t / 60)// 剩余分钟
                            val hour = (minute / 60)//剩余小时
                            val day = (hour / 24)//剩余天数

                            if (day > 0) {
                                tvStart.text = "${day}天后可开始问诊"
                            } else {
                                if (hour > 0) {
                                    tvStart.text = "${hour}小时后可开始问诊"
                                } else {
                                    // Under 60 seconds left, minute is 0, so the text rounds up to
                                    // one minute rather than showing zero.
                                    if (minute == 0L) {
                                        tvStart.text = "1分钟后开始问诊"
                                    } else {
                                        tvStart.text = "${minute}分钟后开始问诊"
                                    }
                                }
                            }
                        }
                    }

                })
    }

    // Clears any earlier ticker first, so only one per-second countdown updates countMap at a
    // time.
    fun countDownDissmiss() {
        countDis?.clear()
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver2<Long>(this, false) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        countDis?.add(d)
                    }

                    override fun onNext(t: Long) {
                        // Once unsending is no longer allowed, the list is redrawn and the ticker
                        // disposed. This tick still runs the loop below.
                        if (!couldUnSend) {
                            messageListAdp.notifyDataSetChanged()
                            countDis?.clear()
                        }
                        val iterator = countMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            // An entry that has reached zero gets one redraw of its row and is
                            // dropped. Others lose one second, both in countMap and on the
                            // matching message's expireTime.
                            if (next.value <= 0) {// 消息过期，更新
                                messageListAdp.notifyItemChanged(datas.indexOfFirst { it.serial == next.key })
                                iterator.remove()
                            } else {
                                // If no message has that serial, datas[0] throws on the empty
                                // filter result. The exception is swallowed, and the map entry has
                                // already been decremented.
                                try {
                                    next.setValue(next.value - 1)
                                    var datas = datas.filter { it.serial == next.key }
                                    datas[0].expireTime = datas[0].expireTime - 1
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                })
    }


    override fun regularWords(regularMessageBean: RegularMessageBean) {
        TCAgent.onEvent(this, "问诊聊天页_号码选择")
        val iterator: MutableIterator<RegularMessageBean1> = regularMessageBean.other_agree_settings.iterator()
        // The hint is cleared whenever the list is non-empty. The loop stops at the first name
        // containing "号".
        while (iterator.hasNext()) {
            etMain.hint = ""

            if (iterator.next().name.contains("号")) {
                break
            }
        }
    }

    override fun onTextClick(content: String) {// 点击常用语事件 或者 推荐问题
        reEdit(content)
    }

    fun reEdit(str: String) {
        edit_text.setText(str)
    }

    override fun rcmdSymptom(rcmdBean: RcmdBean) {
        llayoutA.visibility = View.VISIBLE
        tvPushMessage.text = rcmdBean.content
    }

    override fun getMineNumSuccess(minNUmBean: MinNUmBean) {
        if (!TextUtils.isEmpty(minNUmBean.number)) {
            btnNum.visibility = View.VISIBLE
            btnNum.text = minNUmBean.number
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            btnNum.visibility = View.INVISIBLE
        }
    }

    private fun judgePer() {
        if (!RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO)) {
            CommenDialogBuidler(this).setTitle("为了发送语音消息，我们将申请对应权限").setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                }
            }).get()?.showit()
        }
    }

    var couldUnSend = false

    var blockSendPic = false
    private val picBydes = ArrayList<Bitmap>()
    private val picIds = ArrayList<String>()


    private var content = ""

}
