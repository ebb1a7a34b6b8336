package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.response.DynamicNewListResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(), OnlineChatView,
    ChatNertcManager.OprateCallBack, RefuseDialog.OnSucess, ChatFunctionFragment.OnRegularClick,
    ChatRegularFragment.onTextClick, DiagnosisMessageListAdp.OnCommentClick,
    EmotionInputDetector.MessageSendListener, ChatInputManagerHelper.ShowInputCallBack {

    private var topMsgId: String? = null
    var hisPage = 1//第几页消息

    private var payReason: String? = "";
    private var remTime: String? = null
    var canRefuseRep = false

    val datas = ArrayList<OnlineMessageBean>()
    private var consultStatus: Int = 0
    var remark: String? = null

    var consultId: String = ""
    lateinit var messageListAdp: DiagnosisMessageListAdp

    override fun setListener() {
        btRefuseRep?.setOnClickListener {

            var getConsultStatus = consultDetailBean?.consult?.getConsultStatus()
            // Cancellation is checked first, so a cancelled order reports the cancel message even
            // when the reply time limit has also passed.
            if (getConsultStatus == AskStatus.PLATFORM_CANCEL || getConsultStatus == AskStatus.USER_CANCEL) {
                T.show(this@OnlineDiagnosisChatAty, "订单已取消，无法回复")
                return@setOnClickListener
            } else if (!canRefuseRep) {
                T.show(this@OnlineDiagnosisChatAty, "餐费回复时限已过，无法拒绝回复")
                return@setOnClickListener
            }
            // The refuse, cancel and reply dialogs all report back through this activity's single
            // OnSucess callback.
            RefuseDialog(this@OnlineDiagnosisChatAty, 0, 0, "拒绝餐费回复", "拒绝", true)
                .setOnSucess(this@OnlineDiagnosisChatAty).show()

        }
        btTakeRep.setOnClickListener {
            presenter?.takeRep(this@OnlineDiagnosisChatAty, consultId!!);
        }
        btStart.setDelayClickListener {

            presenter?.startDiagnosis(consultId!!);
        }
        btCancel.setDelayClickListener {
            RefuseDialog(
                this@OnlineDiagnosisChatAty, 0, 0, "确定取消本次订单？", "确定", true
            )
                .setOnSucess(this@OnlineDiagnosisChatAty).show()
        }

        // Content of dynamic / double-risk messages is a "-"-separated id string; dynamicNew content is JSON
        messageListAdp.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.loDr -> {
                    if (datas.get(position).messageType == OnlineMessageBean.dynamic) {
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, DynamicDetailAty::class.java)
                        intent.putExtra("type",2)
                        try {
                            // The askId is the second "-"-separated part of the content. If there
                            // are fewer parts, the exception is swallowed and the detail screen
                            // still opens without askId.
                            intent.putExtra("askId", datas?.get(position)?.content?.split("-")?.get(1))
                        } catch (e: Exception) {

                        }
                        startActivity(intent)
                    }else if (datas.get(position).messageType == OnlineMessageBean.dynamicNew){
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, WebAty::class.java)
                        // The content of a dynamicNew message is JSON, and its
                        // abnormalEvaluationId is appended to the web detail path.
                        intent.putExtra("url", UrlPaths.dynamicDetailWeb+Gson().fromJson<DynamicNewListResponse.Content>(datas?.get(position)?.content,DynamicNewListResponse.Content::class.java)?.abnormalEvaluationId)
                        intent.putExtra("title", "异常指标评估报告")
                        startActivity(intent)
                    }
                    else {
                        val intent =
                            Intent(this@OnlineDiagnosisChatAty, DoubleRiskDetailAty::class.java)
                        intent.putExtra("type", 2)
                        // The dbid is the third "-"-separated part of the content.
                        intent.putExtra("dbid", datas?.get(position)?.content?.split("-")?.get(2))
                        intent.putExtra("pid", pid)
                        startActivity(intent)
                    }
                }
            }
        }

        btLeft.setOnClickListener {

            // The caller always receives RESULT_OK when the back button closes this screen.
            setResult(Activity.RESULT_OK)
            finish()
        }


        loToFile.setDelayClickListener {
            val intent = Intent(this@OnlineDiagnosisChatAty, MedicalRecordAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }

        emotion_voice.setOnClickListener {
            // mIsVideo true means recording is on. Tapping again turns recording off, swaps the
            // icon back and restores the normal input size.
            if (mIsVideo) {
                emotion_voice.setImageResource(R.mipmap.chat_ic_video);
                ChatInputManagerHelper.record(false, this)
                mIsVideo = false;
                ChatInputManagerHelper.expandInputNormal()
            } else {
                emotion_voice.setImageResource(R.mipmap.chat_ic_voice);
                ChatInputManagerHelper.record(true, this)
                mIsVideo = true;
            }

        };

        EPSoftKeyBoardListener.setListener(this@OnlineDiagnosisChatAty, object :
            EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            override fun keyBoardHide(height: Int) {

            }
        })

        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // The page number is raised before the request is sent, and topMsgId is passed as
                // the anchor for older messages. Only RePrescription keeps its own type; every
                // other diagnosis type is requested as ChatConstant.diagnosis.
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
            // 1. Any other value opens the prescription screen; 1 only shows the reply prompt.
            if (consultDetailBean?.consult?.userManagedType ?: 1 != 1) {
                val intent = Intent(this@OnlineDiagnosisChatAty, PrescriptionPicActivity::class.java)
                intent.putExtra("reason", payReason)
                intent.putExtra("hint", "在线开方后，患者才会支付费用")
                intent.putExtra("consultId", consultId)
                intent.putExtra("consultType", consultDetailBean?.consult?.consultType)
                intent.putExtra("consultStatus", consultStatus)
                intent.putExtra("remTime", remTime)
                startActivity(intent)
            } else {
                RefuseDialog(this@OnlineDiagnosisChatAty, 0, 0, "可以回复患者了", "去回复", true)
                    .setOnSucess(
                        this@OnlineDiagnosisChatAty
                    ).show()
            }
        }
        btRefuse.setOnClickListener {
            // Same rule as the reply button: a missing userManagedType counts as 1, and only 1
            // goes through ChatProcessHelper. Every other value uses the refusal confirmation
            // dialog.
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

}
