/*
 * Runs a doctor's chat screen for one online consultation, driven by the consultId from the
 * intent. refreshData clears the list and asks the presenter for room data; setDiagnosisRoomInfo
 * then requests history, copies the consultation into fields, arranges the screen by state through
 * opration, and starts the matching countdown. Outgoing text, voice, image, prescription and call
 * messages are added to datas, the list behind the adapter, and sent through the presenter with
 * teamId. IM send receipts update each message's send state. A successful send opens an unsend
 * window in countMap, which countDownDissmiss counts down once per second; the
 * CompositeDisposables hold those timers until onDestroy disposes them.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.huanggang.slidedrawerhelper.SlideDrawerHelper
import com.huanggang.slidedrawerhelper.SlideDrawerListener
import com.liaoinstan.springview.widget.SpringView
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.customview.LeaveWordPop
import com.quavaren.ajzxdoc.customview.MessageHeader
import com.quavaren.ajzxdoc.customview.RefusePop
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.customview.chat.NoScrollViewPager
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.customview.chat.StateButton
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.EvaluateDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.enums.diagnosis.NertcStatusEnum
import com.quavaren.ajzxdoc.event.DiagnosisWriteRecordSuccessEvent
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.ktbean.ConsultDetailBean
import com.quavaren.ajzxdoc.ktbean.MinNUmBean
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.PublicMessageBean
import com.quavaren.ajzxdoc.ktbean.RcmdBean
import com.quavaren.ajzxdoc.ktbean.RegularMessageBean
import com.quavaren.ajzxdoc.ktbean.RegularMessageBean1
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.IMSystemMsgModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.DynamicNewListResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.ktbean.websocket.SocketBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.toFormat
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.utils.ChatMessageFormatUtil
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.SystemUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.CommonFragmentPagerAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.imutil.IMUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tendcloud.tenddata.TCAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.android.synthetic.main.activity_online_diagnosis_chat.*
import kotlinx.android.synthetic.main.aty_online_diagnosischat.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Chat screen for an online diagnosis.
/**
 * Chat screen of an online diagnosis: countdown timers for the chat and reply periods,
 * the leave-word popup, message sending and the navigation and input callbacks.
 */
