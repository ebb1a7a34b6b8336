package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(),
    EmotionInputDetector.MessageSendListener, ChatFunctionFragment.OnRegularClick,
    ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess,
    DiagnosisMessageListAdp.OnCommentClick, ChatInputManagerHelper.ShowInputCallBack,
    ChatNertcManager.OprateCallBack {
    /**
     * consultId is sent with the finish request and to RefuseDialog, and is passed to both
     * medical-record screens as the "id" extra.
     */
    var consultId = ""
    private var appointmentInfo: DiagnosisChatDetailResponse.Appointment? = null
    private var diagnosisType = DiagnosisTypeEnum.image.type
    private var finishTime = ""
    private var archive: DiagnosisChatDetailResponse.Archive? = null
    private var toTalk = 0
    private var couldUnSend = false
    private var appointTime = 0
    private var isWrited = false
    private var refuseFlag = true
    private var finishFlag = true

    // Arranges the screen and its buttons for the given consultation state.
    private fun opration(type: DiagnosisStateEnum?) {
        // A null state also takes this branch, so loOp2 is hidden and btOpration shown. No when
        // branch matches null, so only the checks after the when apply.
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
        // couldUnSend becomes true for waiting, in_progress and wait_accept, and false for
        // completed, evaluated and timed_out. rejected, canceled and null keep the previous value.
        // toTalk is only ever set to 1 here.
        when (type) {
            DiagnosisStateEnum.completed -> {
                couldUnSend = false
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<TextView>(R.id.tvHint).text = "若已解决患者问题，您可以结束本次对话。"
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                findViewById<TextView>(R.id.btOpration).text = "完成问诊"
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    // finishTime is used as it is, so an empty value leaves only the status
                    // suffix.
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + " 已完成"
                } else {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
            }
            DiagnosisStateEnum.waiting -> {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                couldUnSend = true
                toTalk = 1
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                // With no appointment info the banner stays visible, but tvHint keeps whatever
                // text it had before.
                appointmentInfo?.apply {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHint).text =
                        "预约就诊时间：${scheduleDay}（${weekDesc}） ${scheduleTimeNodeDesc}：${startTimeStr}-${endTimeStr}"
                }
                findViewById<LinearLayout>(R.id.loOp2).setVisibility(View.VISIBLE)
                // A positive appointTime starts the countdown and greys out btStart so it cannot
                // be tapped. Zero or less enables it, labelled for voice when diagnosisType is
                // voice and for video for every other type.
                if (appointTime > 0) {
                    countAppointTime()
                    findViewById<RelativeLayout>(R.id.btStart).setBackgroundResource(R.drawable.ea_22r)
                    findViewById<TextView>(R.id.tvStart).setDrawableLeft(null, this)
                    findViewById<TextView>(R.id.tvStart).setTextColor(Color.parseColor("#AAAAAA"))
                    findViewById<RelativeLayout>(R.id.btStart).isClickable = false
                } else {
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
            DiagnosisStateEnum.in_progress -> {
                couldUnSend = true
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.VISIBLE
                leftChat()

                // When finishFlag is false only the banner is hidden; btOpration stays visible
                // with its previous text and click handler.
                if (finishFlag) {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHint).text = "若已解决患者问题，您可以结束本次问诊。"
                    findViewById<TextView>(R.id.btOpration).text = "结束问诊"
                    findViewById<TextView>(R.id.btOpration).setDelayClickListener {
                        presenter?.finishDiagnosis(this, consultId)
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                }
            }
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
                    // btOpration gets the refuse text and opens RefuseDialog only while refuseFlag
                    // is true. Otherwise only the banner is hidden.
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
            // rejected and canceled return early, so neither the medical-record step nor the
            // RePrescription banner rule below runs for them.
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
                findViewById<TextView>(R.id.btOpration).setDelayClickListener { }
                // For timed_out this last check decides tvLeftTime. RePrescription shows
                // finishTime followed by the timeout suffix, and every other type hides it.
                if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLeftTime).text = "$finishTime" + " 超时"
                }else{
                    findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                }
            }

            DiagnosisStateEnum.canceled -> {
                findViewById<TextView>(R.id.tvLeftTime).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                return
            }
        }

        // This runs after the when, so it replaces the hint and button text set in the completed
        // branch. With the record written, btRight opens the record result. Otherwise btOpration
        // opens the record form with the archive question, which is null when archive is null.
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

        // For RePrescription this decides the banner last: it shows only for in_progress and is
        // hidden for every other state that reaches here. This overrides what the branches and the
        // record step set.
        if (diagnosisType == DiagnosisTypeEnum.RePrescription.type) {
            if (type == DiagnosisStateEnum.in_progress) {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.loRemoteInfo).visibility = View.GONE
            }
        }
    }

}
