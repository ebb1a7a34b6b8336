/*
 * Connects an online chat screen with its module and the NIM instant-messaging SDK, and also
 * implements the screen's view interface, with each override passing the call on to the attached
 * view if there is one. Request methods hand their arguments straight to the module. Outgoing chat
 * messages are built here: a message bean is mapped by its type onto a custom attachment, stamped
 * with the sender's role, head image and name, wrapped as a team custom message and sent through
 * the NIM message service. initIm stores and registers three observers, and close unregisters
 * those same stored instances, so initIm must run before close.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.google.gson.Gson
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionInfoResponse
import com.quavaren.ajzxdoc.module.OnlineChatModule
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage

class OnlineChatPresenter : BasePresenter<OnlineChatModule, OnlineChatView>(), OnlineChatView {
    /**
     * Stores each observer in a field before registering it, because close must pass the same
     * instances to unregister them; calling initIm a second time overwrites the fields, so close
     * only reaches the most recently stored observers.
     */
    fun initIm(
        getObserver: Observer<List<IMMessage>>,
        statusObserver: Observer<IMMessage>,
        systemObserver: Observer<SystemMessage>
    ) {
        msgReciever = getObserver
        msgStatusObserver = statusObserver
        systemMessageObserver = systemObserver
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(msgReciever, true)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(msgStatusObserver, true)
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, true)
    }
    /**
     * isReprescription is nullable, defaults to false and is passed to the module unchanged.
     */
    fun getRoomData(c: Context, consultId: String, type: Int,isReprescription:Boolean?=false) {
        module.getRoomData(c,consultId,type,isReprescription)
    }
    override fun setRePrescriptionInfo(response: RePrescriptionInfoResponse?) {
        view?.setRePrescriptionInfo(response)
    }
    fun getHistoryMessage(c:Context,consultId:String,msgId:String?,type:Int){
        module.getHistoryMessage(c,consultId,msgId,type)
    }
    fun getAllNowImg(consultId: String) {
        module.getAllNowImg(consultId)
    }
    fun startDiagnosis(id: String) {
        module.startDiagnosis(id)
    }

    /**
     * This no-argument override is the callback that is forwarded to the view; it is separate from
     * startDiagnosis(id), which only asks the module to start.
     */
    override fun startDiagnosis() {
        view?.startDiagnosis()
    }

    fun getNertcInfo(c:Context,type: String,id: String,iscreate:Boolean){
        module.getNertcInfo(c,type,id,iscreate)
    }
    /**
     * Delegates to the module method named finishOnline; the completion callback forwarded to the
     * view is finishSucess.
     */
    fun finishJob(c:Context,consultId: String,type: Int) {
        module.finishOnline(c,consultId,type)
    }

    override fun finishSucess() {
        view?.finishSucess()
    }

    override fun erro(msg: String) {
        view?.erro(msg)
    }

    /**
     * 发送消息
     */
    fun sendMessage(messageBean: OnlineMessageBean, teamId:String?) {
        // imMsg stays nullable, so every later use goes through safe calls.
        var imMsg:IMMessage?=null
        val attachment = CustomImAttachment()
        val config = CustomMessageConfig()
        // The when has no else branch: a messageType that matches none of the branches leaves the
        // attachment's msgType and content at their defaults, and it is still stamped and sent.
        when (messageBean.messageType) {
            OnlineMessageBean.realName ->{
                attachment.msgType =CustomImAttachment.realName
                attachment.content=messageBean.content
            }
            OnlineMessageBean.sugg ->{
                attachment.msgType =CustomImAttachment.healSuggestion
                attachment.content=messageBean.content
            }
            OnlineMessageBean.pushArticle ->{
                attachment.msgType =CustomImAttachment.pushArticle
                // A null docArticle (or docGoods below) leaves content null instead of a JSON
                // string.
                attachment.content=messageBean.docArticle?.toJsonStr()
            }
            OnlineMessageBean.pushGoods ->{
                attachment.msgType =CustomImAttachment.pushGoods
                attachment.content=messageBean.docGoods?.toJsonStr()
            }
            // Cancel messages carry only their type and set no content.
            OnlineMessageBean.cancel ->{
                attachment.msgType =CustomImAttachment.cancelAppointment
            }
            OnlineMessageBean.heartBeat ->{
                attachment.content=messageBean.content
                attachment.msgType =CustomImAttachment.heartBeat
            }
            OnlineMessageBean.callMsg ->{
                // The content is parsed as call data only when it is non-null; callState 2 or 4
                // maps to hangUp and 0 maps to call, while any other state or a null model leaves
                // msgType unset, and the raw content is copied in every case.
                val diagnosisNertcModel: DiagnosisNertcModel? = messageBean.content?.let {Gson().fromJson(it, DiagnosisNertcModel::class.java)  }
                if(diagnosisNertcModel?.callState==2){
                    attachment.msgType =CustomImAttachment.hangUp
                }else if(diagnosisNertcModel?.callState==4){
                    attachment.msgType =CustomImAttachment.hangUp
                }else if(diagnosisNertcModel?.callState==0){
                    attachment.msgType =CustomImAttachment.call
                }
                attachment.content=messageBean.content
            }
            OnlineMessageBean.sendText ->{
                attachment.msgType =CustomImAttachment.TEXT
                attachment.content=messageBean.content
            }
            OnlineMessageBean.sendVoice ->{
                attachment.msgType =CustomImAttachment.VOICE
                // Voice messages put the content into voiceUrl and the length into voiceTime, not
                // into content.
                attachment.voiceUrl=messageBean.content
                attachment.voiceTime =messageBean.voiceLength
            }
            OnlineMessageBean.sendIMG ->{
                attachment.msgType =CustomImAttachment.IMG
                // Image messages carry the list in upUrls and set no content.
                attachment.sourceFileUrls=messageBean.upUrls
            }
            OnlineMessageBean.dynamic ->{
                attachment.msgType =CustomImAttachment.DYNAMIC
                attachment.content=messageBean.content
            }
            OnlineMessageBean.double ->{
                attachment.msgType =CustomImAttachment.DOULE
                attachment.content=messageBean.content
            }
            OnlineMessageBean.eva ->{
                attachment.msgType =CustomImAttachment.EVA
                attachment.content=messageBean.content
            }
            OnlineMessageBean.unsend ->{
                attachment.msgType =CustomImAttachment.UNSEND
                // Unsend messages pass the content as the server id of the message being
                // withdrawn.
                attachment.targetServerId=messageBean.content
            }
            OnlineMessageBean.REFUSE ->{
                attachment.msgType =CustomImAttachment.REFUSE
                attachment.content=messageBean.content
            }
            OnlineMessageBean.FINISH ->{
                attachment.msgType =CustomImAttachment.FINISH
                attachment.content=messageBean.content
            }
            OnlineMessageBean.prescription ->{
                attachment.msgType =CustomImAttachment.prescription
                attachment.content=messageBean.content
            }
            OnlineMessageBean.autoMsg ->{
                attachment.msgType =CustomImAttachment.doctorAutoReply
                attachment.content=messageBean.content
            }
        }
        //添加当前用户身份
        attachment.senderRole = OnlineChatAty.docRole
        // Role 2 uses the doctor's own head image and name; any other role value, such as 1, uses
        // the take-order doctor's head image and name instead.
        attachment.senderHeadUrl = if (OnlineChatAty.docRole == 2) {
            OnlineChatAty.docHead
        } else {
            OnlineChatAty.takeOrderDoctorHeadImg
        }
        attachment.senderName = if (OnlineChatAty.docRole == 2) {
            OnlineChatAty.docName
        } else {
            OnlineChatAty.takeOrderDoctorName
        }
        // Always builds a Team session message; teamId is nullable and is passed through
        // unchanged.
        imMsg = MessageBuilder.createCustomMessage(teamId,SessionTypeEnum.Team,
            attachment
        )
        // config is a freshly constructed CustomMessageConfig, so the message is sent with that
        // class's default settings.
        imMsg?.config = config
        // Marks the message for acknowledgement before it is sent.
        imMsg?.setMsgAck()
        // Writes the IM message's uuid into the bean before sending, so the bean handed to the
        // view already carries it; a null imMsg would store the text "null".
        messageBean.serial=imMsg?.uuid.toString()
        //开始发送
        ErrorUtil.report("${SPUtil.docId}-发送消息-${attachment.toJsonStr()}",ErrEnum.ChatErro,teamId)
        logs("开始发送${imMsg?.attachStr}","聊天")
        val sendMessageStatus = NIMClient.getService(MsgService::class.java)
            .sendMessage(
                imMsg,
                true
            )
        // The outcome arrives through this callback once sendMessage has returned; only failure
        // and exception notify the view, while success is only logged and reported.
        sendMessageStatus.setCallback(object : RequestCallback<Void?> {
            override fun onSuccess(unused: Void?) {
                logs("发送成功${imMsg?.attachStr}","聊天")
                ErrorUtil.report("${SPUtil.docId}-发送成功${imMsg?.attachStr}",ErrEnum.ChatErro,teamId)
            }

            // The SDK error code i goes into the report only; the view receives just the bean.
            override fun onFailed(i: Int) {
                logs("发送失败","聊天")
                view?.sendFailed(messageBean)
                ErrorUtil.report("${SPUtil.docId}-发送失败-errCode=${i}-${imMsg?.attachStr}",ErrEnum.ChatErro,teamId)
            }

            // An exception takes the same path as a failure, and the view again gets sendFailed
            // with the original bean.
            override fun onException(throwable: Throwable?) {
                logs("发送错误" + throwable?.message, "聊天")
                throwable?.printStackTrace()
                ErrorUtil.report("${SPUtil.docId}-发送错误-${throwable?.message}-${throwable?.localizedMessage}-${imMsg?.attachStr}",ErrEnum.ChatErro,teamId)
                view?.sendFailed(messageBean)
            }
        })
        // Called right after the send starts, so the view gets the bean whatever the outcome is.
        sendingCallBack(messageBean)
    }
    fun refuseRep(c:Context,furtherVisitId:String,refuseCause:String){
        module.refuseRep(c,furtherVisitId, refuseCause)
    }
    fun takeRep(c:Context,furtherVisitId:String){
        module.takeRep(c,furtherVisitId)
    }
    /**
     * Unregisters by passing false with the stored observers; if initIm never ran, these fields
     * are still null.
     */
    fun close(){
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(msgReciever, false)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(msgStatusObserver, false)
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, false)
    }
    fun leaveSuccess(c: Context, sendLeaveRequest: SendLeaveRequest){
        module.leaveSuccess(c,sendLeaveRequest)
    }
    /**
     * Returns the presenter itself as the view.
     */
    override fun createView(): OnlineChatView {
        return this
    }
    /**
     * These observer fields are written by initIm and read by close, and they are the only state
     * the presenter keeps.
     */
    private var msgReciever //消息接收监听
            : Observer<List<IMMessage>>? = null
    private var msgStatusObserver: Observer<IMMessage>? = null
    private var systemMessageObserver: Observer<SystemMessage>? = null
    override fun takeRepResponse() {
        view?.takeRepResponse()
    }

    override fun refuseRepResponse() {
        view?.refuseRepResponse()
    }

    override fun setNertcInfo(nertcInfoResponse: NertcInfoResponse?, iscreate: Boolean) {
        view?.setNertcInfo(nertcInfoResponse,iscreate)
    }

    override fun sendingCallBack(onlineMessageBean: OnlineMessageBean) {
        view?.sendingCallBack(onlineMessageBean)
    }
    override fun sendFailed(msg: OnlineMessageBean) {
        view?.sendFailed(msg)
    }

    override fun setDiagnosisRoomInfo(info: DiagnosisChatDetailResponse?) {
        view?.setDiagnosisRoomInfo(info)
    }



    override fun closeSp() {
        view?.closeSp()
    }

    override fun leaveSuccess() {
        view?.leaveSuccess()
    }

    override fun setRoomInfo(onlineDetailInfoBean: OnlineDetailInfoBean?) {
        view?.setRoomInfo(onlineDetailInfoBean)
    }

    override fun setHistoryMessage(onlineMessageHistoryBean: OnlineMessageHistoryBean?) {
        view?.setHistoryMessage(onlineMessageHistoryBean)
    }

    override fun noRight() {
        view?.noRight()
    }

    override fun freeMsgResp() {
        view?.freeMsgResp()
    }

    /**
     * Only calls the base implementation.
     */
    override fun reset() {
        super.reset()
    }
}
