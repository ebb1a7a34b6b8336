/*
 * Runs the doctor's side of an online consultation chat. refreshData clears the list and asks the
 * presenter for room data. setRoomInfo applies those details, requests history pages for
 * setHistoryMessage and sets the consultation state through opration. Messages live in datas, a
 * list shared with OnlineMessageListAdp. Outgoing text, voice, image, suggestion and push messages
 * go through the presenter, with voice and images uploaded first. IM send receipts update each
 * message's send state and start a per-message recall countdown, which the one-second ticker in
 * countDownDissmiss runs down.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.hitomi.tilibrary.transfer.Transferee
import com.huanggang.slidedrawerhelper.SlideDrawerHelper
import com.huanggang.slidedrawerhelper.SlideDrawerListener
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.OnlineMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.MessageHeader
import com.quavaren.ajzxdoc.customview.RefusePop
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.customview.chat.StateButton
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.EvaluateDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.onlineAsk.ConsultStateEnum
import com.quavaren.ajzxdoc.enums.onlineAsk.OnlineAskEnum
import com.quavaren.ajzxdoc.event.PushArticleEvent
import com.quavaren.ajzxdoc.event.SendSuggEvent
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.IMSystemMsgModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.SuggModel
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.DynamicNewListResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.ktbean.websocket.SocketBean
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.ChatMessageFormatUtil
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.CommonFragmentPagerAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.imutil.IMUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import com.quavaren.ajzxdoc.windows.SuggFailPop
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.toFormat
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.getMyIntent
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import rx.functions.Action1

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.android.synthetic.main.aty_onlinechat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the MVP view and as the callback target for the input detector, the chat panel
 * fragments, the refuse dialog, the message adapter and the voice input helper, so most overrides
 * below are called by those collaborators rather than by this class itself.
 */
class OnlineChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick, ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess, OnlineMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack {
    override fun confirmManager() {

    }

    override fun freeMsgResp() {

    }

    /**
     * Resets the history cursor before refreshData so that the first history request starts from
     * the newest page.
     */
    override fun logicStart() {
        topMsgId = null
        refreshData()

        // Fills the static ChatPhotoViewAty.imgs with every image URL of this consultation. The
        // list is cleared first so that entering the chat again does not duplicate entries, and a
        // null response leaves it empty.
        Api.getAllImages("consultation", consultId)?.subscribe(object : CustomAction<ArrayList<String>>(this) {
            override fun httpSuccess(data: ArrayList<String>?) {
                ChatPhotoViewAty.imgs.clear()
                data?.let {
                    ChatPhotoViewAty.imgs.addAll(data)
                }
            }
        })
    }

    /**
     * Built in initInput; onStop, click and dispatchTouchEvent call it, so they depend on
     * initInput having run.
     */
    internal lateinit var mManager: EmotionInputDetector
    /**
     * The same list instance is given to OnlineMessageListAdp, so adding to it directly (as
     * several methods do) needs a matching notify call before the list shows the change.
     */
    internal val datas = ArrayList<OnlineMessageBean>()
    private val fragments = ArrayList<Fragment>()
    private lateinit var chatEmotionFragment: ChatEmotionFragment
    private lateinit var chatFunctionFragment: ChatFunctionFragment
    private lateinit var chatRegularFragment: ChatRegularFragment
    private lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter
    internal lateinit var onlineMessageListAdp: OnlineMessageListAdp
    internal lateinit var voiceManager: ChatInputManagerHelper
    internal lateinit var refusePop: RefusePop
    /**
     * Read from the launching intent in initView, with an empty string when the extra is absent.
     * It keys every room, history, finish and leave-message request and is saved to SPUtil when
     * the screen is destroyed.
     */
    var consultId: String = ""
        private set
    internal var teamId: String? = null
    internal var consaltType: OnlineAskEnum? = null
    private var isBlockIM: Boolean = false
    internal var isShowVoice = false
    private var refuseReason: String? = null
    private var endTime: String = ""
    private var status: ConsultStateEnum? = null
    private var leaveMesageEnable: Boolean = false
    /**
     * Remaining seconds for the reply and chat countdowns, copied from room data in setRoomInfo. A
     * value of 0 or less makes leftReply or leftChat start no timer.
     */
    private var leftReplyTimeSec: Int = 0
    private var leftChatTimeSec: Int = 0
    /**
     * Maps a message serial to the seconds left for recalling that message; addTime writes entries
     * and the countDownDissmiss ticker decrements and removes them.
     */
    private val countMap = HashMap<String, Int>()
    /**
     * countDis owns the one-second recall ticker, leftReplyCom and leftChatCom own the two state
     * countdowns; clearing a composite stops its timer without making the composite unusable for
     * the next subscription.
     */
    private var countDis: CompositeDisposable? = null
    private var retryDis: CompositeDisposable? = null
    private var leftReplyCom: CompositeDisposable? = null
    private var leftChatCom: CompositeDisposable? = null
    /**
     * History page counter: 1 means the newest page, whose messages are appended; higher pages are
     * prepended by addHisMsg.
     */
    internal var hisPage = 1
    /**
     * Id of the first message of the last history page received, passed back to the presenter as
     * the cursor when older messages are pulled in.
     */
    private var topMsgId: String? = null
    private var patientLeave: Boolean = false
    private var illContent: String? = null
    private var illTime: String? = null
    private var illImgs = ArrayList<String>()
    /**
     * Child orders from room data, rendered as order cards at the end of the first history page.
     */
    private var orderInfo = ArrayList<OnlineDetailInfoBean.ChildOrders>()

    /**
     * The composites are created before any countdown can subscribe, and consultId is read before
     * RefusePop is built with it; initRecy must run before initInput because initInput needs the
     * viewpager adapter set up in the same layout.
     */
    override fun initView() {
        countDis = CompositeDisposable()
        EventBus.getDefault().register(this)
        isBlockIM = intent.getBooleanExtra("isBlockIM", false)
        consultId = intent.getStringExtra("consultId") ?: ""
        // The refuse popup reports back through refruse, because this activity is its callback.
        refusePop = RefusePop(this, consultId, findViewById(R.id.loRoot), ChatConstant.online)
        refusePop.callBack = this
        leftReplyCom = CompositeDisposable()
        leftChatCom = CompositeDisposable()

        emotion_button.visibility = View.GONE

        initVoice()
        initRecy()
        initInput()
        judgePer()

        //初始化IM
        initIM()
        ErrorUtil.report("${SPUtil.docId}-进入在线咨询", ErrEnum.ChatErro, teamId)
    }

