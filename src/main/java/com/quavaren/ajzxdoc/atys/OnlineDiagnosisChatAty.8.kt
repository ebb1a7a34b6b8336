package com.quavaren.ajzxdoc.atys

import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.ktbean.websocket.SocketBean
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.ChatMessageFormatUtil
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(),
    EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick,
    ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess,
    DiagnosisMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack,
    ChatNertcManager.OprateCallBack {


    internal val datas = arrayListOf<OnlineMessageBean>()

    var consultId: String = ""
        internal set
    private var status: DiagnosisStateEnum? = null
    private var illContent: String? = null
    private var illImgs = arrayListOf<String>()
    private var illTime: String? = null
    private var globalTips: String? = null
    private var refuseReason: String? = null
    private var doctorTips: String? = null
    private var endTime: String = ""
    private var archive: DiagnosisChatDetailResponse.Archive? = null
    private var cancelReason: String? = null
    private var comment: OnlineChatRoomBean.Data.Comment? = null
    private var countDis: CompositeDisposable? = null
    private var isHistory = false
    internal var isShowVoice = false
    internal lateinit var mManager: EmotionInputDetector
    internal lateinit var messageListAdp: DiagnosisMessageListAdp
    private var topMsgId: String? = null
    internal lateinit var voiceManager: ChatInputManagerHelper
    internal var hisPage = 1

    private var diagnosisType = DiagnosisTypeEnum.image.type

    fun getRegularWords() {
        Api.regularWords()?.subscribe(object : CustomAction<ArrayList<RegularWordBean>>(this) {
            override fun httpSuccess(t: ArrayList<RegularWordBean>?) {
                val str = ArrayList<String>()
                if (t != null) {
                    for (i in t) {
                        // A template with no text is added as an empty string, so the word list
                        // keeps the same count as the response.
                        val content = i.messageTemplate ?: ""
                        str.add(content)
                    }
                }
                chatRegularFragment.addWord(str)
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            val layout = findViewById<LinearLayout>(R.id.loNewBo)
            // A touch outside the input bar collapses the keyboard, the emotion panel and the
            // voice panel. The exception is a touch on btChangeToWord inside the list.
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
            // Touching the emotion button only collapses the voice panel and leaves the keyboard
            // state alone.
            if (KeyboardUtil.isTouchPointInView(emotionAdd, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideVoice()
            }

        }
        // The event is always passed on, so child views still receive the touch after the panels
        // collapse.
        return super.dispatchTouchEvent(ev)
    }

    ///隐藏语音
    internal fun hideVoice() {
        findViewById<ImageView>(R.id.emotion_voice).setImageResource(R.mipmap.news_icon_voice)
        voiceManager.hide()
        isShowVoice = false
    }

    override fun onPause() {
        super.onPause()
        // Playback is released on pause, so voice messages stop when the screen leaves the
        // foreground.
        MediaManager.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a live session releases the ChatNertcManager singleton. History views leave it
        // untouched.
        if (!isHistory) ChatNertcManager.getInstance().release()
        // The consultId is saved on every destroy, including history views.
        SPUtil.saveconsultId(consultId)
        countDis?.dispose()
        presenter?.close()
        EventBus.getDefault().unregister(this)
        MediaManager.release()
        // Clears the shared image list held by ChatPhotoViewAty, so it does not carry over to the
        // next chat.
        ChatPhotoViewAty.getImgs().clear()
    }

    ///历史会话 返回数据
    override fun setHistoryMessage(onlineMessageHistoryBean: OnlineMessageHistoryBean?) {
        try {
            // Loading is finished before the content is parsed, so the refresh indicator stops
            // even if parsing throws.
            findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
            val content = onlineMessageHistoryBean?.content
            // The first message's id is captured before any reversal, so topMsgId always reflects
            // the server's order. Pages after the first are reversed; page 1 keeps the order it
            // arrived in.
            if (content != null && content.isNotEmpty()) {
                topMsgId = content[0]?.messageId ?: ""
                if (hisPage != 1)
                    content.reverse()
            }
            if (content != null) {
                for (i in content) {
                    if (i.cancelFlag == true) {
                        val bean = OnlineMessageBean()
                        // A missing role, or any role other than patient, counts as our own
                        // recalled message. Only those keep their text and can be re-edited. A
                        // recalled patient message shows as unGot with no content.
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
                        val bean = SocketBean()
                        bean.serial = i.messageSerial
                        // These assignments go through body?., so if body is null they are skipped
                        // and the message formats without content.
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
                                // A null imageUrl is kept as an empty string, so the list has one
                                // entry per image.
                                listImg.add(index.imageUrl ?: "")
                            }
                        }
                        bean.body?.sourceFileUrls = listImg
                        ChatMessageFormatUtil.formatSocketMsg(bean, HistoryMsgCallBack(i, this), i.sendDateTime)
                    }
                }

                // Status footers are only added with the first page, so paging back never appends
                // them again. RePrescription consultations never get them.
                if (diagnosisType != DiagnosisTypeEnum.RePrescription.type) {
                    if (hisPage == 1) {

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
                        // Refuse and cancel entries depend only on their reasons being non-empty.
                        // They can appear alongside a status footer.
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
                        scrollToLast()
                    }
                }
            }
            // Treated as the last page when pageNum equals totalPages. A null response also
            // qualifies, because both sides are then null.
            if (onlineMessageHistoryBean?.pageNum == onlineMessageHistoryBean?.totalPages) {//载入完成
                val temp = arrayListOf<OnlineMessageBean>()
                for (i in datas) {
                    if (i.messageType == OnlineMessageBean.illFile) {
                        temp.add(i)
                    }
                }
                // The consultation file entry is inserted only once, at the top. Disabling the
                // SpringView afterwards stops further pull-to-load requests.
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
                    findViewById<SpringView>(R.id.spView).setEnable(false)
                }
            }
        } catch (e: Exception) {
            // Any failure while building the history only shows a generic toast. Entries added
            // before the failure stay in datas.
            e.printStackTrace()
            Toast("错误")
        }
    }


    override fun closeSp() {
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    }

}
