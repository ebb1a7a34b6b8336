package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.huanggang.slidedrawerhelper.SlideDrawerHelper
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.RefusePop
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.IMSystemMsgModel
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.CommonFragmentPagerAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick, ChatRegularFragment.onTextClick, OnlineChatView,
        RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack {

    private var isHistory = false
    var consultId = ""
        private set
    var diagnosisType = DiagnosisTypeEnum.image.type
    private var teamId: String? = null
    /**
     * Send receipts are matched against this list, and adapter rows are refreshed by their index
     * in it.
     */
    private val datas = ArrayList<OnlineMessageBean>()//消息集合
    var comment: OnlineChatRoomBean.Data.Comment? = null
    private lateinit var messageListAdp: DiagnosisMessageListAdp

    private var leftReplyTimeSec = 0//回复剩余时间
    private var leftChatTimeSec = 0//聊天剩余时间
    private var appointTime = 0

    private var countDis: CompositeDisposable? = null
    private var leftChatCom: CompositeDisposable? = null
    private var leftReplyCom: CompositeDisposable? = null

    /**
     * These fields are static, so every instance of this activity shares and overwrites them.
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
        var UnSendLimit = 120
    }

    private lateinit var refusePop: RefusePop
    private lateinit var voiceManager: ChatInputManagerHelper
    private lateinit var mManager: EmotionInputDetector
    private var hisPage = 1
    var couldUnSend = false

    private var appointmentInfo: DiagnosisChatDetailResponse.Appointment? = null
    private var archive: DiagnosisChatDetailResponse.Archive? = null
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
    private var isCountingAppointment = false
    private var isKeyShowing = false
    private var isShowVoice = false
    private var isWrited = false
    private var leaveMesageEnable = false
    private var patientLeave = false
    var prescriptionRemind: String? = null
    private var refuseReason: String? = null
    private var retryDis: CompositeDisposable? = null
    private lateinit var slideHeler: SlideDrawerHelper
    private var status: DiagnosisStateEnum? = null
    var toTalk = 0
    private var topMsgId: String? = null
    /**
     * Inside this class, a bare uid refers to this Long, not to the String uid in the companion
     * object.
     */
    private var uid: Long = 0
    private val fragments = ArrayList<Fragment>()
    private var endTime = ""
    private val countMap = HashMap<String, Int>()
    private var illImgs = ArrayList<String>()
    private var illResult = ""
    private var refuseFlag = true
    private var finishFlag = true
    private var channelName = ""
    private var nertcToken = ""
    private var nertcRoomBean = DiagnosisNertcModel()
    private var finishTime = ""


    override fun initView() {
        findViewById<TextView>(R.id.btSugg).visibility = View.GONE
        findViewById<TextView>(R.id.btChatHistory).visibility = View.GONE
        countDis = CompositeDisposable()
        EventBus.getDefault().register(this)

        isBlockIM = intent.getBooleanExtra("isBlockIM", false)
        // A missing consultId becomes an empty string, and RefusePop is built with that value.
        consultId = intent.getStringExtra("consultId") ?: ""
        refusePop = RefusePop(this, consultId, findViewById<RelativeLayout>(R.id.loRoot), ChatConstant.diagnosis)
        refusePop.setCallBack(this)
        leftReplyCom = CompositeDisposable()
        leftChatCom = CompositeDisposable()
        findViewById<ImageView>(R.id.emotion_button).visibility = View.GONE
        initVoice()//语音
        initRecy()
        initInput()
        judgePer()//权限
        initIM()
        ErrorUtil.report("${SPUtil.docId}-进入在线问诊", ErrEnum.DignosisErro, teamId)
        isHistory = intent.getBooleanExtra("isHistory", false)
        // History views never initialise the NERTC SDK or register this activity as its operation
        // callback.
        if (!isHistory)
            ChatNertcManager.instance.initSdk(this).setOpCallBack(this)
    }

    private fun initIM() {
        presenter?.initIm(InitIMObserver(this), Observer<IMMessage> {
            logs("发送回执-${it?.status}--${it?.callbackExtension}-${it?.toJsonStr()}", "聊天")
            if (it != null) {
                if (it.status == MsgStatusEnum.fail)
                    ErrorUtil.report("${SPUtil.docId}-发送回执失败-${it.attachStr}", ErrEnum.DignosisErro, teamId)
                else
                    ErrorUtil.report("${SPUtil.docId}-发送回执成功-${it.attachStr}", ErrEnum.DignosisErro, teamId)
                // Only sending, success and fail receipts touch a bubble; any other status is
                // logged and reported, and the list stays unchanged.
                if (it.status == MsgStatusEnum.success || it.status == MsgStatusEnum.fail || it.status == MsgStatusEnum.sending) {
                    // A receipt is matched to its local bubble by comparing the bubble's serial
                    // with the message uuid. With no match nothing is updated, and with duplicates
                    // only the first is used.
                    val listFind = datas.filter { t ->
                        t.serial == it.uuid.toString()
                    }
                    if (listFind.isNotEmpty()) {
                        val find = listFind[0]
                        // The adapter's send state is 1 while sending, 2 on success and 3 on
                        // failure.
                        find.sendTag = when (it.status) {
                            MsgStatusEnum.sending -> 1
                            MsgStatusEnum.success -> 2
                            MsgStatusEnum.fail -> 3
                            else -> 2
                        }
                        find.serverId = it.serverId
                        // Upload progress is forced to 100 for every handled status, including a
                        // failure.
                        find.upProgress = 100
                        // A delivered message gets UnSendLimit (120 unless changed) as its expire
                        // time, and its serial is registered with addTime using the same value.
                        if (it.status == MsgStatusEnum.success) {
                            find.expireTime = UnSendLimit
                            messageListAdp.notifyItemChanged(datas.indexOf(find))
                            addTime(find.serial, UnSendLimit)
                        }
                        // Refreshes the row for all three statuses, so a successful receipt is
                        // notified twice.
                        messageListAdp.notifyItemChanged(datas.indexOf(find))
                    }
                }
            }
        }, Observer<SystemMessage> {
            try {
                // A null message or null content gives a null model. Malformed JSON throws and is
                // caught below, so a bad system message only prints a stack trace.
                val model = if (it != null && it.content != null) Gson().fromJson(it.content, IMSystemMsgModel::class.java) else null
                val msgType = model?.notifyType
                // Only notifyType 0 hides the new-message bar; other types are ignored.
                if (msgType != null && msgType == 0) {
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Sends a team read receipt for the given message; the result goes to SendReadCallback.
     */
    fun sendRead(it: IMMessage) {
        logs("发送已读", "聊天")
        NIMSDK.getTeamService().sendTeamMessageReceipt(it).setCallback(SendReadCallback())
    }
}
