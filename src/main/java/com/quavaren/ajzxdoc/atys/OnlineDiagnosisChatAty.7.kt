package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.customview.RefusePop
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.loadPic

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick,
        ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack {

    private var consultId: String = ""

    private var topMsgId: String? = null

    private var illContent: String? = null
    private var illImgs = arrayListOf<String>()
    private var cancelReason: String? = null
    private var refuseReason: String? = null
    private lateinit var chatFunctionFragment: ChatFunctionFragment

    private var teamId: String? = null

    private var appointTime = 0

    private var status: DiagnosisStateEnum? = null

    lateinit var refusePop:RefusePop

    private var archive: DiagnosisChatDetailResponse.Archive? = null
    private var appointmentInfo: DiagnosisChatDetailResponse.Appointment? = null

    private var globalTips: String? = null
    private var doctorTips: String? = null
    private var prescriptionRemind: String? = null

    private var patientLeave = false
    private var leftChatTimeSec = 0
    private var illTime: String? = null
    private var illResult = ""
    private var endTime = ""
    private var diagnosisType = DiagnosisTypeEnum.image.type
    private var isWrited = false
    private var isHistory = false
    private var refuseFlag = true
    private var finishFlag = true
    private var finishTime = ""

    private var leftReplyTimeSec = 0

    private var isComment: Int = 0

    private var leaveMesageEnable = false

    var comment: OnlineChatRoomBean.Data.Comment? = null

    override fun setDiagnosisRoomInfo(infoBean: DiagnosisChatDetailResponse?) {
        // Requested before the null check, so history messages and call info are fetched even when
        // infoBean is null. A re-prescription room asks for its own message type; every other type
        // uses the generic diagnosis channel.
        getPresenter()?.getHistoryMessage(this, consultId, topMsgId, if (infoBean?.type == DiagnosisTypeEnum.RePrescription.type) DiagnosisTypeEnum.RePrescription.type else ChatConstant.diagnosis)
        getPresenter()?.getNertcInfo(this, "online_inquiry",consultId,false)

        infoBean?.apply {
            this@OnlineDiagnosisChatAty.finishTime = this.finishTime ?: ""
            diagnosisType = this.type
                    ?: DiagnosisTypeEnum.image.type

            // The call manager is only bound to the chat layout for live rooms. History views
            // never set it up.
            if (!isHistory)
                ChatNertcManager.getInstance().setType(diagnosisType).setHeadAndName(this.archive?.patientHeadImg
                        ?: "", this.archive?.patientName
                        ?: "").setView(findViewById<RelativeLayout>(R.id.loChat))
            // These are the codes chatFunctionFragment expects: 3 image, 4 voice, 5 video, 6
            // re-prescription. An unknown type falls back to 3, the same as image.
            when (diagnosisType) {
                DiagnosisTypeEnum.image.type -> {
                    chatFunctionFragment.setDiagnosisType(3)
                }

                DiagnosisTypeEnum.voice.type -> {
                    chatFunctionFragment.setDiagnosisType(4)
                }
                DiagnosisTypeEnum.video.type -> {
                    chatFunctionFragment.setDiagnosisType(5)
                }
                DiagnosisTypeEnum.RePrescription.type -> {
                    chatFunctionFragment.setDiagnosisType(6)
                    // Only ever set to true here, so the popup stays in re-prescription mode for
                    // the life of this screen.
                    refusePop.setRep(true)
                }
                else -> {
                    chatFunctionFragment.setDiagnosisType(3)
                }
            }
            appointTime = this.appointmentTime
                    ?: 0
            this@OnlineDiagnosisChatAty.globalTips = this.globalTips
            this@OnlineDiagnosisChatAty.doctorTips = this.doctorTips
            this@OnlineDiagnosisChatAty.prescriptionRemind = this.prescriptionRemind

            // Inside apply, archive refers to infoBean's archive, which is the same object just
            // stored. The first-visit and question fields from the top level of the response are
            // copied onto it.
            this@OnlineDiagnosisChatAty.archive = this.archive
            archive?.firstVisitHospital = this.firstVisitHospital
            archive?.firstVisitTime = this.firstVisitTime
            archive?.firstVisitResult = this.firstVisitResult
            archive?.question = this.question
            illResult = this.firstVisitResult ?: ""

            isWrited = this.medical != null
            this@OnlineDiagnosisChatAty.teamId = this.teamId

            // A missing flag becomes false here. This overrides the field default of true.
            this@OnlineDiagnosisChatAty.finishFlag = this.finishFlag ?: false
            this@OnlineDiagnosisChatAty.refuseFlag = this.refuseFlag ?: false
            findViewById<TextView>(R.id.tvChatStatus).text = this.stateDesc
            appointmentInfo = this.appointment
            ErrorUtil.report("${SPUtil.docId}-获取聊天室数据",ErrEnum.DignosisErro, teamId)



            // Codes are 1 for male and 0 for female. Any other value gives an empty string.
            sex = if (this.archive?.archiveSex == 1) {
                "男"
            } else if (this.archive?.archiveSex == 0) {
                "女"
            } else {
                ""
            }

            docId = this.doctor?.doctorId

            leftReplyTimeSec = this.surplusAcceptTimeRefresh ?: 0
            endTime = this.actualEndTime ?: ""
            leftChatTimeSec = this.surplusEndTimeRefresh ?: 0
            findViewById<TextView>(R.id.pName).text = this.archive?.archiveName
            patientLeave = this.patientExistsLeaveMsgFlag ?: false
            illContent = this.question
            illTime = this.questionTime
            // Cleared first so that reloading the room replaces the images rather than appending
            // to them.
            illImgs?.clear()
            this.imageList?.let { illImgs.addAll(it) }
            docName = (this.doctor?.doctorName
                    ?: "")
            OnlineDiagnosisChatAty.serviceTipsTime = this.serviceTipsTime
                    ?: 0
            pheadUrl = this.archive?.patientHeadImg ?: ""
            pAgeNum = this.archive?.archiveAge ?: 0
            patientName = this.archive?.archiveName ?: ""
            OnlineDiagnosisChatAty.serviceTipsTimeType = this.serviceTipsTimeType
                    ?: 0
            val pAge = findViewById<TextView>(R.id.pAge)
            pAge.text = "${archive?.archiveAge}岁"

            // Any value other than 1, including a missing sex, shows the female icon.
            setDrawableLeft(pAge, if (archive?.archiveSex != 1) R.mipmap.icon_women else R.mipmap.icon_man, this@OnlineDiagnosisChatAty)

            getRegularWords()

            leaveMesageEnable = this.leaveMessageFlag ?: false

            pid = archive?.patientId ?: ""
            archiveId = archive?.archiveId ?: ""
            findViewById<CircleImageView>(R.id.pHead).loadPic(this.archive?.patientHeadImg ?: "")

            refuseReason = this.refuseRecord?.reason ?: ""
            cancelReason = this.cancelRecord?.reason ?: ""

            // Always a non-null object, even when the response has no comment. Check isComment to
            // know whether a comment exists.
            this@OnlineDiagnosisChatAty.comment = OnlineChatRoomBean.Data.Comment(this.comment?.commentContent,"",this.comment?.commentStar)
            docHead = this.doctor?.doctorHeadImg ?: ""

            isComment = if (this.comment == null) 0 else 1

            // If no code matches, status keeps its previous value instead of becoming null. When
            // several codes match, the last one wins.
            for (i in DiagnosisStateEnum.values()) {
                if (i.code == this.state) {
                    status = i
                }
            }
            opration(status)

            findViewById<ImageView>(R.id.emotion_voice).visibility = View.VISIBLE

            if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {

                // The re-prescription action bar shows only while waiting to accept. It replaces
                // the new-booking and remote-info sections.
                if (status == DiagnosisStateEnum.wait_accept) {
                    findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
                }

            } else {
                // The accept/refuse bar shows only while waiting to accept. The refuse button
                // depends on refuseFlag, which is false when the server omits it.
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

            // Runs after the remaining reply and chat seconds have been assigned above, so it
            // starts from the fresh values.
            countDownDissmiss() //倒计时
        }
    }

    /**
     * These are static, so they outlive this screen and are shared by every instance. Each room
     * load overwrites them.
     */
    companion object {
        private var docId: String? = null
        private var serviceTipsTime: Int = 0
        private var serviceTipsTimeType: Int = 0
        private var pheadUrl: String? = null
        private var sex: String? = null
        private var pAgeNum: Int = 0
        private var patientName: String? = null
        private var docHead: String? = null
        private var pid: String? = null
        private var archiveId: String? = null
        private var docName: String? = null
    }

}