class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick, ChatRegularFragment.onTextClick, OnlineChatView,
        RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack {

    /**
     * Read from the intent in initView. When true, the call SDK is never initialised, given a
     * view, handed call data or released.
     */
    private var isHistory = false
    /**
     * Empty when the intent has no "consultId" extra; every request, popup and record screen for
     * this chat is keyed by it.
     */
    var consultId = ""
        private set
    /**
     * Starts as image and is replaced by the room detail's type, falling back to image when that
     * is null; most branches that depend on it compare against RePrescription.
     */
    var diagnosisType = DiagnosisTypeEnum.image.type
    /**
     * IM team of the consultation, passed with every presenter.sendMessage and error report; it
     * stays null until setDiagnosisRoomInfo sets it, so reports from initView carry null.
     */
    var teamId: String? = null
    /**
     * Backs messageListAdp, so each add, insert or removal here is followed by a notify call on
     * the adapter.
     */
    val datas = ArrayList<OnlineMessageBean>()//消息集合
    /**
     * Rebuilt as a non-null object on every room load, even when the consultation has no rating;
     * clickComment dereferences it with !!, so it must be loaded first.
     */
    var comment: OnlineChatRoomBean.Data.Comment? = null
    lateinit var messageListAdp: DiagnosisMessageListAdp

    /**
     * Seconds, taken from surplusAcceptTimeRefresh; 0 or less means leftReply starts no timer.
     */
    private var leftReplyTimeSec = 0//回复剩余时间
    /**
     * Seconds, taken from surplusEndTimeRefresh; 0 or less means leftChat starts no timer.
     */
    private var leftChatTimeSec = 0//聊天剩余时间
    /**
     * Seconds until the appointment may start; above 0 in the waiting state it disables the start
     * button and runs countAppointTime.
     */
    private var appointTime = 0

    /**
     * Holds the once-per-second unsend ticker; countDownDissmiss clears it before subscribing
     * again, so at most one ticker runs.
     */
    private var countDis: CompositeDisposable? = null
    /**
     * leftChat and leftReply each clear both this and leftReplyCom before subscribing, so only one
     * of the two countdowns is live at a time.
     */
    private var leftChatCom: CompositeDisposable? = null
    private var leftReplyCom: CompositeDisposable? = null
    /**
     * Holds the appointment countdown; in this class it is only added to and disposed in
     * onDestroy.
     */
    private val appointDis = CompositeDisposable()

    /**
     * Patient and doctor details kept on the class so they outlive the activity instance;
     * setDiagnosisRoomInfo overwrites most of them on every room load.
     */
    companion object {
        private var docId: String? = null
        var serviceTipsTime = 0
        var serviceTipsTimeType = 0
        var pheadUrl = ""
        var sex = ""
        var pAgeNum = 30
        var patientName = ""
        var docHead = ""
        var pid = ""
        var uid = ""
        var archiveId = ""
        var docName = ""
        // Seconds a successfully sent message can still be recalled; the send receipt writes it
        // into the message's expireTime and countMap.
        var UnSendLimit = 120
    }

    /**
     * Anchored to loRoot with this activity as its callback; setDiagnosisRoomInfo switches it to
     * repeat-request mode for RePrescription.
     */
    lateinit var refusePop: RefusePop
    /**
     * Assigned only when the runnable posted to the container in initVoice runs, not during
     * initView itself.
     */
    lateinit var voiceManager: ChatInputManagerHelper
    lateinit var mManager: EmotionInputDetector
    /**
     * 1 means the newest page, whose items are appended; any larger value means an older page,
     * whose items are reversed and inserted at the top.
     */
    var hisPage = 1
    /**
     * True in the waiting, in_progress and wait_accept states; once false, the next tick of
     * countDownDissmiss refreshes the list and stops.
     */
    var couldUnSend = false

    private var appointmentInfo: DiagnosisChatDetailResponse.Appointment? = null
    private var archive: DiagnosisChatDetailResponse.Archive? = null
    /**
     * Set for 3 seconds by blockCall after a call ends or is cancelled; callNertc returns at once
     * while it is set.
     */
    private var blockNertc = false
    private var cancelReason: String? = null
    private lateinit var chatEmotionFragment: ChatEmotionFragment
    private lateinit var chatFunctionFragment: ChatFunctionFragment
    private lateinit var chatRegularFragment: ChatRegularFragment
    private lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter
    var doctorTips: String? = null
    var globalTips: String? = null
    private var illContent: String? = null
    private var illTime: String? = null
    private var isBlockIM = false
    var isComment = 0
    /**
     * Set when the appointment timer subscribes, so repeated calls to countAppointTime from later
     * room loads start no second timer.
     */
    private var isCountingAppointment = false
    var isKeyShowing = false
    var isShowVoice = false
    /**
     * True when the room detail carries a medical record or a DiagnosisWriteRecordSuccessEvent
     * arrives; it picks between the "view record" and "write record" actions for ended
     * consultations.
     */
    private var isWrited = false
    private var leaveMesageEnable = false
    private var patientLeave = false
    var prescriptionRemind: String? = null
    private var refuseReason: String? = null
    private var retryDis: CompositeDisposable? = null
    private lateinit var slideHeler: SlideDrawerHelper
    private var status: DiagnosisStateEnum? = null
    var toTalk = 0
    /**
     * Paging anchor for history: the messageId of the first item on the last fetched page. Setting
     * it to null makes the next request start again from the newest page.
     */
    private var topMsgId: String? = null
    private var uid: Long = 0
    private val fragments = ArrayList<Fragment>()
    private var endTime = ""
    /**
     * Message serial → seconds left to recall it; countDownDissmiss decrements each entry once per
     * second and drops it after it reaches 0.
     */
    private val countMap = HashMap<String, Int>()
    private var illImgs = ArrayList<String>()
    private var illResult = ""
    /**
     * Both flags default to true but are overwritten by the room detail, which turns a missing
     * value into false.
     */
    private var refuseFlag = true
    private var finishFlag = true
    private var channelName = ""
    private var nertcToken = ""
    /**
     * One payload reused for every call message; its callState is 0 when a call is created or
     * joined, 2 when cancelled and 4 when hung up.
     */
    private var nertcRoomBean = DiagnosisNertcModel()
    private var finishTime = ""


    /**
     * Sets up the widgets, the IM observers and the call SDK; the two countdown composites are
     * created here, and until then the safe calls on them in leftChat and leftReply do nothing.
     */
    override fun initView() {
        findViewById<TextView>(R.id.btSugg).visibility = View.GONE
        findViewById<TextView>(R.id.btChatHistory).visibility = View.GONE
        countDis = CompositeDisposable()
        // Paired with unregister in onDestroy; the subscribers are changeToWrited,
        // sendPrescription and the photo handlers.
        EventBus.getDefault().register(this)

        isBlockIM = intent.getBooleanExtra("isBlockIM", false)
        consultId = intent.getStringExtra("consultId") ?: ""
        refusePop = RefusePop(this, consultId, findViewById<RelativeLayout>(R.id.loRoot), ChatConstant.diagnosis)
        refusePop.callBack = this
        leftReplyCom = CompositeDisposable()
        leftChatCom = CompositeDisposable()
        findViewById<ImageView>(R.id.emotion_button).visibility = View.GONE
        initVoice()//语音
        initRecy()
        initInput()
        judgePer()//权限
        initIM()
        // teamId is still null here because only setDiagnosisRoomInfo sets it.
        ErrorUtil.report("${SPUtil.docId}-进入在线问诊", ErrEnum.DignosisErro, teamId)
        isHistory = intent.getBooleanExtra("isHistory", false)
        if (!isHistory)
            // Live chats get the call SDK, with this activity as the receiver of call events;
            // history views skip it, and onDestroy skips the release to match.
            ChatNertcManager.getInstance().initSdk(this).setOpCallBack(this)
    }

    /**
     * Registers two observers through the presenter: one for send receipts of outgoing IM messages
     * and one for system messages.
     */
    private fun initIM() {
        presenter?.initIm(InitIMObserver(this), Observer<IMMessage> {
            logs("发送回执-${it?.status}--${it?.callbackExtension}-${it?.toJsonStr()}", "聊天")
            if (it != null) {
                if (it.status == MsgStatusEnum.fail)
                    ErrorUtil.report("${SPUtil.docId}-发送回执失败-${it.attachStr}", ErrEnum.DignosisErro, teamId)
                else
                    ErrorUtil.report("${SPUtil.docId}-发送回执成功-${it.attachStr}", ErrEnum.DignosisErro, teamId)
                // Only sending, success and fail change a message; any other status is logged and
                // reported but leaves the list alone.
                if (it.status == MsgStatusEnum.success || it.status == MsgStatusEnum.fail || it.status == MsgStatusEnum.sending) {
                    // Receipts are matched to list entries by comparing the IM message uuid with
                    // the entry's serial; with no match, nothing changes.
                    val listFind = datas.filter { t ->
                        t.serial == it.uuid.toString()
                    }
                    if (listFind.isNotEmpty()) {
                        val find = listFind[0]
                        // Maps the IM status to the adapter's send tag: sending → 1, success → 2,
                        // fail → 3.
                        find.sendTag = when (it.status) {
                            MsgStatusEnum.sending -> 1
                            MsgStatusEnum.success -> 2
                            MsgStatusEnum.fail -> 3
                            else -> 2
                        }
                        find.serverId = it.serverId
                        find.upProgress = 100
                        // A success starts the recall window, e.g. expireTime = 120 and
                        // countMap[serial] = 120 with the default UnSendLimit, which
                        // countDownDissmiss then counts down.
                        if (it.status == MsgStatusEnum.success) {
                            find.expireTime = UnSendLimit
                            messageListAdp.notifyItemChanged(datas.indexOf(find))
                            addTime(find.serial, UnSendLimit)
                        }
                        messageListAdp.notifyItemChanged(datas.indexOf(find))
                    }
                }
            }
        }, Observer<SystemMessage> {
            // A malformed or non-JSON system message is caught and printed, so a bad notice cannot
            // break the observer.
            try {
                val model = if (it != null && it.content != null) Gson().fromJson(it.content, IMSystemMsgModel::class.java) else null
                val msgType = model?.notifyType
                // A notice with notifyType 0 hides the input bar loNewBo; any other type, or a
                // null content, changes nothing.
                if (msgType != null && msgType == 0) {
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Sends a read receipt for the given team message; the result goes to SendReadCallback.
     */
    fun sendRead(it: IMMessage) {
        logs("发送已读", "聊天")
        NIMSDK.getTeamService().sendTeamMessageReceipt(it).setCallback(SendReadCallback())
    }

    private fun initVoice() {
        //语音录制管理者
        findViewById<RelativeLayout>(R.id.container).post(object : Runnable {
            override fun run() {
                voiceManager = ChatInputManagerHelper(this@OnlineDiagnosisChatAty, findViewById<RelativeLayout>(R.id.container))
                //初始化信息
                voiceManager.initUtil()
                //设置显示监听
                voiceManager.setCallback(this@OnlineDiagnosisChatAty)
                //发送语音
                voiceManager.setMessageSendListener(this@OnlineDiagnosisChatAty)
            }
        })

        // The drawer starts at its minimum height and has no medium state, so it only moves
        // between MIN_HEIGHT and MAX_HEIGHT.
        slideHeler = SlideDrawerHelper.Builder(findViewById<LinearLayout>(R.id.btDraw), findViewById<LinearLayout>(R.id.loDraw))
                .slidePercentThreshold(0.001f, 0.5f, 0.8f)
                .initHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT) //设置初始化状态
                .removeMediumHeightState(true)
                .build()

        slideHeler.setSlideDrawerListener(object : SlideDrawerListener {
            override fun init(height: SlideDrawerHelper.SlideParentHeight?) {

            }

            override fun onDragUpdate(offsetX: Int, offsetY: Int) {

            }

            // Any slide that does not start from MAX_HEIGHT shows the shadow behind the drawer as
            // it opens.
            override fun onSlideStart(position: Int, offset: Float, animator: Animator?) {
                when (slideHeler.slideParentHeight) {

                    SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> {

                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlideUpdate(position: Int, offset: Float, animator: ValueAnimator?) {

            }

            // Handles the end of a slide. Reaching MAX_HEIGHT opens the editor: tvWord's text is
            // copied into etChange with the cursor at its end and the keyboard shown. Dropping
            // back copies etChange into tvWord and shows the voice panel again, so an edit carries
            // over both ways.
            override fun onSlideEnd(position: Int, offset: Float, animator: Animator?) {
                when (slideHeler.slideParentHeight) {

                    SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> {
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.VISIBLE
                        // Swallow clicks on the shadow so the views below stay untouched
                        findViewById<RelativeLayout>(R.id.loShadow).setOnClickListener { }
                        // ADJUST_NOTHING keeps the keyboard from resizing the window while the
                        // expanded drawer is being edited; the collapse branch restores
                        // ADJUST_RESIZE.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        findViewById<TextView>(R.id.talkTime).text = findViewById<TextView>(R.id.voiceLong).text.toString()
                        findViewById<EditText>(R.id.etChange).setText(findViewById<TextView>(R.id.tvWord).text.toString())
                        findViewById<EditText>(R.id.etChange).requestFocus()
                        findViewById<EditText>(R.id.etChange).setSelection(findViewById<EditText>(R.id.etChange).text.length)
                        KeyboardUtil.showK(this@OnlineDiagnosisChatAty)
                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.GONE
                        voiceManager.show()


                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        findViewById<TextView>(R.id.tvWord).text = findViewById<EditText>(R.id.etChange).text.toString()
                    }
                }
            }

            override fun slideAttachAnim(position: Int, offset: Float, duration: Long): Animator? {

                return null
            }


        })
    }

    /**
     * Binds the message list to datas and builds the input panel pager, whose pages have a fixed
     * order: emotion (0), function (1), regular phrases (2).
     */
    private fun initRecy() {
        messageListAdp = DiagnosisMessageListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = messageListAdp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        messageListAdp.callback=this


        //添加表情Fragemnt
        chatEmotionFragment = ChatEmotionFragment()
        //添加功能Fragment
        chatFunctionFragment = ChatFunctionFragment.getIns(3)
        //添加常用Fragemnt
        chatRegularFragment = ChatRegularFragment.getIns(1)
        chatRegularFragment.callBack = this
        chatFunctionFragment.callback = this
        // The order of adds fixes the page indices that onPageSelected and resetHeight depend on.
        fragments.add(chatEmotionFragment)
        fragments.add(chatFunctionFragment)
        fragments.add(chatRegularFragment)
        commonFragmentPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = commonFragmentPagerAdapter
        findViewById<NoScrollViewPager>(R.id.viewpager).setCurrentItem(0)
        findViewById<NoScrollViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            // Page 0 (emotions) gets a 220dp panel and the other pages 110dp; the pager then
            // resizes itself to the selected page.
            override fun onPageSelected(position: Int) {

                if (position == 0) {
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(220f)
                } else {
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(110f)

                }
                findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(position)
            }
        })

        // Sizes the pager for page 0 up front, since selecting the initial page sends no
        // page-change callback.
        findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(0)

        //设置刷新普通
        findViewById<SpringView>(R.id.spView).header = MessageHeader(this)


    }

    /**
     * Wires the input bar into one detector: edit text, send, add, regular and emotion buttons,
     * the voice text and the panel pager, with this activity as the send listener.
     */
    private fun initInput() {
        mManager = EmotionInputDetector.with(this)
                .setEmotionView(findViewById<RelativeLayout>(R.id.emotion_layout))
                .setType(1)
                .bindToEmotionButton(findViewById<ImageView>(R.id.emotion_button))
                .setViewPager(findViewById<NoScrollViewPager>(R.id.viewpager),true)
                .bindToEditText(findViewById<EditText>(R.id.edit_text)).bindToListener(this)
                .bindToAddButton(findViewById<ImageView>(R.id.emotion_add))
                .bindRegularButton(findViewById<ImageView>(R.id.btRegular))
                .bindToSendButton(findViewById<StateButton>(R.id.emotion_send))
                .bindToVoiceText(findViewById<TextView>(R.id.voice_text))
                .build()
    }

    /**
     * After a repeat request is taken, hides the take/refuse bar and opens AddPrescriptionAty in
     * repeat mode with the archive's drug and diagnosis lists, which are null when no archive has
     * loaded.
     */
    override fun takeRepResponse() {
        Toast("抢单成功")
        findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
        val intent = Intent(this, AddPrescriptionAty::class.java)
        intent.putExtra("diagnosisId", consultId)
        intent.putExtra("isNormal", false)
        intent.putExtra("isRp", true)
        // The casts turn a missing archive into a null extra instead of an error.
        intent.putExtra("drugList", archive?.drugList as Serializable?)
        intent.putExtra("dList", archive?.diseaseDiagnosisList as Serializable?)
        startActivity(intent)
        findViewById<LinearLayout>(R.id.loNewBo).visibility=View.VISIBLE
    }



    /**
     * Repeat-prescription refusals just confirm and close. Any other refusal is shown and sent as
     * a REFUSE message, and the screen is moved to the refused layout by hand.
     */
    override fun refruse(content: String) {
        if (diagnosisType ==  DiagnosisTypeEnum.RePrescription.type) {
            Toast("操作成功")
            finish()
            return
        }
        // Kept in refuseReason as well, so a reload of page 1 re-adds a refusal card at the end of
        // the list.
        val refuseBean = OnlineMessageBean()
        refuseBean.messageType = OnlineMessageBean.REFUSE
        refuseBean.content = content
        refuseBean.time = (TimeUtil.getYMdTime(System.currentTimeMillis()))
        refuseReason = content
        datas.add(refuseBean)
        messageListAdp.notifyDataSetChanged()
        getPresenter()?.sendMessage(refuseBean, teamId)
        findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tvChatStatus).text = "已拒绝"
        findViewById<LinearLayout>(R.id.loOp).visibility = View.GONE
        findViewById<TextView>(R.id.btConfirmReply).visibility = View.GONE
        findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
    }

    /**
     * Waits one second before reloading the room, so the reload runs after the start request has
     * gone out.
     */
    override fun startDiagnosis() {
        super.startDiagnosis()
        findViewById<ImageView>(R.id.btLeft).postDelayed(object: Runnable {
            override fun run() {
                refreshData()
            }
        }, 1000)
    }

    /**
     * Mirrors refruse for cancellations: a cancel message is shown and sent, its reason is stored
     * for reloads, and the action rows and countdown are hidden.
     */
    override fun cancelAppointment(content: String) {
        val cancelBean = OnlineMessageBean()
        cancelBean.messageType = OnlineMessageBean.cancel
        cancelBean.content = content
        cancelBean.time = (TimeUtil.getYMdTime(System.currentTimeMillis()))
        cancelReason = content
        datas.add(cancelBean)
        messageListAdp.notifyDataSetChanged()
        getPresenter()?.sendMessage(cancelBean, teamId)
        findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE

        findViewById<LinearLayout>(R.id.loOp2).visibility = View.GONE
        findViewById<TextView>(R.id.tvChatStatus).text = "已取消"
        findViewById<LinearLayout>(R.id.loOp).visibility = View.GONE
        findViewById<TextView>(R.id.btConfirmReply).visibility = View.GONE
        findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
    }


    // Arranges the screen and its buttons for the given consultation state.
    private fun opration(type: DiagnosisStateEnum?) {
        // Every state except waiting hides the start/cancel row and shows the main action button;
        // waiting does the reverse.
        if (type != DiagnosisStateEnum.waiting) {
            with(findViewById<LinearLayout>(R.id.loOp2)) {
                visibility = View.GONE
            }
            with(findViewById<TextView>(R.id.btOpration)) {
                visibility = View.VISIBLE
            }
        } else {
            with(findViewById<TextView>(R.id.btOpration)) {
                visibility = View.GONE
            }
        }
        // rejected and canceled return early, so they skip both the medical-record block and the
        // RePrescription override below; a null or unknown state changes nothing in this when.
        when (type) {
            // Turns off recall; a RePrescription shows finishTime with a completed suffix in the
            // time slot instead of hiding it.
            DiagnosisStateEnum.completed -> {
                couldUnSend = false
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<TextView>(R.id.tvHint).text = "若已解决患者问题，您可以结束本次对话。"
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                findViewById<TextView>(R.id.btOpration).text = "完成问诊"
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + " 已完成"
                } else {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
            }
            // Shows the appointment slot from appointmentInfo when present, then sets up the start
            // button by appointTime.
            DiagnosisStateEnum.waiting -> {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                couldUnSend = true
                toTalk = 1
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                appointmentInfo?.apply {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHint).text =
                        "预约就诊时间：${scheduleDay}（${weekDesc}） ${scheduleTimeNodeDesc}：${startTimeStr}-${endTimeStr}"
                }
                findViewById<LinearLayout>(R.id.loOp2).setVisibility(View.VISIBLE)
                // A future appointment greys out the start button and makes it unclickable while
                // countAppointTime writes the remaining time into it.
                if (appointTime > 0) {
                    countAppointTime()
                    findViewById<RelativeLayout>(R.id.btStart).setBackgroundResource(R.drawable.ea_22r)
                    findViewById<TextView>(R.id.tvStart).setDrawableLeft(null, this)
                    findViewById<TextView>(R.id.tvStart).setTextColor(Color.parseColor("#AAAAAA"))
                    findViewById<RelativeLayout>(R.id.btStart).isClickable = false
                } else {
                    // Once the start is allowed, voice consultations get the voice label and icon;
                    // every other type, image included, gets the video ones.
                    if (diagnosisType == DiagnosisTypeEnum.voice.type) {
                        findViewById<TextView>(R.id.tvStart).text = "开始语音问诊"
                        findViewById<TextView>(R.id.tvStart).setDrawableLeft(R.mipmap.ic_diagnosis_start_voice, this)
                    } else {
                        findViewById<TextView>(R.id.tvStart).text = "开始视频问诊"
                        findViewById<TextView>(R.id.tvStart).setDrawableLeft(R.mipmap.ic_diagnosis_start_video, this)
                    }
                    findViewById<RelativeLayout>(R.id.btStart).setBackgroundResource(R.drawable._3da4ff_009aff_22r)
                    findViewById<TextView>(R.id.tvStart).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<RelativeLayout>(R.id.btStart).isClickable = true
                }
            }
            DiagnosisStateEnum.evaluated -> {
                couldUnSend = false
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
            }
            // Starts the chat countdown and shows the "end consultation" action only when
            // finishFlag allows it.
            DiagnosisStateEnum.in_progress -> {
                couldUnSend = true
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.VISIBLE
                leftChat()

                // The click goes through setDelayClickListener into OperationFinishClick.
                if (finishFlag) {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHint).text = "若已解决患者问题，您可以结束本次问诊。"
                    findViewById<TextView>(R.id.btOpration).text = "结束问诊"
                    findViewById<TextView>(R.id.btOpration).setDelayClickListener {
                        OperationFinishClick(this)(it)
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                }
            }
            // Starts the reply countdown. RePrescription shows the take/refuse bar; other types
            // show the refuse action only when refuseFlag allows it, opening RefuseDialog.
            DiagnosisStateEnum.wait_accept -> {
                couldUnSend = true
                toTalk = 1
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                leftReply()
                appointmentInfo?.apply {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHint).text =
                        "预约就诊时间：${scheduleDay}（${weekDesc}） ${scheduleTimeNodeDesc}：${startTimeStr}-${endTimeStr}"
                }
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.btConfirmReply).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.VISIBLE
                } else {
                    if (refuseFlag) {
                        findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvHint).text = "该患者的问诊是否无法回答？"
                        findViewById<TextView>(R.id.btOpration).text = "点击拒绝"
                        findViewById<TextView>(R.id.btOpration).setDelayClickListener {
                            RefuseDialog(this, consultId, this).show()
                        }
                    } else
                        findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                }
            }
            // No recall flag is changed here; a RePrescription shows finishTime with a refused
            // suffix.
            DiagnosisStateEnum.rejected -> {

                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + "医生拒绝"
                } else {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
                return
            }
            // Offers a leave-word action through leaveClick. For RePrescription the last if wins,
            // so the timeout stamp stays visible; other types hide it.
            DiagnosisStateEnum.timed_out -> {
                couldUnSend = false
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + " 超时"
                } else {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvHint).text = "问诊已结束，您还可以给患者留言。"
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                findViewById<TextView>(R.id.btOpration).text = "留言"
                findViewById<TextView>(R.id.btOpration).setDelayClickListener { leaveClick() }
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + " 超时"
                }else{
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
            }

            // Hides the countdown, info bar and input bar and returns before the record block.
            DiagnosisStateEnum.canceled -> {
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                return
            }
            else -> {
            }
        }

        // Ended consultations show a record action: with a record written, the top-right button
        // opens the result; without one, the info bar asks for a record and the main button opens
        // DiagnosisRecordAty.
        if (type == DiagnosisStateEnum.completed || type == DiagnosisStateEnum.evaluated) {
            if (isWrited) {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<TextView>(R.id.btRight).text = "问诊病历"
                findViewById<TextView>(R.id.btRight).setOnClickListener {
                    var intent = Intent(this, DiagnosisRecordResultAty::class.java)
                    intent.putExtra("id", consultId)
                    startActivity(intent)
                }
            } else {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvHint).text = "问诊已结束，请在8小时内填写本次问诊病历。"
                findViewById<TextView>(R.id.btOpration).text = "写病历"
                findViewById<TextView>(R.id.btOpration).setOnClickListener {
                    var intent = Intent(this, DiagnosisRecordAty::class.java)
                    intent.putExtra("id", consultId)
                    intent.putExtra("question", archive?.question)
                    startActivity(intent)
                }
            }
        }

        // For RePrescription this has the last word on the info bar: visible only in in_progress,
        // hidden in every other state that reaches here.
        if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
            if (type == DiagnosisStateEnum.in_progress) {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
            }
        }
    }

    /**
     * Only showing expands the drawer to MAX_HEIGHT; a false value leaves it where it is.
     */
    override fun isShow(show: Boolean) {
        if (show)
            slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT)


    }

    /**
     * Entry point for messages from the input bar. It stamps doctor role and zero upload progress,
     * adds the message to the list, then sends it by type.
     */
    override fun sendOnlineMessage(onlineMessageBean: OnlineMessageBean) {
        logIt("发送消息1" + toJsonStr(onlineMessageBean))
        onlineMessageBean.upProgress = 0
        onlineMessageBean.userRole = ChatRoleConstant.doctor
        // unsend messages are sent but not added, since they act on an entry already in the list.
        if (onlineMessageBean.messageType != OnlineMessageBean.unsend) {
            datas.add(onlineMessageBean)
            messageListAdp.notifyDataSetChanged()
        }
        scrolltobottom()
        // Text and unsend go straight to the presenter. Voice is first uploaded from its local
        // path in url, and SendAudioCallBack receives the same message; any other type is only
        // shown.
        if (onlineMessageBean.messageType == OnlineMessageBean.sendText) {
            presenter?.sendMessage(onlineMessageBean, teamId)
        } else if (onlineMessageBean.messageType == OnlineMessageBean.sendVoice) {
            val url = onlineMessageBean.url
            ErrorUtil.report("上传语音开始" + url, ErrEnum.FollowErro, teamId)
            // url must be set for voice messages, because of the !!.
            OssUpHelper.upFile(this, File(url!!), SendAudioCallBack(onlineMessageBean, this))
        } else if (onlineMessageBean.messageType == OnlineMessageBean.unsend) {
            presenter?.sendMessage(onlineMessageBean, teamId)
        }
    }


    /**
     * Request code 1002 matches onActivityResult, which reloads the room when the history screen
     * returns RESULT_OK.
     */
    override fun clickHis() {
        startActivityForResult(Intent(this, DiagnosisHIstoryAty::class.java).putExtra("patientId", pid), 1002)
    }

    /**
     * isRp is taken from the intent's "isRe" extra; the drug and diagnosis lists are null when no
     * archive has loaded.
     */
    override fun goPrescription() {
        findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
        startActivity(Intent(this, AddPrescriptionAty::class.java).putExtra("diagnosisId", consultId).putExtra("isNormal", false).putExtra("isRp", intent.getBooleanExtra("isRe", false)).putExtra("drugList", archive?.drugList as Serializable?).putExtra("dList", archive?.diseaseDiagnosisList as Serializable?))
    }

    /**
     * Passes a chosen regular phrase to the detector's fillRegular.
     */
    override fun click(str: String) {
        mManager.fillRegular(str)
    }

    /**
     * Needs comment to be loaded, which setDiagnosisRoomInfo always does.
     */
    override fun clickComment() {
        EvaluateDialog(comment!!, this).show()
    }

    //region countdown
    fun leftChat() {
        // Clears both countdowns first, so starting the chat timer also stops a running reply
        // timer.
        leftChatCom?.clear()
        leftReplyCom?.clear()
        // A time of 0 or less starts no countdown, but any earlier countdown has already been
        // stopped above.
        if (leftChatTimeSec <= 0) return
        val delta = 3600
        // Emits leftChatTimeSec + 1 ticks one second apart, starting at once, mapped to the
        // seconds left: e.g. 90000, 89999, … 0.
        Observable.intervalRange(0, leftChatTimeSec + 1.toLong(), 0, 1, TimeUnit.SECONDS).map { leftChatTimeSec - it }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver<Long>(this@OnlineDiagnosisChatAty, false) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                leftChatCom?.add(d)
            }

            override fun onNext(t: Long) {
                // At 0 the timer stops itself and reloads from the first page, so the screen picks
                // up the new state.
                if (t <= 0) {
                    leftChatCom?.clear()
                    hisPage = 1
                    refreshData()
                } else {
                    // the displayed time leaves out the last 900 seconds
                    val left = t - 900
                    // Example: t = 90000 gives left = 89100 > 86400, shown as 1 day and 89100 /
                    // 3600 % 24 = 0 hours.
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
        if (leftReplyTimeSec <= 0) return
        // The amount held back from the displayed time is 0 when the intent's "isRp" is true and
        // 900 seconds otherwise.
        val delta = if (intent.getBooleanExtra("isRp", false)) 0 else 3600 / 4
        // Same tick scheme as leftChat: leftReplyTimeSec + 1 emissions counting down to 0.
        Observable.intervalRange(0, leftReplyTimeSec + 1.toLong(), 0, 1, TimeUnit.SECONDS).map { leftReplyTimeSec - it }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver<Long>(this@OnlineDiagnosisChatAty, false) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                leftReplyCom?.add(d)
            }

            override fun onNext(t: Long) {
                // refreshData clears both composites, which also ends this subscription.
                if (t <= 0) {
                    hisPage = 1
                    refreshData()
                } else {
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

    /**
     * Opens the leave-word popup at the bottom of loRoot with the patient name; a submitted text
     * goes to presenter.leaveSuccess as a doctor-role request for this consultation.
     */
    fun leaveClick() {
        // The window is dimmed to 0.5 while the popup is open and set back to 1.0 by its dismiss
        // listener.
        SystemUtil.changeWindowAlpha(this, 0.5f)
        LeaveWordPop(this, consultId, { presenter?.leaveSuccess(this, SendLeaveRequest(consultId, "doctor", it, null, null, ChatConstant.diagnosis)) }, findViewById<TextView>(R.id.pName).text.toString(), ChatConstant.diagnosis).apply {
            showAtLocation(findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
            setOnDismissListener { SystemUtil.changeWindowAlpha(this@OnlineDiagnosisChatAty, 1.0f) }
        }
    }


    override fun onStop() {
        super.onStop()
        // Runs whenever the screen leaves view, calling stopV on the input detector.
        mManager.stopV()
    }

    override fun onBackPressed() {
        // Back steps out one layer at a time: an open call overlay is rejected, then an expanded
        // drawer collapses, and only then is btLeft clicked to finish.
        when {
            findViewById<RelativeLayout>(R.id.loChat).visibility == View.VISIBLE -> findViewById<ImageView>(R.id.btReject).performClick()
            slideHeler.slideParentHeight == SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> slideHeler.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT)
            else -> findViewById<ImageView>(R.id.btLeft).performClick()
        }
    }

    /**
     * Drops the paging anchor before the first load, so history starts at the newest page.
     */
    override fun logicStart() {
        topMsgId = null
        refreshData()
    }




    private var payReason: String? = "";
    private var remTime: String? = null

    private var consultStatus: Int = 0
    var remark: String? = null
    private var consultDetailBean: ConsultDetailBean? = null

    // Asks before the refusal, then the reason goes through RefuseDialog for this consultation.
    private fun refuseSureDia(id: String, type: Int) {
        // A yes opens RefuseDialog for the given consultation; the dialog is shown only if the
        // builder returns one.
        CommenDialogBuidler(this).setTitle("确定拒绝该患者？").setCallBack(object : CommonDialog.YesCallBack {
            override fun yes() {
                RefuseDialog(this@OnlineDiagnosisChatAty, id, this@OnlineDiagnosisChatAty).show()
            }
        }).get()?.showit()
    }

    override fun setListener() {
        // The refuse pop refuses a repeat request through refuseRep (isRep is set when it loads).
        btRefuseRep?.setOnClickListener(RefuseClickListener(this))
        // Asks the presenter to take the repeat request; takeRepResponse handles the result.
        btTakeRep.setOnClickListener {
            presenter?.takeRep(this@OnlineDiagnosisChatAty, consultId!!);
        }
        // Starts the consultation; startDiagnosis reloads one second later.
        btStart.setDelayClickListener {

            presenter?.startDiagnosis(consultId!!);
        }
        btCancel.setDelayClickListener {
            RefuseCancelAction(this@OnlineDiagnosisChatAty)(it)
        }

        // Content of dynamic / double-risk messages is a "-"-separated id string; dynamicNew content is JSON
        messageListAdp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.loDr -> {
                    // Dynamic items open DynamicDetailAty with the second "-" segment as askId,
                    // e.g. "x-17" → "17"; a content without that segment leaves askId out rather
                    // than failing.
                    if (datas.get(position).messageType == OnlineMessageBean.dynamic) {
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, DynamicDetailAty::class.java)
                        intent.putExtra("type",2)
                        try {
                            intent.putExtra("askId", datas?.get(position)?.content?.split("-")?.get(1))
                        } catch (e: Exception) {

                        }
                        startActivity(intent)
                    }else if (datas.get(position).messageType == OnlineMessageBean.dynamicNew){
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, WebAty::class.java)
                        intent.putExtra("url", UrlPaths.dynamicDetailWeb+Gson().fromJson<DynamicNewListResponse.Content>(datas?.get(position)?.content,DynamicNewListResponse.Content::class.java)?.abnormalEvaluationId)
                        intent.putExtra("title", "异常指标评估报告")
                        startActivity(intent)
                    }
                    else {
                        // Every other item type is treated as a double-risk entry whose third "-"
                        // segment is the record id, e.g. "a-b-c" → "c".
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, DoubleRiskDetailAty::class.java)
                        intent.putExtra("type", 2)
                        intent.putExtra("dbid", datas?.get(position)?.content?.split("-")?.get(2))
                        intent.putExtra("pid", pid)
                        startActivity(intent)
                    }
                }
            }
        }

        btLeft.setOnClickListener {

            // RESULT_OK lets the screen that opened this chat know it may need to refresh.
            setResult(Activity.RESULT_OK)
            finish()
        }


        // Opens the patient's record by pid, which setDiagnosisRoomInfo fills.
        loToFile.setDelayClickListener {
            val intent = Intent(this@OnlineDiagnosisChatAty, MedicalRecordAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }

        // The voice toggle and keyboard listener are separate classes that receive this activity.
        emotion_voice.setOnClickListener(VoiceToggleClickListener(this))
        EPSoftKeyBoardListener.setListener(this, KeyboardChangeListener(this))

        // Pull-down loads older history. hisPage goes up before the request, so setHistoryMessage
        // treats the result as an older page and prepends it.
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // topMsgId, left by the previous page, anchors this request.
                hisPage++;
                presenter?.getHistoryMessage(
                    this@OnlineDiagnosisChatAty,
                    consultId,
                    topMsgId,
                    if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) diagnosisType else ChatConstant.diagnosis
                )
            }

            override fun onLoadmore() {

            }

        })

        btConfirmReply.setOnClickListener {
            // userManagedType ?: 1 is evaluated before !=, so a missing consult or type counts as
            // 1. Any other value opens the prescription screen; 1 accepts the inquiry.
            if (consultDetailBean?.consult?.userManagedType ?: 1 != 1) {
                // The prescription screen gets the reason, hint, consult id and type, status and
                // remaining time.
                val intent = Intent(this@OnlineDiagnosisChatAty, PrescriptionPicActivity::class.java)
                intent.putExtra("reason", payReason)
                intent.putExtra("hint", "在线开方后，患者才会支付费用")
                intent.putExtra("consultId", consultId)
                intent.putExtra("consultType", consultDetailBean?.consult?.consultType)
                intent.putExtra("consultStatus", consultStatus)
                intent.putExtra("remTime", remTime)
                startActivity(intent)
            } else {
                SetListenerAcceptClick(this@OnlineDiagnosisChatAty).onClick(it)
            }
        }
        btRefuse.setOnClickListener {
            // Same type test as the accept button: a type other than 1 asks for confirmation
            // first; type 1 goes to ChatProcessHelper.refusePrescription with the remark and
            // consult data.
            if (consultDetailBean?.consult?.userManagedType ?: 1 != 1) {
                refuseSureDia(consultId, consultDetailBean?.consult?.consultType ?: 0)
            } else {

                ChatProcessHelper.refusePrescription(
                    consultDetailBean?.consult?.userManagedType ?: 1,
                    this@OnlineDiagnosisChatAty,
                    this,
                    consultId,
                    0,
                    "",
                    "拒绝患者请慎重",
                    remark ?: "",
                    consultDetailBean?.consult?.consultType ?: 0,
                    consultStatus
                )
            }
        }

    }


    override fun setDiagnosisRoomInfo(infoBean: DiagnosisChatDetailResponse?) {
        // History is requested first, using the anchor cleared by refreshData or logicStart, so
        // page 1 is the newest page.
        getPresenter()?.getHistoryMessage(this, consultId, topMsgId, if (infoBean?.type == DiagnosisTypeEnum.RePrescription.type) DiagnosisTypeEnum.RePrescription.type else ChatConstant.diagnosis)
        // isCreate is false, so setNertcInfo only stores the call details and hands them to the
        // SDK for live chats.
        getPresenter()?.getNertcInfo(this, "online_inquiry",consultId,false)

        infoBean?.apply {
            this@OnlineDiagnosisChatAty.finishTime = this.finishTime ?: ""
            diagnosisType = this.type
                    ?: DiagnosisTypeEnum.image.type

            if (!isHistory)
                // Gives the call SDK the patient's head image and name (empty when missing) and
                // the call overlay view.
                ChatNertcManager.getInstance().setType(diagnosisType).setHeadAndName(this.archive?.patientHeadImg
                        ?: "", this.archive?.patientName
                        ?: "").setView(findViewById<RelativeLayout>(R.id.loChat))
            // The function panel gets a code per type: image 3, voice 4, video 5, RePrescription
            // 6, anything else 3.
            when (diagnosisType) {
                DiagnosisTypeEnum.image.type -> {
                    chatFunctionFragment.diagnosisType = 3
                }

                DiagnosisTypeEnum.voice.type -> {
                    chatFunctionFragment.diagnosisType = 4
                }
                DiagnosisTypeEnum.video.type -> {
                    chatFunctionFragment.diagnosisType = 5
                }
                DiagnosisTypeEnum.RePrescription.type -> {
                    chatFunctionFragment.diagnosisType = 6
                    refusePop.isRep = true
                }
                else -> {
                    chatFunctionFragment.diagnosisType = 3
                }
            }
            // A missing appointment time becomes 0, which means no appointment countdown.
            appointTime = this.appointmentTime
                    ?: 0
            this@OnlineDiagnosisChatAty.globalTips = this.globalTips
            this@OnlineDiagnosisChatAty.doctorTips = this.doctorTips
            this@OnlineDiagnosisChatAty.prescriptionRemind = this.prescriptionRemind

            this@OnlineDiagnosisChatAty.archive = this.archive
            // The archive object is patched with the first-visit fields and the question held on
            // the detail itself.
            archive?.firstVisitHospital = this.firstVisitHospital
            archive?.firstVisitTime = this.firstVisitTime
            archive?.firstVisitResult = this.firstVisitResult
            archive?.question = this.question
            illResult = this.firstVisitResult ?: ""

            // Any non-null medical record counts as written.
            isWrited = this.medical != null
            this@OnlineDiagnosisChatAty.teamId = this.teamId

            // Missing flags become false here, unlike the true defaults on the fields.
            this@OnlineDiagnosisChatAty.finishFlag = this.finishFlag ?: false
            this@OnlineDiagnosisChatAty.refuseFlag = this.refuseFlag ?: false
            findViewById<TextView>(R.id.tvChatStatus).text = this.stateDesc
            appointmentInfo = this.appointment
            ErrorUtil.report("${SPUtil.docId}-获取聊天室数据",ErrEnum.DignosisErro, teamId)



            // archiveSex 1 maps to male, 0 to female, and anything else to an empty label.
            sex = if (this.archive?.archiveSex == 1) {
                "男"
            } else if (this.archive?.archiveSex == 0) {
                "女"
            } else {
                ""
            }

            docId = this.doctor?.doctorId

            // Both countdown lengths fall back to 0, which disables the matching timer.
            leftReplyTimeSec = this.surplusAcceptTimeRefresh ?: 0
            endTime = this.actualEndTime ?: ""
            leftChatTimeSec = this.surplusEndTimeRefresh ?: 0
            findViewById<TextView>(R.id.pName).text = this.archive?.archiveName
            patientLeave = this.patientExistsLeaveMsgFlag ?: false
            illContent = this.question
            illTime = this.questionTime
            // The list is cleared and refilled in place; the illFile card built later points at
            // this same list.
            illImgs?.clear()
            this.imageList?.let { illImgs.addAll(it) }
            docName = (this.doctor?.doctorName
                    ?: "")
            OnlineDiagnosisChatAty.serviceTipsTime = this.serviceTipsTime
                    ?: 0
            pheadUrl = this.archive?.patientHeadImg ?: ""
            // A missing age becomes 0, replacing the companion's default.
            pAgeNum = this.archive?.archiveAge ?: 0
            patientName = this.archive?.archiveName ?: ""
            OnlineDiagnosisChatAty.serviceTipsTimeType = this.serviceTipsTimeType
                    ?: 0
            val pAge = findViewById<TextView>(R.id.pAge)
            pAge.text = "${archive?.archiveAge}岁"

            // Only archiveSex 1 gets the men's icon, so an unknown sex shows the women's icon.
            setDrawableLeft(pAge, if (archive?.archiveSex != 1) R.mipmap.icon_women else R.mipmap.icon_man, this@OnlineDiagnosisChatAty)

            // Regular phrases are fetched on every room load and again on each onResume.
            getRegularWords()

            leaveMesageEnable = this.leaveMessageFlag ?: false

            pid = archive?.patientId ?: ""
            archiveId = archive?.archiveId ?: ""
            findViewById<CircleImageView>(R.id.pHead).loadPic(this.archive?.patientHeadImg ?: "")

            refuseReason = this.refuseRecord?.reason ?: ""
            cancelReason = this.cancelRecord?.reason ?: ""

            // Built even when the detail has no comment, with null text and stars, so comment is
            // never null after a load.
            this@OnlineDiagnosisChatAty.comment = OnlineChatRoomBean.Data.Comment(this.comment?.commentContent,"",this.comment?.commentStar)
            docHead = this.doctor?.doctorHeadImg ?: ""
            // The presenter sends every message as OnlineChatAty's doctor: this one, in role 2.
            OnlineChatAty.docRole = ChatRoleConstant.doctor
            OnlineChatAty.docHead = docHead
            OnlineChatAty.docName = docName

            // 1 when the detail has a comment object, 0 otherwise.
            isComment = if (this.comment == null) 0 else 1

            // Looks the state code up in DiagnosisStateEnum; if nothing matches, status keeps its
            // value from the last load.
            for (i in DiagnosisStateEnum.values()) {
                if (i.code == this.state) {
                    status = i
                }
            }
            // Arranges the screen for the state; the block below runs after it and overrides its
            // wait_accept layout.
            opration(status)

            findViewById<ImageView>(R.id.emotion_voice).visibility = View.VISIBLE

            // In wait_accept, RePrescription shows the take/refuse bar and hides the input and
            // info bars; other states hide that bar.
            if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {

                if (status == DiagnosisStateEnum.wait_accept) {
                    findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
                }

            } else {
                // In wait_accept, other types show the accept/refuse row loOp, with the refuse
                // button only when refuseFlag is set, and hide the input and info bars.
                if (status == DiagnosisStateEnum.wait_accept) {
                    findViewById<LinearLayout>(R.id.loOp).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                    if (this@OnlineDiagnosisChatAty.refuseFlag) {
                        findViewById<TextView>(R.id.btRefuse).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.btRefuse).visibility = View.GONE
                    }
                } else {
                    findViewById<LinearLayout>(R.id.loOp).visibility = View.GONE
                }
            }

            // Restarts the one-second recall ticker for this load.
            countDownDissmiss() //倒计时
        }
    }


    fun getRegularWords() {
        // Builds one phrase per template, with a null template as an empty string, and hands the
        // list to the regular-phrase page; a null response gives an empty list.
        Api.regularWords()?.subscribe(object : CustomAction<ArrayList<RegularWordBean>>(this) {
            override fun httpSuccess(t: ArrayList<RegularWordBean>?) {
                val str = ArrayList<String>()
                if (t != null) {
                    for (i in t) {
                        val content = i.messageTemplate ?: ""
                        str.add(content)
                    }
                }
                chatRegularFragment.addWord(str)
            }
        })
    }

    /**
     * Touch handling before normal dispatch; the event is always passed on to super, so nothing is
     * consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            val layout = findViewById<LinearLayout>(R.id.loNewBo)
            // A press outside the input bar closes the keyboard, hides the emotion and voice
            // panels and drops focus, unless it lands on a btChangeToWord view in the list.
            if (!KeyboardUtil.isTouchPointInView(layout, ev.rawX.toInt(), ev.rawY.toInt())) {
                val view = findViewById<RecyclerView>(R.id.listView)
                val viewd =
                    KeyboardUtil.getViewAtViewGroup(view, ev.rawX.toInt(), ev.rawY.toInt())
                // 点击跳转按钮不自动收起键盘
                if (viewd?.id != R.id.btChangeToWord) {
                    KeyboardUtil.closeKeyboard(findViewById<EditText>(R.id.edit_text))

                    mManager.hideEmotionLayout(false)
                    hideVoice()
                    v?.clearFocus()
                }
            }
            //语音 hide
            val emotionAdd = findViewById<ImageView>(R.id.emotion_add)
            // A press on the add button hides the voice panel even when it is inside the input
            // bar.
            if (KeyboardUtil.isTouchPointInView(emotionAdd, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideVoice()
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    ///隐藏语音
    internal fun hideVoice() {
        // Resets the voice icon, hides the recorder panel and clears isShowVoice.
        findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.news_icon_voice)
        voiceManager.hide()
        isShowVoice = false
    }

    override fun onPause() {
        super.onPause()
        // Releases media playback whenever the screen pauses.
        MediaManager.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the call SDK only when initView set it up.
        if (!isHistory) ChatNertcManager.getInstance().release()
        // Saves the consultId when the screen is destroyed.
        SPUtil.saveconsultId(consultId)
        countDis?.dispose()
        leftChatCom?.dispose()
        leftReplyCom?.dispose()
        appointDis.dispose()
        presenter?.close()
        EventBus.getDefault().unregister(this)
        MediaManager.release()
        // Clears the shared preview image list that refreshData and the image messages filled.
        ChatPhotoViewAty.imgs.clear()
    }

    ///历史会话 返回数据
    override fun setHistoryMessage(onlineMessageHistoryBean: OnlineMessageHistoryBean?) {
        try {
            // Stops the pull-down spinner first, so it ends even for an empty or failed page.
            findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
            val content = onlineMessageHistoryBean?.content
            if (content != null && content.isNotEmpty()) {
                // The anchor is taken before any reverse, so it is the first item as delivered and
                // the next older request starts from there.
                topMsgId = content[0]?.messageId ?: ""
                // Older pages are reversed and each item is inserted at index 0: a page delivered
                // as A, B, C becomes C, B, A, and inserting each at the top leaves A, B, C in
                // their delivered order above the existing messages.
                if (hisPage != 1)
                    content.reverse()
            }
            if (content != null) {
                for (i in content) {
                    // Recalled messages become placeholders: by the doctor or an unknown sender →
                    // unsend, with the old text kept for re-editing; by the patient → unGot,
                    // without content.
                    if (i.cancelFlag == true) {
                        val bean = OnlineMessageBean()
                        bean.messageType = if (i.senderRole == null || i.senderRole != ChatRoleConstant.patient) OnlineMessageBean.unsend else OnlineMessageBean.unGot
                        if (bean.messageType == OnlineMessageBean.unsend) {
                            bean.content = i.content
                            if (i.cancelFlag == true) {
                                bean.canReEdit = true
                            }
                        }
                        bean.time = i.sendDateTime
                        addHisMsg(bean)
                    } else {
                        // Other items are turned into a SocketBean and formatted by
                        // ChatMessageFormatUtil, and the result goes to HistoryMsgCallBack with
                        // the raw item.
                        val bean = SocketBean()
                        bean.serial = i.messageSerial
                        bean.body?.content = i.content
                        bean.body?.contentType = i.contentType
                        bean.body?.senderHeadUrl = i.senderHeadUrl
                        bean.body?.senderRole = i.senderRole
                        bean.body?.voiceUrl = i.voiceUrl
                        bean.body?.voiceTime = i.voiceTime

                        val listImg = arrayListOf<String>()
                        val images = i.images
                        if (images != null) {
                            for (index in images) {
                                listImg.add(index.imageUrl ?: "")
                            }
                        }
                        bean.body?.sourceFileUrls = listImg
                        ChatMessageFormatUtil.formatSocketMsg(bean, HistoryMsgCallBack(i, this), i.sendDateTime)
                    }
                }

                // On the first page of a non-RePrescription chat, closing cards are appended below
                // the history, all stamped with endTime.
                if (diagnosisType != DiagnosisTypeEnum.RePrescription.type) {
                    if (hisPage == 1) {

                        // Cards by state: evaluated → rating card with its text and stars (empty
                        // and 0 when missing), completed → finish card, timed_out → timeout card.
                        if (status == DiagnosisStateEnum.evaluated) {
                            val onlineMessageBean = OnlineMessageBean()
                            onlineMessageBean.time = endTime
                            onlineMessageBean.messageType = OnlineMessageBean.over
                            onlineMessageBean.comment = comment?.COMMENT_CONTENT ?: ""
                            onlineMessageBean.starNum = comment?.MAIN_SATISFACTION ?: 0
                            datas.add(onlineMessageBean)
                            messageListAdp.notifyDataSetChanged()
                        }
                        if (status == DiagnosisStateEnum.completed) {
                            val onlineMessageBean = OnlineMessageBean()
                            onlineMessageBean.messageType = OnlineMessageBean.FINISH
                            onlineMessageBean.content = ""
                            onlineMessageBean.time = endTime
                            datas.add(onlineMessageBean)
                            messageListAdp.notifyDataSetChanged()
                        }
                        if (status == DiagnosisStateEnum.timed_out) {
                            val onlineMessageBean = OnlineMessageBean()
                            onlineMessageBean.messageType = OnlineMessageBean.outTime
                            onlineMessageBean.content = ""
                            onlineMessageBean.time = endTime
                            datas.add(onlineMessageBean)
                            messageListAdp.notifyDataSetChanged()
                        }
                        // Stored refusal and cancellation reasons each add their own card; they
                        // come from the room detail or from refruse and cancelAppointment.
                        if (!refuseReason.isNullOrEmpty()) {
                            val onlineMessageBean = OnlineMessageBean()
                            onlineMessageBean.time = endTime
                            onlineMessageBean.messageType = OnlineMessageBean.REFUSE
                            onlineMessageBean.userRole = ChatRoleConstant.doctor
                            onlineMessageBean.content = refuseReason.toString()
                            datas.add(onlineMessageBean)
                            messageListAdp.notifyDataSetChanged()
                        }
                        if (!cancelReason.isNullOrEmpty()) {
                            val onlineMessageBean = OnlineMessageBean()
                            onlineMessageBean.time = endTime
                            onlineMessageBean.messageType = OnlineMessageBean.cancel
                            onlineMessageBean.userRole = ChatRoleConstant.doctor
                            onlineMessageBean.content = cancelReason.toString()
                            datas.add(onlineMessageBean)
                            messageListAdp.notifyDataSetChanged()
                        }
                        // Jumps to the end after layout so the newest message is in view.
                        scrollToLast()
                    }
                }
            }
            // pageNum equal to totalPages means the oldest page has arrived; both null, as with a
            // null response, also counts.
            if (onlineMessageHistoryBean?.pageNum == onlineMessageHistoryBean?.totalPages) {//载入完成
                val temp = arrayListOf<OnlineMessageBean>()
                for (i in datas) {
                    if (i.messageType == OnlineMessageBean.illFile) {
                        temp.add(i)
                    }
                }
                // The patient's question card is added at the very top only once, since an
                // existing illFile entry blocks another.
                if (temp.isEmpty()) {
                    val onlineMessageBean = OnlineMessageBean()
                    onlineMessageBean.messageType = OnlineMessageBean.illFile
                    onlineMessageBean.content = illContent
                    onlineMessageBean.userRole = ChatRoleConstant.doctor
                    onlineMessageBean.illPics = illImgs
                    onlineMessageBean.archive = archive
                    onlineMessageBean.waitHint = globalTips ?: ""
                    onlineMessageBean.waitDoctorHint = doctorTips ?: ""
                    onlineMessageBean.time = illTime//问诊档案时间
                    datas.add(0, onlineMessageBean)
                    messageListAdp.notifyDataSetChanged()
                    // With the oldest message shown, pull-down loading is turned off.
                    findViewById<SpringView>(R.id.spView).setEnable(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast("错误")
        }
    }


    override fun closeSp() {
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    }



    /**
     * Re-sends a failed message after confirmation, only while the consultation is in progress.
     */
    override fun reSend(msgBean: OnlineMessageBean) {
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
                        // The message is removed first so it comes back at the end of the list
                        // with a new time and send tag 1.
                        datas.remove(msgBean)//移除这条消息
                        msgBean.sendTag = 1// 更改发送状态
                        msgBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())// 更改时间
                        when {
                            msgBean.messageType == OnlineMessageBean.sendText -> {
                                presenter!!.sendMessage(msgBean,teamId)
                                datas.add(msgBean)
                                messageListAdp.notifyDataSetChanged()
                            }
                            // Images go through the photo upload path again with the old serial; a
                            // new message object is built and shown from the same local paths.
                            msgBean.messageType == OnlineMessageBean.sendIMG -> {
                                val event =PhotosEvent()
                                event.photos = msgBean.picUrls
                                onPhotosEvent(event,msgBean.serial)
                            }
                            // Voice re-enters sendOnlineMessage, which adds it back and uploads
                            // the file again.
                            msgBean.messageType == OnlineMessageBean.sendVoice -> {
                                sendOnlineMessage(msgBean)
                            }
                        }
                    }

                }).get()?.showit()
    }


    /**
     * Same flow as reSend, with the presenter reached through a safe call.
     */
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



    private fun initList() {
        messageListAdp = DiagnosisMessageListAdp(datas, this)
        messageListAdp.commentClick = this@OnlineDiagnosisChatAty
        messageListAdp.nertcManager = ChatNertcManager.getInstance()
        ChatNertcManager.getInstance().setOpCallBack(this@OnlineDiagnosisChatAty)
        messageListAdp.couldUnSend = !couldUnSend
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
            this@OnlineDiagnosisChatAty.messageListAdp.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (view.id == R.id.tvSendTag) {
                        resend(this@OnlineDiagnosisChatAty.datas[position])
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (EmotionInputDetector.isInputShowing(this@OnlineDiagnosisChatAty)) {
                            mManager.hideEmotionLayout(false)
                        }
                    }
                }
            })
        }

    }

    /**
     * Full reload: stops both countdowns, empties the list, resets paging, asks for the room data
     * and logs in to IM again.
     */
    fun refreshData() {
        leftChatCom?.clear()
        leftReplyCom?.clear()
        // The list is emptied before the room request, so the history that follows starts from a
        // blank list.
        datas.clear()
        messageListAdp.notifyDataSetChanged()
        topMsgId = null
        hisPage = 1
        presenter?.getRoomData(this, consultId, ChatConstant.diagnosis, intent.getBooleanExtra("isRe", false))
        IMUtil.login(this@OnlineDiagnosisChatAty, ErrEnum.DignosisErro)

        val isRe = intent.getBooleanExtra("isRe", false)

        // Refills the shared preview images for this consultation, from the "online_buy_medicine"
        // set when the intent's "isRe" is true and from "online_inquiry" otherwise.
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


    /**
     * Video calls need both audio and camera. If either is missing, an explanation dialog comes
     * first and a yes requests both; a denial does nothing.
     */
    override fun callVideo() {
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

    /**
     * Voice calls need only audio; a granted request goes straight to callNertc.
     */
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

    /**
     * Starts an outgoing call: marks the manager as calling, shows the call overlay and asks for
     * call info with isCreate true, which leads setNertcInfo to fill nertcRoomBean and join the
     * channel.
     */
    fun callNertc() {
        if (blockNertc) {
            return
        }

        ChatNertcManager.getInstance().setStatus(NertcStatusEnum.Calling)
        loChat.visibility = View.VISIBLE
        presenter?.getNertcInfo(this, "online_inquiry", consultId, true)
    }

    override fun finishCall() {
        logs("关闭页面", "音视频")
        loChat.visibility = View.GONE
        //断开之后短暂时间不能再次连接
        blockCall()
    }


    /**
     * The cancellation is sent as a call message with callState 2 and also shown in the list.
     */
    override fun cancelCall() {
        super.cancelCall()
        loChat.visibility = View.GONE
        blockCall()
        var bean1 = OnlineMessageBean().apply {
            nertcRoomBean.callState = 2
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.callMsg
        }
        datas.add(bean1)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(bean1,teamId)
    }

    /**
     * Sends the current call payload as a heartbeat without adding anything to the list.
     */
    override fun heartBeat() {
        super.heartBeat()
        var bean1 = OnlineMessageBean().apply {
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.heartBeat
        }
        presenter?.sendMessage(bean1,teamId)
    }

    /**
     * Hanging up sends and shows a call message with callState 4.
     */
    override fun hangUp() {
        super.hangUp()
        loChat.visibility = View.GONE
        blockCall()
        var bean1 = OnlineMessageBean().apply {
            nertcRoomBean.callState = 4
            content = toJsonStr(nertcRoomBean)
            messageType = OnlineMessageBean.callMsg
        }
        datas.add(bean1)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(bean1,teamId)
    }


    /**
     * Blocks new calls for 3000 ms after a call ends; each call posts its own reset to btLeft's
     * queue.
     */
    private fun blockCall() {
        blockNertc = true
        btLeft.postDelayed({
            blockNertc = false
        }, 3000)
    }



    /**
     * Reloads the regular phrases each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        getRegularWords()
    }

    private var topMessage: PublicMessageBean? = null


    override fun leaveSuccess() {
        Toast("留言成功")
    }



    /**
     * A null serial is stored under an empty key, so all null serials share one entry.
     */
    fun addTime(seri: String?, time: Int) {
        countMap[seri ?: ""] = time
    }



    override fun noRight() {
        Toast("您无权进入该聊天室")
        finish()
    }

    /**
     * Counts down to the appointment start; only one such timer runs per activity.
     */
    fun countAppointTime() {
        if (isCountingAppointment) {
            return
        }
        // Emits from -appointTime up to 0 once per second; with appointTime = 120 that is -120 …
        // 0, 121 ticks, and abs turns it into 120 … 0.
        Observable.intervalRange(-appointTime.toLong(), Math.abs(appointTime + 1L), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver<Long>(this, false) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        appointDis.add(d)
                        isCountingAppointment = true
                    }

                    override fun onNext(t: Long) {
                        // Example: t = 120 → 2 minutes; t = 59 → 0 minutes, shown as the 1-minute
                        // text; t = 0 reloads the room so the start button unlocks.
                        var t = Math.abs(t)
                        if (t <= 0) {
                            refreshData()
                        } else {
                            val minute = (t / 60)// 剩余分钟
                            val hour = (minute / 60)//剩余小时
                            val day = (hour / 24)//剩余天数

                            if (day > 0) {
                                tvStart.text = "${day}天后可开始问诊"
                            } else {
                                if (hour > 0) {
                                    tvStart.text = "${hour}小时后可开始问诊"
                                } else {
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

    /**
     * Once-per-second ticker for recall windows; it clears its own composite first so repeated
     * room loads do not stack tickers.
     */
    fun countDownDissmiss() {
        countDis?.clear()
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver<Long>(this, false) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        countDis?.add(d)
                    }

                    override fun onNext(t: Long) {
                        // When recall is no longer allowed, the list is redrawn once and the
                        // ticker stops after finishing this pass.
                        if (!couldUnSend) {
                            messageListAdp.notifyDataSetChanged()
                            countDis?.clear()
                        }
                        val iterator = countMap.entries.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            // An entry at 0 or less redraws its message, so the recall option goes
                            // away, and is removed; e.g. an entry of 120 is removed on the 121st
                            // tick.
                            if (next.value <= 0) {// 消息过期，更新
                                messageListAdp.notifyItemChanged(datas.indexOfFirst { it.serial == next.key })
                                iterator.remove()
                            } else {
                                // The map entry is decremented before its message is looked up, so
                                // a serial with no message in datas still runs down, and the
                                // lookup failure is swallowed.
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


    /**
     * Records an analytics event; the loop clears etMain's hint while walking
     * other_agree_settings, stopping at the first name containing 号.
     */
    fun regularWords(regularMessageBean: RegularMessageBean) {
        TCAgent.onEvent(this, "问诊聊天页_号码选择")
        val iterator: MutableIterator<RegularMessageBean1> = regularMessageBean.other_agree_settings.iterator()
        while (iterator.hasNext()) {
            etMain.hint = ""

            if (iterator.next().name.contains("号")) {
                break
            }
        }
    }

    fun onTextClick(content: String) {// 点击常用语事件 或者 推荐问题
        reEdit(content)
    }

    /**
     * Replaces the input text instead of inserting into it.
     */
    fun reEdit(str: String) {
        edit_text.setText(str)
    }

    fun rcmdSymptom(rcmdBean: RcmdBean) {
        llayoutA.visibility = View.VISIBLE
        tvPushMessage.text = rcmdBean.content
    }

    fun getMineNumSuccess(minNUmBean: MinNUmBean) {
        // An empty or null number hides the button as INVISIBLE, keeping its space in the layout.
        if (!TextUtils.isEmpty(minNUmBean.number)) {
            btnNum.visibility = View.VISIBLE
            btnNum.text = minNUmBean.number
        } else {
            btnNum.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows an explanation dialog when audio permission is missing; its yes callback does nothing.
     */
    private fun judgePer() {
        if (!RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO)) {
            CommenDialogBuidler(this).setTitle("为了发送语音消息，我们将申请对应权限").setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                }
            }).get()?.showit()
        }
    }

    var blockSendPic = false
    private val picBydes = ArrayList<Bitmap>()
    private val picIds = ArrayList<String>()


    private var content = ""


    /**
     * Filled from the call info; 0 when the response has none.
     */
    private var imUserId: Long = 0
    fun retrySendMsg(message:OnlineMessageBean) {
    }

    /**
     * 设置音视频房间信息
     */
    override fun setNertcInfo(nertcInfoResponse: NertcInfoResponse?, isCreate: Boolean) {
        // Keeps the token, channel name and IM user id for the call SDK, with missing values as ""
        // or 0.
        nertcInfoResponse?.apply {
            this@OnlineDiagnosisChatAty.nertcToken = this.imToken?:""
            this@OnlineDiagnosisChatAty.channelName = this.channelName?:""
            this@OnlineDiagnosisChatAty.imUserId = this.imUserId ?: 0L
            // A created call fills the shared payload: callType 1 for video and 0 for any other
            // type, callState 0, channelState 1, plus the channel and task ids; then it joins the
            // channel.
            if (isCreate) {//创建房间时设置音视频类型
                nertcRoomBean.callType = if (diagnosisType == DiagnosisTypeEnum.video.type)1 else 0
                nertcRoomBean.callState = 0
                nertcRoomBean.channelId = this.channelId
                nertcRoomBean.channelName = this.channelName
                nertcRoomBean.taskId = this.taskId
                nertcRoomBean.channelState=1
                ChatNertcManager.getInstance().joinChannel()
            } else if (!isHistory) {
                ChatNertcManager.getInstance().setData(diagnosisType, nertcToken, this@OnlineDiagnosisChatAty.channelName, this@OnlineDiagnosisChatAty.imUserId)
            }
        }
    }

    /**
     * 加入房间成功回调
     */
    override fun call() {
        // After the channel is joined, a call message with callState 0 is sent to the team; it is
        // not added to the list here.
        super<ChatNertcManager.OprateCallBack>.call()
        logs("房间加入成功,现在准备发送消息", "音视频")
        val onlineMessageBean = OnlineMessageBean()
        nertcRoomBean.callState = 0
        onlineMessageBean.messageType=OnlineMessageBean.callMsg
        onlineMessageBean.content=toJsonStr(nertcRoomBean)
        presenter?.sendMessage(onlineMessageBean, teamId)
    }

    /**
     * 病历填写完成
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun changeToWrited(event: DiagnosisWriteRecordSuccessEvent) {
        // ThreadMode.POSTING runs this on the posting thread, so its view updates rely on the
        // event being posted from the main thread.
        isWrited = true
        if (status==DiagnosisStateEnum.completed||status==DiagnosisStateEnum.evaluated){
            loRemoteInfo.visibility = View.GONE
        }
        btRight.text = "问诊病历"
        btRight.setOnClickListener { startActivity(Intent(this, DiagnosisRecordResultAty::class.java).putExtra("id", this@OnlineDiagnosisChatAty.consultId)) }
    }

    /**
     * Uploads picked photos as one image message. A uuid reuses a failed message's serial;
     * otherwise the serial is the current millis followed by a random 0–9999 suffix.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent, uuid: String? = null) {
        var paths = photosEvent.photos
        var files: MutableList<File> = mutableListOf()
        for (p in paths) {
            files.add(File(p))
        }

        var onlineMessageBean = OnlineMessageBean.pariseMsg(OnlineMessageBean.sendIMG, "", "图片",
            0, TimeUtil.getYMdTime(System.currentTimeMillis()))
        onlineMessageBean.picUrls = paths
        onlineMessageBean.upProgress=0
        // The local paths are added to the shared preview list so the new images can be opened at
        // once.
        ChatPhotoViewAty.imgs.addAll(paths)
        onlineMessageBean.userRole = ChatRoleConstant.doctor
        onlineMessageBean.serial = uuid?:"" + System.currentTimeMillis() + Random.nextInt(0, 10000)
        datas.add(onlineMessageBean)
        messageListAdp.notifyDataSetChanged()
        scrollToLast()
        //开启上传
        onlineMessageBean.upUrls= arrayListOf()
        ErrorUtil.report("上传图片开始"+ toJsonStr(paths), ErrEnum.FollowErro,teamId)
        // paths must not be null. When every upload succeeds, the remote urls replace upUrls and
        // the message is sent; an upload error marks it failed through sendFailed.
        OssUpHelper.upFilePaths(this, paths!!, object : OssUpHelper.OssUPCallBack {
            //上传完成后发送图片消息
            override fun upResponse(urls: ArrayList<OssResponseModule>) {
                onlineMessageBean.upUrls = ArrayList(urls.map { it.url ?: "" })
                presenter?.sendMessage(onlineMessageBean, teamId)
            }

            override fun onError(msg: String) {
                sendFailed(onlineMessageBean)
            }
        }, true, false, false)
    }

    /**
     * 结束问诊之后回调
     */
    override fun finishSucess() {
        //结束问诊,chat终止
        couldUnSend=false
        // Ending the chat adds and sends a FINISH card, hides the input bar, allows leaving words,
        // sets the state to completed and lets opration show the medical-record action.
        val bean = OnlineMessageBean()
        bean.messageType=OnlineMessageBean.FINISH
        bean.content=""
        bean.time=TimeUtil.getYMdTime(System.currentTimeMillis())
        datas.add(bean)
        messageListAdp.notifyDataSetChanged()
        scrolltobottom()
        presenter?.sendMessage(bean, teamId)
        loNewBo.visibility=View.GONE
        tvChatStatus.text="已结束"
        btConfirmReply.visibility=View.GONE
        //设置留言框可以使用
        leaveMesageEnable=true
        status=DiagnosisStateEnum.completed
        opration(DiagnosisStateEnum.completed)

    }


    /**
     * 发送处方
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun sendPrescription(event:SendPrescriptionEvent) {
        //发送消息
        val onlineMessageBean = OnlineMessageBean()
        // The prescription card carries the whole event as JSON.
        onlineMessageBean.messageType=OnlineMessageBean.prescription
        onlineMessageBean.content=toJsonStr(event)
        onlineMessageBean.time=TimeUtil.getYMdTime(System.currentTimeMillis())
        datas.add(onlineMessageBean)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(onlineMessageBean,teamId)
        //自动消息
        btLeft.postDelayed({
            if (prescriptionRemind?.isNotEmpty()?:false){
            val autoMsg = OnlineMessageBean()
            autoMsg.messageType=OnlineMessageBean.autoMsg
            autoMsg.blockUnSend=true//禁止撤回
            autoMsg.content=prescriptionRemind
            autoMsg.time=TimeUtil.getYMdTime(System.currentTimeMillis())
            datas.add(autoMsg)
            messageListAdp.notifyDataSetChanged()
            presenter?.sendMessage(autoMsg, teamId)
        }
        scrolltobottom()},1000)
    }

    override fun erro(msg: String) {
        Toast("erro-" + msg)
        finish()
    }

    /**
     * Page 1 items go to the end in arrival order; later pages are inserted at the top, which
     * setHistoryMessage pairs with reversing the page.
     */
    fun addHisMsg(messageBean: OnlineMessageBean) {
        if (hisPage==1) {
            datas.add(messageBean)
            messageListAdp.notifyDataSetChanged()
        }else {
            datas.add(0, messageBean)
            messageListAdp.notifyDataSetChanged()
        }
    }


    /**
     * message发送失败后调用
     */
    override fun sendFailed(msg: OnlineMessageBean) {
        when {
            // Only image, voice and text messages get the failed tag 3; other types are ignored.
            msg.messageType == OnlineMessageBean.sendIMG || msg.messageType == OnlineMessageBean.sendVoice || msg.messageType == OnlineMessageBean.sendText -> {
                msg.sendTag = 3//发送失败
                // The redraw is posted to the list's view, so it runs on the UI thread whatever
                // thread reported the failure.
                listView.post {
                    messageListAdp.notifyItemChanged(datas.indexOf(msg))
                }
            }
        }
    }

    /**
     * 消息发送中回调
     */
    override fun sendingCallBack(onlineMessageBean: OnlineMessageBean) {
        logs("查看是否更新掉uuid" + datas[datas.size - 1].serial, "聊天")

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; other results leave the screen as it is.
        if (resultCode != -1) return
        when (requestCode) {
            1002 -> {//刷新数据
                refreshData()
            }
        }
    }


    /**
     * 填写问诊病历
     */
    override fun writeRecord() {
        startActivity(Intent(this, DiagnosisRecordAty::class.java).apply {
            putExtra("id", consultId)
            putExtra("question",archive?.question)
        })
    }


    /**
     * Smooth-scrolls to the last adapter item; scrollToLast instead jumps there after the next
     * layout pass.
     */
    private fun scrolltobottom() {
        //listview滑动到底部
        listView.smoothScrollToPosition(messageListAdp.itemCount - 1)
    }

    fun scrollToLast() {
        btLeft.post {
            listView.scrollToPosition(messageListAdp.itemCount - 1)
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_online_diagnosischat
    }

    /**
     * The activity is its own view for the presenter.
     */
    override fun bindView(): OnlineChatView {
        return this
    }

    override fun confirmManager() {

    }

    override fun freeMsgResp() {

    }

    /**
     * EventBus entry for picked photos; it passes a null uuid, so the image message gets a fresh
     * serial.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(picturesEvent: PhotosEvent) {
        onPhotosEvent(picturesEvent, null)
    }
}

/** Runs onChange after every change of the text. */
private fun EditText.setEditTextListener(onChange: () -> Unit) {
    // Only afterTextChanged calls onChange, once per edit; each call of this extension adds
    // another watcher.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChange()
    })
}
