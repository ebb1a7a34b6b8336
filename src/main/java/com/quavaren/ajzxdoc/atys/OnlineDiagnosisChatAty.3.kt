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
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector

// Chat screen for an online diagnosis.
class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(),
        EmotionInputDetector.MessageSendListener,
        ChatFunctionFragment.OnRegularClick,
        ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick,
        ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack {

    internal lateinit var messageListAdp: DiagnosisMessageListAdp

    private var refuseReason: String? = null

    internal var teamId: String? = null

    private var diagnosisType = DiagnosisTypeEnum.image.type

    internal val datas = ArrayList<OnlineMessageBean>()

    override fun refruse(content: String) {
        if (diagnosisType ==  DiagnosisTypeEnum.RePrescription.type) {
            Toast("操作成功")
            finish()
            return
        }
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

    override fun startDiagnosis() {
        super.startDiagnosis()
        findViewById<ImageView>(R.id.btLeft).postDelayed(object: Runnable {
            override fun run() {
                refreshData()
            }
        }, 1000)
    }
    private var cancelReason: String ? = null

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


}