    private fun initIM() {
        // Registers three observers with the presenter: an IM status observer, a send-receipt
        // observer that updates the matching message row, and a system-message observer that can
        // hide the bottom input panel.
        presenter?.initIm(IMStatusObserver(this), Observer { immsg: IMMessage?->

            logs("发送回执-${immsg?.status}--${immsg?.callbackExtension}-${immsg?.toJsonStr()}","聊天")

            immsg?.let {msg->
                if(msg.status == MsgStatusEnum.fail)
                {
                    ErrorUtil.report("${SPUtil.docId}-发送回执失败-${msg.attachStr}",ErrEnum.ChatErro,teamId)
                }
                else
                {
                    ErrorUtil.report("${SPUtil.docId}-发送回执成功-${msg.attachStr}",ErrEnum.ChatErro,teamId)
                }


                // Receipts are matched to list rows by comparing the row's serial with the IM
                // message uuid; a receipt with no matching row changes nothing.
                if(msg.status == MsgStatusEnum.success ||msg.status == MsgStatusEnum.fail || msg.status == MsgStatusEnum.sending)
                {
                    datas.filter { it.serial ==msg.uuid.toString() }.let {
                        if(it.isNotEmpty())
                        {
                            var bean = it[0]
                            // Maps the IM status to the adapter's sendTag: sending becomes 1,
                            // success 2 and fail 3, with 2 for any other or null status. A failed
                            // receipt therefore shows the row with tag 3.
                            bean.sendTag = msg.status?.let {
                                when(it){
                                    MsgStatusEnum.success ->2
                                    MsgStatusEnum.sending ->1
                                    MsgStatusEnum.fail ->3
                                    else ->2
                                }
                            }?:2
                            bean.serverId = msg.serverId
                            bean.upProgress = 100
                            // A successful send starts the recall window: expireTime is set to
                            // UnSendLimit (120) and the serial is entered into countMap, so the
                            // ticker counts it down one second per tick.
                            if(msg.status == MsgStatusEnum.success)
                            {
                                bean.expireTime = UnSendLimit
                                onlineMessageListAdp.notifyItemChanged(datas.indexOf(bean))
                                addTime(bean.serial, UnSendLimit)
                            }
                            onlineMessageListAdp.notifyItemChanged(datas.indexOf(bean))
                        }
                    }
                }
            }
        }, Observer { t: SystemMessage? ->
            try {
                // The system message body is parsed as JSON; a notifyType of 0 hides loNewBo.
                // Malformed or null content throws inside the try and is only printed.
                var model = Gson().fromJson(t?.content, IMSystemMsgModel::class.java)
                when(model?.notifyType){
                    0->{
                        loNewBo.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Sends a team read receipt for the given IM message; the result goes to SendReadCallback.
     */
    internal fun sendRead(it: IMMessage) {
        logs("发送已读", "聊天")
        NIMSDK.getTeamService().sendTeamMessageReceipt(it).setCallback(SendReadCallback())
    }

    private fun initVoice() {
        // The voice helper is created inside container.post, so voiceManager is assigned only
        // after the container has been laid out; hideVoice and the drawer callback touch it and
        // rely on that having happened.
        container.post {
            voiceManager = ChatInputManagerHelper(this, container)
            voiceManager.initUtil()
            voiceManager.setCallback(this)
            voiceManager.setMessageSendListener(this@OnlineChatAty)
        }
        // The drawer starts at its minimum height and has its medium state removed, so it switches
        // only between the minimum and maximum states handled in onSlideEnd.
        slideHeler = SlideDrawerHelper
                .Builder(btDraw, loDraw)
                .slidePercentThreshold(0.001f, 0.5f, 0.8f)
                .initHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT)
                .removeMediumHeightState(true)
                .build()
        val slideDrawerListener = object : SlideDrawerListener {
            override fun init(state: SlideDrawerHelper.SlideParentHeight) {}

            // The shadow appears as soon as a slide starts from any state other than fully open,
            // covering the chat while the drawer moves.
            override fun onSlideStart(position: Int, percent: Float, direction: Animator?) {
                if (slideHeler.slideParentHeight != SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
                    loShadow.visibility = View.VISIBLE
            }

            // When the drawer lands fully open, the window stops resizing for the keyboard and the
            // recognised text in tvWord is copied into etChange for editing, with the cursor
            // placed at its end and the keyboard raised.
            override fun onSlideEnd(position: Int, percent: Float, direction: Animator?) {
                if (slideHeler.slideParentHeight == SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT) {
                    loShadow.visibility = View.VISIBLE
                    loShadow.setOnClickListener(ShadowClickListener)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    talkTime.text = voiceLong.text.toString()
                    etChange.setText(tvWord.text.toString())
                    etChange.requestFocus()
                    etChange.setSelection(etChange.text.length)
                    KeyboardUtil.showK(this@OnlineChatAty)
                } else {
                    loShadow.visibility = View.GONE
                    voiceManager.show()
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    tvWord.text = etChange.text.toString()
                }
            }

            override fun onDragUpdate(totalOffsetX: Int, totalOffsetY: Int) {}

            override fun onSlideUpdate(position: Int, percent: Float, direction: ValueAnimator?) {}

            override fun slideAttachAnim(position: Int, percent: Float, duration: Long): Animator? {
                return null
            }
        }
        slideHeler.setSlideDrawerListener(slideDrawerListener)
    }

    private lateinit var slideHeler: SlideDrawerHelper

    private fun initRecy() {
        // The adapter gets datas itself rather than a copy, and a footer view is added below the
        // last message, so itemCount includes that footer.
        onlineMessageListAdp = OnlineMessageListAdp(datas)
        listView.adapter = onlineMessageListAdp
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        onlineMessageListAdp.callback = this
        onlineMessageListAdp.addFooterView(inflatLayout(R.layout.dv_bt_64, this))


        chatEmotionFragment = ChatEmotionFragment()
        chatFunctionFragment = ChatFunctionFragment.getIns(1)
        chatRegularFragment = ChatRegularFragment.getIns(1)
        chatRegularFragment.callBack = this
        chatFunctionFragment.callback = this
        // Page order matters: index 0 is the emotion page, which gets a 220 dp panel, and the
        // function and regular pages get 110 dp.
        fragments.add(chatEmotionFragment)
        fragments.add(chatFunctionFragment)
        fragments.add(chatRegularFragment)

        commonFragmentPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        viewpager!!.adapter = commonFragmentPagerAdapter
        viewpager!!.currentItem = 0
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(position: Int) {
                if (position == 0)
                    emotion_layout!!.layoutParams.height = Utils.dp2px(220f)
                else
                    emotion_layout!!.layoutParams.height = Utils.dp2px(110f)
                // resetHeight is called after the layout height changes, so the pager is measured
                // for the newly selected page.
                viewpager!!.resetHeight(position)
            }
        })
        // Sizes the pager for the emotion page, which is the initial currentItem.
        viewpager!!.resetHeight(0)
        spView.setHeader(MessageHeader(this))
    }

    private fun initInput() {
        // Wires the emoji panel, text box, add, regular-phrase, send and voice controls into one
        // detector; type 1 is passed through unchanged and this activity is the listener for
        // sends.
        mManager = EmotionInputDetector.with(this)
                .setEmotionView(findViewById(R.id.emotion_layout))
                .setType(1)
                .bindToEmotionButton(findViewById<View>(R.id.emotion_button) as ImageView)
                .setViewPager(viewpager!!)
                .bindToEditText(findViewById<View>(R.id.edit_text) as EditText)
                .bindToListener(this)
                .bindToAddButton(findViewById<View>(R.id.emotion_add) as ImageView)
                .bindRegularButton(btRegular)
                .bindToSendButton(emotion_send as StateButton)
                .bindToVoiceText(findViewById<View>(R.id.voice_text) as TextView)
                .build()
    }

    /**
     * Called when a refusal is submitted: the reason is shown locally as a REFUSE card, sent to
     * the team, kept in refuseReason, and the reply controls and countdown text are hidden.
     */
    override fun refruse(content: String) {
        val bean = OnlineMessageBean()
        bean.messageType = OnlineMessageBean.REFUSE
        bean.content = content
        bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
        refuseReason = content
        onlineMessageListAdp.addData(bean)
        presenter?.sendMessage(bean, this.teamId)
        loNewBo.visibility = View.GONE
        loRemoteInfo.visibility = View.GONE
        tvChatStatus.text = "已拒绝"
        btConfirmReply.visibility = View.GONE
        tvLeftTime.visibility = View.GONE
    }

    /**
     * Applies the UI for one consultation state: recall permission, countdown text, hint,
     * operation button text and action, and which countdown to start. REJECTED and CANCELLED
     * return early and skip the leave-message override at the end.
     */
    private fun opration(type: ConsultStateEnum?) {
        when (type) {
            ConsultStateEnum.Testing -> {
                couldUnSend = true
                tvLeftTime.visibility = View.VISIBLE
                loRemoteInfo.visibility = View.GONE
                tvChatStatus.text = "试用中"
                tvHint.text = "若已解决患者问题，您可以结束本次对话。"
                btOpration.text = "完成咨询"
                setDelayClickListener(btOpration, FinishTrialAction(this))
                loNewBo.visibility = View.VISIBLE
                // Starts the chat countdown, which also stops any running reply countdown.
                leftChat()
            }
            // Grabbing an order only enables recall and keeps the current texts; it still falls
            // through to the leave-message check.
            ConsultStateEnum.GRABBING_ORDER -> {
                couldUnSend = true
            }
            ConsultStateEnum.REJECTED -> {
                tvLeftTime.visibility = View.GONE
                loRemoteInfo.visibility = View.GONE
                tvChatStatus.text = "已拒绝"
                tvHint.text = "若已解决患者问题，您可以结束本次对话。"
                loNewBo.visibility = View.GONE
                btOpration.text = "完成咨询"
                return
            }
            // toTalk is set to 1 only here. The operation button opens the refuse flow, and the
            // reply countdown replaces any chat countdown.
            ConsultStateEnum.WAITING_REPLY -> {
                couldUnSend = true
                toTalk = 1
                tvLeftTime.visibility = View.VISIBLE
                loRemoteInfo.visibility = View.VISIBLE
                tvChatStatus.text = "待回复"
                tvHint.text = "该患者的咨询是否无法回答？"
                btOpration.text = "点击拒绝"
                setDelayClickListener(btOpration, RefuseConsultAction(this))
                leftReply()
            }
            ConsultStateEnum.IN_PROGRESS -> {
                couldUnSend = true
                tvLeftTime.visibility = View.VISIBLE
                loRemoteInfo.visibility = View.VISIBLE
                tvChatStatus.text = "进行中"
                tvHint.text = "若已解决患者问题，您可以结束本次对话。"
                btOpration.text = "完成咨询"
                btOpration.visibility = View.VISIBLE
                loNewBo.visibility = View.VISIBLE
                setDelayClickListener(btOpration, FinishConsultAction(this))
                leftChat()
            }
            ConsultStateEnum.COMPLETED -> {
                couldUnSend = false
                tvLeftTime.visibility = View.GONE
                loRemoteInfo.visibility = View.GONE
                tvChatStatus.text = "已结束"
                tvHint.text = "若已解决患者问题，您可以结束本次对话。"
                loNewBo.visibility = View.GONE
                btOpration.text = "完成咨询"
            }
            ConsultStateEnum.EVALUATED -> {
                couldUnSend = false
                loRemoteInfo.visibility = View.GONE
                tvLeftTime.visibility = View.GONE
                loNewBo.visibility = View.GONE
                tvChatStatus.text = "已评价"
            }
            ConsultStateEnum.CANCELLED -> {
                tvLeftTime.visibility = View.GONE
                loRemoteInfo.visibility = View.GONE
                tvChatStatus.text = "已取消"
                tvHint.text = "若已解决患者问题，您可以结束本次对话。"
                loNewBo.visibility = View.GONE
                btOpration.text = "完成咨询"
                return
            }
            // A timed-out consultation can still receive a message: the button opens the
            // leave-word screen directly.
            ConsultStateEnum.TIMEOUT -> {
                couldUnSend = false
                tvLeftTime.visibility = View.GONE
                loRemoteInfo.visibility = View.VISIBLE
                tvChatStatus.text = "已超时"
                tvHint.text = "咨询已结束，您还可以给患者留言。"
                loNewBo.visibility = View.GONE
                btOpration.text = "留言"
                setDelayClickListener(btOpration, OpenLeaveWordAction())
            }
            else -> {}
        }

        //判断是否可以留言
        if (status != ConsultStateEnum.REJECTED) {
            // When leaving messages is allowed, this block overrides the texts and action set
            // above for any state that did not return early. For example, TIMEOUT with a pending
            // patient message shows the reply text and, through LeaveMessageAction, opens the
            // leave-word screen.
            if (leaveMesageEnable) {
                loRemoteInfo.visibility = View.VISIBLE
                if (patientLeave) {
                    tvHint.text = "咨询已结束，患者发送有留言消息。"
                    btOpration.text = "去回复"
                } else {
                    tvHint.text = "咨询已结束，您还可以给患者留言。"
                    btOpration.text = "留言"
                }
                setDelayClickListener(btOpration, LeaveMessageAction(this))
            }
        }
    }

    /**
     * Confirms with the doctor, then asks the presenter to finish the consultation; rdTan runs the
     * finish step at once with a granted result.
     */
    internal inner class FinishTrialAction(aty: OnlineChatAty) : CommonAction(aty) {
        override fun doSth() {
            CommenDialogBuidler(this@OnlineChatAty)
                    .setTitle("患者咨询已完成?")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            rdTan(RxpermissionUtil.callBack {
                                presenter?.finishJob(this@OnlineChatAty, consultId, ChatConstant.online)
                            })
                        }
                    }).get()?.showit()

        }
    }

    /**
     * After confirmation a RefuseDialog collects the reason; this activity is its success
     * callback, so a submitted refusal lands in refruse.
     */
    internal inner class RefuseConsultAction(aty: OnlineChatAty) : CommonAction(aty) {
        override fun doSth() {
            CommenDialogBuidler(this@OnlineChatAty)
                    .setTitle("是否拒绝该咨询？")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            RefuseDialog(this@OnlineChatAty, consultId, this@OnlineChatAty).show()
                        }
                    }).get()?.showit()

        }
    }

    /**
     * Confirms with an explanatory dialog before asking the presenter to finish the consultation;
     * the extra text passed to showit is forwarded as given.
     */
    internal inner class FinishConsultAction(aty: OnlineChatAty) : CommonAction(aty) {
        override fun doSth() {
            CommenDialogBuidler(this@OnlineChatAty)
            .setTitle("咨询完成后，本次咨询对话会关闭，患者将无法继续发送消息。")
            .setDes("平台会将患者问题汇总到医患会话中。您可到医患会话页或在首页查看。")
            .setYesText("确定完成")
            .setNoText("我再想想")
            .setYesColor(resources.getColor(R.color.body))
            .setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                    rdTan(RxpermissionUtil.callBack {
                        presenter?.finishJob(this@OnlineChatAty, consultId, ChatConstant.online)
                    })
                }
            }).get()?.showit("患者留言处理未完成,是否结束对话?")
        }
    }

    /**
     * If the patient has already left a message, the button opens the leave-word screen; otherwise
     * a text input dialog collects the doctor's reply.
     */
    internal inner class LeaveMessageAction(aty: OnlineChatAty) : CommonAction(aty) {
        override fun doSth() {
            if (patientLeave) {
                toLiuyan()
                return
            }
            CommenDialogBuidler(this@OnlineChatAty)
                    .setTitle("请输入回复内容")
                    .showInput(3)
                    .setCallBack(object : CommonDialog.OnStrYesCallBack {
                        override fun yes(content: String?) {
                            // Sends the typed reply as a leave message with sender role "doctor"
                            // and no further attachments.
                            presenter?.leaveSuccess(this@OnlineChatAty, SendLeaveRequest(consultId, "doctor", content, null, null))
                        }
                    }).get()?.showit()

        }
    }

    internal inner class OpenLeaveWordAction : CommonAction() {
        override fun doSth() {
            toLiuyan()
        }
    }

    /**
     * Runs a permission-result action that needs no permission: it is handed "granted".
     */
    private fun rdTan(action: Action1<Boolean>) {
        action.call(true)
    }

    /**
     * The image viewer used by the message list.
     */
    val transferee: Transferee by lazy { Transferee.getDefault(this) }

    /**
     * Opens the leave-word screen for this consultation; its result comes back under the request
     * code ChangeStatus.
     */
    internal fun toLiuyan() {
        val myIntent = getMyIntent(this@OnlineChatAty, ToLiuyanAty::class.java)
        myIntent.putExtra("consultId", consultId)
        startActivityForResult(myIntent, ChangeStatus)
    }

    /**
     * Set in setRoomInfo from surplusReplyTime, 24 when the server gives none.
     */
    var leftTime = 24

    /**
     * Stops both countdowns before starting, so at most one of the reply and chat timers runs at a
     * time.
     */
    fun leftReply() {
        leftChatCom?.clear()
        leftReplyCom?.clear()
        if (leftReplyTimeSec <= 0)
            return
        // Emits leftReplyTimeSec + 1 values, the first one immediately, and maps them to a
        // countdown that ends at 0. For example, 3 seconds gives 3, 2, 1, 0. A value of 0 or
        // less starts no timer.
        Observable.intervalRange(0, 1 + leftReplyTimeSec.toLong(), 0, 1, TimeUnit.SECONDS)
                .map { i ->
                    leftReplyTimeSec - i
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver<Long>(this, false) {
                    // Each subscription is added to leftReplyCom so that leftChat, leftReply,
                    // refreshData and onDestroy can stop it.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        leftReplyCom?.add(d)
                    }

                    // Reaching 0 reloads the whole room, which brings the new state in through
                    // setRoomInfo. Positive values are shown after subtracting 900 seconds.
                    override fun onNext(aLong: Long) {
                        if (aLong <= 0) {
                            hisPage = 1
                            refreshData()
                        } else {
                            // Above one day after the 900-second offset, days and hours are shown.
                            // For example, 100000 gives 99100, which is 1 day and 27 % 24 = 3
                            // hours.
                            if (aLong - 900 > 86400) {
                                val hour = (aLong - 900) / 3600 % 24
                                tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>" + (aLong - 900) / 86400 + "天 " + hour + "小时</font></tt></b>")
                            } else
                                if (aLong - 900 <= 86400 && aLong > 3600) {
                                    // From one hour up to one day, hours and minutes are shown.
                                    // For example, 5000 gives 4100, which is hour 1 and minute 500
                                    // / 60 = 8, each passed through toFormat.
                                    val hour = (aLong - 900) / 3600
                                    val min = (aLong - 900) % 3600 / 60
                                    tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>" + hour.toFormat() + ":" + min.toFormat() + "</font></tt></b>")
                                } else
                                    if (aLong < 3600) {
                                        // Below one hour of raw time, a fixed "less than an hour"
                                        // text replaces the numbers.
                                        tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>不足一小时</font></tt></b>")
                                    }
                        }
                    }
                })
    }

    /**
     * Same countdown and display rules as leftReply, driven by leftChatTimeSec and kept in
     * leftChatCom.
     */
    fun leftChat() {
        leftChatCom?.clear()
        leftReplyCom?.clear()
        if (leftChatTimeSec <= 0)
            return
        Observable.intervalRange(0, 1 + leftChatTimeSec.toLong(), 0, 1, TimeUnit.SECONDS)
                .map { i -> leftChatTimeSec - i }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver<Long>(this, false) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        leftChatCom?.add(d)
                    }

                    override fun onNext(aLong: Long) {
                        if (aLong <= 0) {
                            hisPage = 1
                            refreshData()
                        } else {
                            if (aLong - 900 > 86400) {
                                val hour = (aLong - 900) / 3600 % 24
                                tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>" + (aLong - 900) / 86400 + "天 " + hour + "小时</font></tt></b>")
                            } else
                                if (aLong - 900 <= 86400 && aLong > 3600) {
                                    val hour = (aLong - 900) / 3600
                                    val min = (aLong - 900) % 3600 / 60
                                    tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>" + hour.toFormat() + ":" + min.toFormat() + "</font></tt></b>")
                                } else
                                    if (aLong < 3600) {
                                        tvLeftTime.text = Html.fromHtml("剩余时间 <b><tt><font color='#009aff'>不足一小时</font></tt></b>")
                                    }
                        }
                    }
                })
    }

    /**
     * Called by the voice input helper; true opens the drawer fully, which then runs the editing
     * branch of onSlideEnd.
     */
    override fun isShow(isShow: Boolean) {
        if (isShow)
            slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
    }

    /**
     * Entry point for messages from the input detector and for voice resends; it updates state,
     * adds the row and then sends or uploads.
     */
    override fun sendOnlineMessage(onlineMessageBean: OnlineMessageBean) {
        logIt("发送消息1" + onlineMessageBean.toJsonStr())
        // The first doctor message ends the waiting state: FREEPAY consultations move to Testing
        // and all others to IN_PROGRESS, and opration then switches to the chat countdown.
        if (status == ConsultStateEnum.WAITING_REPLY) {
            status = if (consaltType == OnlineAskEnum.FREEPAY) ConsultStateEnum.Testing else ConsultStateEnum.IN_PROGRESS
            opration(status)
        }
        onlineMessageBean.upProgress = 0
        // Role 3 marks a sender in the isSmall role and 2 marks any other doctor, matching the
        // roles used for other outgoing rows.
        onlineMessageBean.userRole = if (isSmall) 3 else 2
        // A re-edited recalled message is not added as a new row here; it is only sent through the
        // presenter further down.
        if (onlineMessageBean.messageType != OnlineMessageBean.unsend)
            onlineMessageListAdp.addData(onlineMessageBean)
        scrolltobottom()
        onlineMessageBean.also {msg->
            if(msg.messageType == OnlineMessageBean.sendText || msg.messageType == OnlineMessageBean.sendVoice){
                if(msg.messageType == OnlineMessageBean.sendVoice)
                { //上传语音
                    var url = msg.url
                    ErrorUtil.report("上传语音开始${url}",ErrEnum.FollowErro,teamId)
                    // Voice messages are uploaded from their local path first, and
                    // SendOnlineCallBack continues with the sending; text goes straight to the
                    // presenter. Other message types are neither uploaded nor sent here.
                    OssUpHelper.upFile(this, File(url), SendOnlineCallBack(msg, this))
                }
                else
                {
                    presenter?.sendMessage(msg, this.teamId)
                }
            }
            else if (msg.messageType == OnlineMessageBean.unsend) //重编辑再发送
            {
                presenter?.sendMessage(msg, this.teamId)
            }
        }
    }

    override fun clickHis() {
        val intent = Intent(this, PatientOnlineRecordAty::class.java)
        intent.putExtra("patientId", pid)
        startActivity(intent)
    }

    override fun click(str: String) {
        mManager.fillRegular(str)

    }

    /**
     * Uses the comment built in setRoomInfo; before room data has arrived comment is null and the
     * !! throws.
     */
    override fun clickComment() {
        EvaluateDialog(comment!!, this).show()
    }

    override fun onStop() {
        super.onStop()
        mManager.stopV()
    }

    /**
     * Converts the template list to plain strings, with an empty string for a null template, and
     * hands them to the regular-phrase page; a null response gives an empty list.
     */
    fun getRegularWords() {
        Api.regularWords()?.subscribe(object : CustomAction<ArrayList<RegularWordBean>>(this) {
            override fun httpSuccess(data: ArrayList<RegularWordBean>?) {
                val list = ArrayList<String>()
                data?.let {
                    for (r in it) {
                        list.add(r.messageTemplate ?: "")
                    }
                }
                chatRegularFragment.addWord(list)
            }
        })
    }

    /**
     * On every press outside the bottom panel, unless the touched list child is the btChangeToWord
     * button, the keyboard, emoji panel and voice input are closed and focus is cleared; the event
     * is always passed on to super afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (!KeyboardUtil.isTouchPointInView(loNewBo, ev.rawX.toInt(), ev.rawY.toInt())) {
                val view = KeyboardUtil.getViewAtViewGroup(listView, ev.rawX.toInt(), ev.rawY.toInt())
                if (view == null || view.id != R.id.btChangeToWord) {
                    KeyboardUtil.closeKeyboard(edit_text) //关闭软键盘
                    mManager.hideEmotionLayout(false)
                    hideVoice()
                    v?.clearFocus()
                }
            }
            // A press on the add button also closes voice input, whether or not the block above
            // ran.
            if (KeyboardUtil.isTouchPointInView(emotion_add, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideVoice()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Resets the voice toggle icon and the isShowVoice flag together so the button and the helper
     * stay in step.
     */
    internal fun hideVoice() {
        emotion_voice.setImageResource(R.mipmap.news_icon_voice)
        voiceManager.hide()
        isShowVoice = false
    }

    override fun onPause() {
        super.onPause()
        //释放语音
        MediaManager.release()
    }

    /**
     * Stops all three timers, releases the presenter and media player, unregisters from EventBus
     * and empties the shared image list, after saving consultId to SPUtil.
     */
    override fun onDestroy() {
        super.onDestroy()
        SPUtil.saveconsultId(consultId)
        countDis?.dispose()
        leftReplyCom?.dispose()
        leftChatCom?.dispose()
        presenter?.close()
        EventBus.getDefault().unregister(this)
        MediaManager.release()
        ChatPhotoViewAty.imgs.clear()

    }

    //消息历史
    override fun setHistoryMessage(messageHistory: OnlineMessageHistoryBean?) {
        // Any exception while building rows is caught below, printed and shown as a generic toast;
        // the refresh spinner is stopped first in every case.
        try {
            spView.onFinishFreshAndLoad()
            messageHistory?.content?.let { info ->
                if (info.isNotEmpty()) {
                    // The cursor is taken from the page's first entry before any reversal, and an
                    // empty page leaves topMsgId unchanged.
                    topMsgId = info[0]?.messageId ?: ""//设置本次消息表示
                    // Older pages are reversed because addHisMsg inserts each entry at position 0.
                    // For example, a page [a, b, c] becomes [c, b, a], and inserting c, b, then a
                    // at the top leaves a, b, c above the existing rows.
                    if (hisPage != 1)
                        info.reverse()
                }
                info.forEach {
                    // A recalled message becomes a placeholder row: one from a sender whose role
                    // is not 1 keeps its text and can be re-edited, while one from role 1 shows as
                    // unGot with no content.
                    if (it.cancelFlag == true) {
                        var bean = OnlineMessageBean()
                        bean.messageType = if (it.senderRole != 1) OnlineMessageBean.unsend else OnlineMessageBean.unGot
                        if (bean.messageType == OnlineMessageBean.unsend) {
                            bean.content = it.content
                            if (it.cancelFlag == true) {
                                bean.canReEdit = true
                            }
                        }
                        bean.time = it.sendDateTime
                        addHisMsg(bean)
                    } else {
                        // Other messages are repackaged as a SocketBean so that history and live
                        // messages go through the same ChatMessageFormatUtil formatting, with
                        // image URLs flattened to strings (null becomes an empty string).
                        SocketBean().let { socketBean ->
                            socketBean.serial = it.messageSerial
                            socketBean.body?.content = it.content
                            socketBean.body?.contentType = it.contentType
                            socketBean.body?.senderHeadUrl = it.senderHeadUrl
                            socketBean.body?.senderRole = it.senderRole
                            socketBean.body?.voiceUrl = it.voiceUrl
                            socketBean.body?.voiceTime = it.voiceTime
                            var listImgs = ArrayList<String>()
                            it.images?.let {
                                for (i in it) {
                                    listImgs.add(i.imageUrl ?: "")
                                }
                            }
                            socketBean.body?.sourceFileUrls = listImgs
                            ChatMessageFormatUtil.formatSocketMsg(socketBean, SetHistoryMsgCallBack(it, this), it.sendDateTime)
                        }
                    }
                }
                // Only the newest page gets closing cards, in this order: evaluated, completed or
                // timed-out card, refusal card, then one card per child order.
                if (hisPage == 1) {
                    if (status == ConsultStateEnum.EVALUATED) {
                        var bean = OnlineMessageBean()
                        bean.time = endTime
                        bean.messageType = OnlineMessageBean.over
                        bean.comment = comment?.COMMENT_CONTENT ?: ""
                        bean.starNum = comment?.MAIN_SATISFACTION ?: 0

                        onlineMessageListAdp.addData(bean)
                    }
                    if (status == ConsultStateEnum.COMPLETED) {
                        var bean = OnlineMessageBean()
                        bean.messageType = OnlineMessageBean.FINISH
                        bean.content = ""
                        bean.time = endTime
                        onlineMessageListAdp.addData(bean)
                    }
                    if (status == ConsultStateEnum.TIMEOUT) {
                        var bean = OnlineMessageBean()
                        bean.messageType = OnlineMessageBean.outTime
                        bean.content = ""
                        bean.time = endTime
                        onlineMessageListAdp.addData(bean)
                    }
                    if (!refuseReason.isNullOrEmpty()) {
                        var bean = OnlineMessageBean()
                        bean.time = endTime
                        bean.messageType = OnlineMessageBean.REFUSE
                        bean.userRole = refuseMan
                        bean.content = refuseReason.toString()
                        onlineMessageListAdp.addData(bean)
                    }
                    // Order cards are added to datas directly and stamped with today's date, which
                    // is why the whole list is refreshed right after.
                    orderInfo.forEach {
                        var bean = OnlineMessageBean()
                        bean.time = TimeUtil.getTimeFormat(System.currentTimeMillis(), "yyyy-MM-dd")
                        bean.messageType = OnlineMessageBean.chatOrder
                        bean.orderInfo = it
                        datas.add(bean)
                    }
                    onlineMessageListAdp.notifyDataSetChanged()
                    scrollToLast()
                }
            }
            logs("${messageHistory?.pageNum}----${messageHistory?.totalPages}", "页码")

            // On the last page the patient's question card is inserted at the top, at most once,
            // because an existing illFile row skips it.
            if (messageHistory?.pageNum == messageHistory?.totalPages) {
                val list = datas.filter { it.messageType == OnlineMessageBean.illFile }
                if (list.isEmpty() || list.isEmpty()) {
                    var bean = OnlineMessageBean()
                    bean.messageType = OnlineMessageBean.illFile
                    bean.content = illContent
                    bean.userRole = 1
                    bean.illPics = illImgs
                    bean.time = illTime
                    // The card reads the kind as 1 paid, 2 free (with a message count) or 3.
                    bean.voiceLength = when (consaltType) {
                        OnlineAskEnum.PAID, OnlineAskEnum.TEAMASK -> 1
                        OnlineAskEnum.FREE, OnlineAskEnum.FREEPAY -> 2
                        else -> 0
                    }
                    // The question card goes to index 0, above all history, and pull-to-refresh is
                    // then disabled since no older page remains.
                    onlineMessageListAdp.addData(0, bean)
                    spView.setEnable(false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast("错误")
        }
    }

    override fun closeSp() {
        spView.onFinishFreshAndLoad()
    }

    /**
     * Resending is allowed only while the consultation is in progress, waiting for a reply or
     * being grabbed; in any other state, Testing included, only a toast is shown.
     */
    fun resend(msgBean: OnlineMessageBean) {
        if (status == ConsultStateEnum.IN_PROGRESS || status == ConsultStateEnum.WAITING_REPLY || status == ConsultStateEnum.GRABBING_ORDER) {
            CommenDialogBuidler(this)
                    .setTitle("是否重新发送该消息？\n")
                    .setYesText("确定")
                    .setNoText("取消")
                    .setIsRect(true)
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            // The old row is removed first so that the resent message is added
                            // again at the bottom, with sendTag 1 and a fresh time.
                            datas.remove(msgBean)
                            msgBean.sendTag = 1
                            msgBean.time =TimeUtil.getYMdTime(System.currentTimeMillis())
                            if(msgBean.messageType == OnlineMessageBean.sendText){
                                presenter?.sendMessage(msgBean,teamId)
                                onlineMessageListAdp.addData(msgBean)
                                onlineMessageListAdp.notifyDataSetChanged()
                            }
                            else if(msgBean.messageType == OnlineMessageBean.sendIMG)
                            {
                                // Images go back through onPhotosEvent with the old serial, so the
                                // new upload keeps the id that IM receipts are matched against.
                                val event = PhotosEvent()
                                event.photos = msgBean.picUrls
                                onPhotosEvent(event, msgBean.serial)
                            }
                            else if(msgBean.messageType == OnlineMessageBean.sendVoice)
                            {
                                sendOnlineMessage(msgBean)
                            }
                        }
                    })
                    ?.get()
                    ?.showit()
        }
        else {
            Toast("咨询已结束，不能重发消息")
        }
    }

    /**
     * Stops both countdowns, empties the list and resets paging before the room request, and logs
     * into IM again.
     */
    fun refreshData() {
        leftChatCom?.clear()
        leftReplyCom?.clear()
        datas.clear()
        onlineMessageListAdp.notifyDataSetChanged()
        topMsgId = null
        hisPage = 1
        presenter?.getRoomData(this, consultId, ChatConstant.online)
        IMUtil.login(this, ErrEnum.ChatErro)
    }

    override fun onResume() {
        super.onResume()
        getRegularWords()
    }

    override fun leaveSuccess() {
        Toast("留言成功")
    }

    /**
     * A null serial is stored under the empty string.
     */
    fun addTime(seri: String?, time: Int) {
        countMap[seri ?: ""] = time
    }

    /**
     * Set to 1 when the waiting-reply state is applied.
     */
    var toTalk = 0
    /**
     * Back first closes a fully opened drawer; otherwise it acts like the back button, which
     * returns RESULT_OK and finishes.
     */
    override fun onBackPressed() {
        if(slideHeler.slideParentHeight == SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)
            slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT)
        else
            btLeft.performClick()
    }

    override fun setListener() {
        btTx.setOnClickListener {
            // The complaint page URL carries the doctor id, user type 1, this consultation id and
            // business type 100.
            val url = UrlPaths.tousu + "userId=" + docId + "&userType=1&businessId=${consultId}&businessType=100"
            val myIntent = getMyIntent(this@OnlineChatAty,WebAty::class.java)
            myIntent.putExtra("url",url)
            startActivity(myIntent)
        }
        btSugg.setOnClickListener(SuggClickListener(this))
        btGoods.setOnClickListener {
            val myIntent = getMyIntent(this@OnlineChatAty,PushGoodsAty::class.java)
            startActivity(myIntent)
        }
        btArticle.setOnClickListener {
            val myIntent = getMyIntent(this@OnlineChatAty,PushArticalAty::class.java)
            startActivity(myIntent)
        }
        btChatHistory.setOnClickListener {
            clickHis()
        }
        // Only taps on the loDr view are handled; the row type picks between dynamic, new dynamic
        // and risk detail screens.
        onlineMessageListAdp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.loDr -> {
                    if (datas[position].messageType == OnlineMessageBean.dynamic) {
                        val intent = Intent(this@OnlineChatAty, DynamicDetailAty::class.java)
                        intent.putExtra("type", 2)
                        try {
                            // The ask id is the second part of the content split on "-", so
                            // "x-12-34" gives "12". If there is no second part the exception is
                            // ignored and the screen opens without an askId.
                            intent.putExtra("askId", datas[position].content?.split("-")?.get(1))
                        } catch (e: Exception) {

                        }
                        startActivity(intent)
                    } else if (datas[position].messageType == OnlineMessageBean.dynamicNew) {
                        val i = Intent(this@OnlineChatAty, WebAty::class.java)
                        // New-style dynamic rows hold JSON content, and the parsed
                        // abnormalEvaluationId is appended to the web page URL.
                        i.putExtra("url", UrlPaths.dynamicDetailWeb + Gson().fromJson(datas[position].content, DynamicNewListResponse.Content::class.java)?.abnormalEvaluationId)
                        i.putExtra("title", "异常指标评估报告")
                        startActivity(i)
                    } else {
                        val intent = Intent(this@OnlineChatAty, DoubleRiskDetailAty::class.java)
                        intent.putExtra("type", 2)
                        // Any other row type uses the third part of the content as dbid, so
                        // "x-12-34" gives "34".
                        intent.putExtra("dbid", datas[position].content?.split("-")?.get(2))
                        intent.putExtra("pid", pid)
                        startActivity(intent)
                    }
                }
            }
        }
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        setDelayClickListener(loToFile) {

            val intent = Intent(this@OnlineChatAty, MedicalRecordAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }
        emotion_voice.setOnClickListener(EmotionVoiceClickListener(this))
        EPSoftKeyBoardListener.setListener(this, SoftKeyBoardChangeListener(this))
        // Pulling down moves to the next page and asks for messages older than topMsgId.
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                hisPage++
                presenter?.getHistoryMessage(this@OnlineChatAty, consultId, topMsgId, ChatConstant.online)
            }

            override fun onLoadmore() {

            }
        })
        btConfirmReply.setOnClickListener(ConfirmReplyClickListener(this))
    }

    internal var isKeyShowing = false
    var isComment: Int = 0
    var comment: OnlineChatRoomBean.Data.Comment? = null//评价
    private var isFree: Boolean = false//是否为免费咨询
    internal var isPatientReal: Boolean = false//患者实名
    /**
     * True in the active states set by opration; while false, the recall ticker redraws the whole
     * list every second.
     */
    var couldUnSend = false
    /**
     * The role that ended the consultation, copied onto the refusal card built in
     * setHistoryMessage.
     */
    private var refuseMan = 0

    /**
     * Requests history before filling the fields below; setHistoryMessage reads status, endTime,
     * refuseReason, orderInfo, consaltType and the question fields, so it expects this method to
     * have finished.
     */
    override fun setRoomInfo(info: OnlineDetailInfoBean?) {
        presenter?.getHistoryMessage(this, consultId, topMsgId, ChatConstant.online)
        info?.let {
            isPatientReal = it.consultPatient?.realAuthFlag ?: false
            orderInfo = it.childOrders ?: ArrayList()

            if (it.articleOpen == true)
                btArticle.visibility = View.VISIBLE
            if (it.productOpen == true)
                btGoods.visibility = View.VISIBLE
            teamId = it.teamId
            ErrorUtil.report("${SPUtil.docId}-获取聊天室数据",ErrEnum.ChatErro,teamId)
            // A viewer with role 2 is identified by the leader doctor id, and any other role by
            // the member doctor id.
            docId = when(it.userRole)  {
                2-> it.consultDoctor?.leaderDoctorId
                else-> it.consultDoctor?.memberDoctorId
            }
            leftReplyTimeSec = it.surplusReplyTimeRefresh ?: 0
            endTime = it.endTime ?: ""
            takeType = it.takeOrderType ?: 1
            pName.text = it.consultPatient?.patientName
            patientName = it.consultPatient?.patientName ?: ""
            pAgeNum = it.consultPatient?.age ?: 0
            // The consultation type and later the state are found by matching each enum's code; an
            // unknown code leaves the previous value in place.
            OnlineAskEnum.values().forEach { type ->
                if (type.code == it.type) consaltType = type
            }

            // For FREEPAY the chat countdown uses the trial time when present and falls back to
            // the end time. If both are null it is 0, and leftChat then starts no timer.
            if (consaltType == OnlineAskEnum.FREEPAY)
                leftChatTimeSec = (it.surplusTrialTimeRefresh ?: it.surplusEndTimeRefresh) ?: 0
            else
                leftChatTimeSec = it.surplusEndTimeRefresh ?: 0

            patientLeave = it.patientExistsLeaveMsgFlag ?: false
            illContent = it.question
            illTime = it.messageSubmitTime
            illImgs.clear()
            it.imgList?.let {
                illImgs.addAll(it)
            }
            takeOrderDoctorHeadImg = info.consultDoctor?.memberDoctorHeadImg ?: ""
            takeOrderDoctorName = info.consultDoctor?.memberDoctorName ?: ""
            docName = info.consultDoctor?.leaderDoctorName ?: ""
            serviceTipsTime = it.serviceTipsTime ?: 0
            refuseMan = it.endConsultDoctorRole ?: 0
            pheadUrl = it.consultPatient?.patientHeadImg ?: ""
            serviceTipsTimeType = it.serviceTipsTimeType ?: 0
            // Role 3 marks the viewer as isSmall, which chooses role 3 for outgoing messages and
            // the leader's name as fromDocName.
            isSmall = (it.userRole == 3)
            docRole = info.userRole ?: -1
            pAge.text = "${it.consultPatient?.age}岁"
            setDrawableLeft(pAge, if (it.consultPatient?.sex == 1) R.mipmap.icon_man else R.mipmap.icon_women, this@OnlineChatAty)
            getRegularWords()

            if(isSmall)
                fromDocName = info.consultDoctor?.leaderDoctorName ?: ""
            else
                fromDocName = info.consultDoctor?.memberDoctorName ?:""
            leaveMesageEnable = it.leaveMessageFlag ?: false
            pid = it.consultPatient?.patientId ?: ""
            archiveId = info.consultPatient?.archiveId
            loadPic(pHead as ImageView, it.consultPatient?.patientHeadImg ?: "")
            refuseReason = info.refuse ?: ""
            leftTime = info.surplusReplyTime ?: 24

            // The free message allowance comes from the remaining trial count for FREEPAY and from
            // freeCount otherwise, 0 when absent.
            freeTime = if(consaltType == OnlineAskEnum.FREEPAY) (it.surplusTrialCount ?: 0) else (it.freeCount ?: 0)
            comment = OnlineChatRoomBean.Data.Comment(it.consultComment?.commentContent, "", it.consultComment?.commentStar)
            docHead = it.consultDoctor?.leaderDoctorHeadImg ?: ""
            isFree = it.type == OnlineAskEnum.FREE.code
            isComment = if (it.consultComment == null) 0 else 1

            ConsultStateEnum.values().forEach { type ->
                if (type.code == it.state)
                    status = type
            }
            // A consultation that is being grabbed is shown as waiting for a reply.
            if (status == ConsultStateEnum.GRABBING_ORDER) { //抢单中视为待回复
                status = ConsultStateEnum.WAITING_REPLY
            }
            opration(status)
            emotion_voice.visibility = View.VISIBLE

            // gainOrderFlag 2 hides the reply controls and, for a role 3 viewer, closes the
            // screen; 1 shows the confirm-reply button; 0 shows the input panel. Other values keep
            // what opration set.
            if (status == ConsultStateEnum.WAITING_REPLY || status == ConsultStateEnum.GRABBING_ORDER) {
                when (info.gainOrderFlag) {
                    2 -> {
                        loNewBo.visibility = View.GONE
                        loRemoteInfo.visibility = View.GONE
                        if(info.userRole == 3)
                        {
                            Toast("已被大医生抢单")
                            finish()
                        }
                        btConfirmReply.visibility = View.GONE
                        btCantReply.visibility = View.GONE
                    }
                    1 -> {
                        btConfirmReply.visibility = View.VISIBLE
                        loNewBo.visibility = View.GONE
                        loRemoteInfo.visibility = View.GONE
                    }
                    0 -> {
                        btConfirmReply.visibility = View.GONE
                        loNewBo.visibility = View.VISIBLE
                    }
                }
            } else {
                btConfirmReply.visibility = View.GONE
            }
            // Restarts the one-second recall ticker each time room data arrives; it clears
            // countDis first so only one ticker runs.
            countDownDissmiss()
            // Only FREEPAY shows the status line: the free count while waiting, the remaining
            // count while in progress or testing, or a fixed text when childType is 1062.
            if(consaltType == OnlineAskEnum.FREEPAY){
                tvStatusDes.visibility = View.VISIBLE
                if(status == ConsultStateEnum.WAITING_REPLY){

                    tvStatusDes.text = Html.fromHtml("患者前<font color='#009aff'>${info.surplusTrialCount}</font>条消息免费")
                }
                else if(status == ConsultStateEnum.IN_PROGRESS || status == ConsultStateEnum.Testing){

                    if(info.childType != 1062){
                        tvStatusDes.text = Html.fromHtml("患者还能免费发<font color='#009aff'>${info.surplusTrialCount}</font>条")
                    }else{
                        tvStatusDes.text = "试用转付费"
                    }

                }
                // A remaining trial count of exactly 0 switches to the trial-ended panel; a null
                // count does not.
                if(info.surplusTrialCount == 0){
                    trialOut()
                }
            }else{
                tvStatusDes.visibility=View.GONE
            }
        }
    }


    /**
     * Hides the operation button and shows the trial-ended hint and status.
     */
    internal fun trialOut(){
        tvStatusDes.text = "患者免费消息已用完"
        loRemoteInfo.visibility = View.VISIBLE
        tvHint.text = "患者试用已结束，您可以不再作答或提示用户付费后继续咨询。"
        btOpration.visibility = View.GONE
    }

    override fun noRight() {
        Toast("您无权进入该聊天室")
        finish()
    }

    fun reEdit(str: String) {
        edit_text.setText(str)
    }

    /**
     * Shows the explanation dialog when either audio recording or storage writing is not granted;
     * JudgePerCallBack handles the answer.
     */
    private fun judgePer() {
        if (!RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO) || !RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CommenDialogBuidler(this@OnlineChatAty)
                    .setTitle("为了发送语音消息，我们将申请对应权限")
                    .setCallBack(JudgePerCallBack())
                    .get()
                    ?.showit()

        }
    }

    /**
     * Adds an image row at once with 0 progress, then uploads the files. A given uuid keeps a
     * resent message's serial; the one-argument overload below passes null.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent,uuid:String?=null) {
        var photos = photosEvent.photos
        var photoFiles = ArrayList<File>()
        photos.forEach {
            photoFiles.add(File(it))
        }

        var bean = OnlineMessageBean.pariseMsg(OnlineMessageBean.sendIMG, "", "图片", 0, TimeUtil.getYMdTime(System.currentTimeMillis()))
        bean.picUrls = photos
        bean.upProgress = 0
        ChatPhotoViewAty.imgs.addAll(photos)
        bean.userRole = if (isSmall) 3 else 2
        // A new serial is the current milliseconds followed by a random number from 0 to 9999; for
        // example 123 and 45 give "12345".
        bean.serial = uuid?:(System.currentTimeMillis().toString() + "${Random.nextInt(0, 10000)}")
        datas.add(bean)
        onlineMessageListAdp.notifyDataSetChanged()
        scrollToLast()
        bean.upUrls = ArrayList()

        ErrorUtil.report("上传图片开始${photos.toJsonStr()}", ErrEnum.FollowErro,teamId)
        // PhotosUpCallBack receives the row itself, so upload progress and the uploaded URLs in
        // upUrls are written onto the row already in the list.
        OssUpHelper.upFilePaths(this, photos, PhotosUpCallBack(this, bean),true,false,false)
    }

    /**
     * Called after a successful finish: appends and sends the closing card, then marks the
     * consultation completed. Because leaveMesageEnable is set first, opration ends with the
     * leave-message texts and action.
     */
    override fun finishSucess() {
        couldUnSend = false
        var bean = OnlineMessageBean()
        bean.messageType = OnlineMessageBean.FINISH
        bean.content = ""
        bean.time =TimeUtil.getYMdTime(System.currentTimeMillis())
        onlineMessageListAdp.addData(bean)
        scrolltobottom()
        presenter?.sendMessage(bean, teamId)
        loNewBo.visibility = View.GONE
        tvChatStatus.text = "已结束"
        btConfirmReply.visibility = View.GONE
        leaveMesageEnable = true
        status = ConsultStateEnum.COMPLETED
        opration(status)
    }

    override fun erro(msg: String) {
        Toast("erro-${msg}")
        finish()
    }

    /**
     * Newest-page rows are appended in order; older-page rows are inserted at the top.
     */
    internal fun addHisMsg(messageBean: OnlineMessageBean) {
        if (hisPage == 1)
            onlineMessageListAdp.addData(messageBean)
        else {
            onlineMessageListAdp.addData(0, messageBean)
        }
    }

    /**
     * Only text, image and voice rows get the failed tag 3; the redraw is posted to the list so it
     * runs on the UI thread.
     */
    override fun sendFailed(msg: OnlineMessageBean) {
        if(msg.messageType == OnlineMessageBean.sendIMG || msg.messageType == OnlineMessageBean.sendVoice || msg.messageType == OnlineMessageBean.sendText){

            msg?.let {
                it.sendTag = 3
                listView.post {
                    onlineMessageListAdp.notifyItemChanged(datas.indexOf(it))
                }
            }
        }
    }


    override fun sendingCallBack(onlineMessageBean: OnlineMessageBean) {
        logs("查看是否更新掉uuid${datas[datas.size - 1].serial}", "聊天")

    }

    fun retrySendMsg(message: OnlineMessageBean) {
    }

    /**
     * Smooth-scrolls to the last adapter position, which counts the footer.
     */
    private fun scrolltobottom() {
        listView.smoothScrollToPosition(onlineMessageListAdp.itemCount - 1)
    }

    /**
     * Posted so the jump happens after the pending list update has been laid out.
     */
    internal fun scrollToLast() {
        btLeft.post {
            listView.scrollToPosition(onlineMessageListAdp.itemCount - 1)
        }
    }

    /**
     * Opens the prescription screen in suggestion mode for this consultation, with type 1.
     */
    internal fun newSugg() {
        val myIntent = getMyIntent(this, AddPrescriptionAty::class.java)
        myIntent.putExtra("id", consultId)
        myIntent.putExtra("type", 1)
        myIntent.putExtra("isSugg", true)
        startActivity(myIntent)
    }

    /**
     * Shows the failure text in a bottom popup whose action starts a new suggestion.
     */
    fun showFail(content: String?) {
        SuggFailPop(this, content ?: "") {
            newSugg()
        }.showAtLocation(loRoot, Gravity.BOTTOM, 0, 0)
    }


    override fun getLayout(): Int {
        return R.layout.aty_onlinechat
    }

    /**
     * A created suggestion is sent as a message holding its id as JSON, added to the list and
     * scrolled into view.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun sendSugg(event: SendSuggEvent) {
        var bean = OnlineMessageBean()
        bean.messageType = OnlineMessageBean.sugg
        bean.content = SuggModel(event.id).toJsonStr()
        datas.add(bean)
        onlineMessageListAdp.notifyDataSetChanged()
        scrollToLast()
        presenter?.sendMessage(bean, teamId)
    }

    /**
     * The EventBus entry for photo events; it forwards with no serial, so a new one is generated.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent) {
        onPhotosEvent(photosEvent,null)
    }


    /**
     * An event may carry both articles and goods, giving up to two messages; each is sent before
     * being added to the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPushEvent(event: PushArticleEvent) {
        if(event.articles!=null)
        {
            var bean = OnlineMessageBean()
            bean.userRole = if(isSmall) 3 else 2
            bean.messageType = OnlineMessageBean.pushArticle
            // Only the first article of the event is used.
            bean.docArticle = OnlineMessageBean.DocArticle(docId,event.articles?.get(0)?.articleImage,
                    event.articles?.get(0)?.shopArticleId,event.articles?.get(0)?.simpleDesc,
                    event.articles?.get(0)?.shopArticleName)
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            presenter?.sendMessage(bean, teamId)
            datas.add(bean)
            onlineMessageListAdp.notifyDataSetChanged()
        }

        if(event.goods!=null)
        {
            var bean = OnlineMessageBean()
            bean.userRole = if(isSmall) 3 else 2
            bean.messageType = OnlineMessageBean.pushGoods
            // Every chosen product goes into one goods message with its id and quantity.
            bean.docGoods = OnlineMessageBean.DocGoods(docId, ArrayList<OnlineMessageBean.DocGoods.Product>().also { ps ->
                event.goods?.forEach {
                    ps.add(OnlineMessageBean.DocGoods.Product(it.productActualId,it.num))
                }
            })
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            presenter?.sendMessage(bean, teamId)
            datas.add(bean)
            onlineMessageListAdp.notifyDataSetChanged()
        }
    }

    /**
     * Ticks once per second on the main thread. Each positive recall entry loses one second from
     * countMap and from its row's expireTime; an entry at 0 or less redraws its row and is
     * removed. For example, an entry of 120 reaches 0 on tick 120 and is removed on tick 121.
     */
    fun countDownDissmiss() {
        countDis?.clear()
        Observable.interval(1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver<Long>(this, false){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        countDis?.add(d)
                    }
                    override fun onNext(t: Long) {
                        if(!couldUnSend) onlineMessageListAdp.notifyDataSetChanged()
                        //撤回倒计时
                        var iterator = countMap.iterator()
                        // Entries are removed through the iterator, which is what lets the map
                        // change while it is being walked.
                        while (iterator.hasNext()){
                            val entry = iterator.next()
                            if(entry.value<=0)
                            {
                                onlineMessageListAdp.notifyItemChanged(datas.indexOf(datas.find { it.serial == entry.key }))
                                iterator.remove()
                            }
                            else{
                                try {
                                    // The map value is lowered before the row lookup, so a serial
                                    // with no matching row only skips the expireTime update; that
                                    // exception is ignored.
                                    entry.setValue(entry.value-1)
                                    datas.filter { it.serial == entry.key }[0].let {
                                        it.expireTime --
                                    }
                                }
                                catch (e:Exception){}
                            }
                        }
                    }

                })

    }

    override fun bindView(): OnlineChatView {
        return this
    }

    /**
     * Shared state on the companion, filled from room data in setRoomInfo, so it outlives a single
     * screen and is the same for every instance.
     */
    companion object {
        var pheadUrl = ""//患者头像
        var sex = 1
        var docHead = ""//医生头像
        var pid = ""
        var archiveId: String? = null
        var freeTime: Int = 0
        var docId: String? = null
        var uid = ""
        var pAgeNum: Int = 0
        var takeOrderDoctorHeadImg = ""
        var takeOrderDoctorName = ""
        var docName = ""  //医生名字
        var isSmall = false
        var serviceTipsTimeType: Int = 0
        var serviceTipsTime: Int = 0//提示时间
        var fromDocName = ""
        var docRole: Int = -1
        var takeType = 1
        var patientName = ""
        /**
         * Recall window in seconds given to each successfully sent message.
         */
        val UnSendLimit = 120
    }

}
