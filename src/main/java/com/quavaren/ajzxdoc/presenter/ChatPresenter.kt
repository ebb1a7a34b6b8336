/*
 * Presenter for a team chat session: it wires NetEase IM observers, builds and sends custom team
 * messages, and passes server requests to ChatModule. It implements ChatView itself and returns
 * itself from createView, so each callback it receives is relayed to whatever getView() yields,
 * and is dropped when that is null. initIm registers three observers and keeps them in fields so
 * that closeSocket can later unregister the same instances; call initIm first, then closeSocket
 * when leaving the chat. sendMsg maps a RemoteMessageBean to a CustomImAttachment, stamps the bean
 * with the message UUID and reports send failures back through sendFailed.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.atys.AcceptCustomAction
import com.quavaren.ajzxdoc.atys.AcceptDialogCallBack
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ChatView
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean
import com.quavaren.ajzxdoc.module.ChatModule
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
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

class ChatPresenter : BasePresenter<ChatModule, ChatView>() ,ChatView{

    /**
     * Passes canChange and msg on unchanged to the current view, or drops them when getView() is
     * null.
     */
    override fun nextCanChange(canChange: Boolean, msg: String?) {
        getView()?.nextCanChange(canChange,msg)
    }


    /**
     * Unregisters, with the flag set to false, the three observers that initIm stored. It only
     * works on the same instances that were registered, so it relies on initIm having run and on
     * the fields not having been replaced since.
     */
    fun closeSocket() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            msgReciever, false
        )
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(
            msgStatusObserver, false
        )
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, false)
    }

    /**
     * These hold the observers given to initIm. They stay null until initIm runs, and closeSocket
     * reads them to unregister.
     */
    private var msgReciever: Observer<List<IMMessage>>? = null
    private var msgStatusObserver: Observer<IMMessage>? = null
    private var systemMessageObserver: Observer<SystemMessage>? = null
    /**
     * Stores the caller's observers, then registers them with the flag set to true for incoming
     * messages, message status changes and system messages. A second call overwrites the fields,
     * so closeSocket would then only unregister the second set.
     */
    fun initIm(
        getObserver: Observer<List<IMMessage>>,
        statusObserver: Observer<IMMessage>,
        systemObserver: Observer<SystemMessage>
    ) {
        msgReciever = getObserver
        msgStatusObserver = statusObserver
        systemMessageObserver = systemObserver
//接收消息
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            msgReciever, true
        )
        //消息状态监听
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(
            msgStatusObserver, true
        )
        // System messages come through a separate service, SystemMessageObserver, not through
        // MsgServiceObserve.
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, true)

    }


    /**
     * Builds a custom team message for teamId from messageBean and sends it. The view hears back
     * only on failure, through sendFailed with the same bean.
     */
    fun sendMsg(messageBean: RemoteMessageBean, teamId: String) {
        val attachment = CustomImAttachment()
        val config = CustomMessageConfig()
        // Each message type sets a matching attachment type and decides which field carries
        // messageBean.content: plain content, a one-element image URL list, a voice URL plus its
        // length, or the server id of the message to withdraw. A type not listed here leaves
        // msgType unset on the attachment.
        when (messageBean.messageType) {
            RemoteMessageBean.Sugg -> {
                attachment.msgType = CustomImAttachment.healSuggestion
                attachment.content = messageBean.content
            }
            RemoteMessageBean.RealName -> {
                attachment.msgType = CustomImAttachment.realName
                attachment.content = messageBean.content
            }
            RemoteMessageBean.DocArticle -> {
                attachment.msgType = CustomImAttachment.pushArticle
                // Article and goods payloads are serialised to JSON strings instead of using
                // content.
                attachment.content = messageBean.docArticle.toJsonStr()
            }
            RemoteMessageBean.DocGoods -> {
                attachment.msgType = CustomImAttachment.pushGoods
                attachment.content = messageBean.docGoods.toJsonStr()
            }
            // Take carries only its type; no content is copied.
            RemoteMessageBean.Take -> {
                attachment.msgType = CustomImAttachment.ACCEPT
            }
            RemoteMessageBean.SendText -> {
                attachment.msgType = CustomImAttachment.TEXT
                attachment.content = messageBean.content
            }
            RemoteMessageBean.SendIMG -> {
                attachment.msgType = CustomImAttachment.IMG
                attachment.sourceFileUrls = arrayListOf(messageBean.content)
            }
            RemoteMessageBean.SendVoice -> {
                attachment.msgType = CustomImAttachment.VOICE
                attachment.voiceUrl = messageBean.content
                attachment.voiceTime = messageBean.voiceLength
            }
            RemoteMessageBean.UnSend -> {
                attachment.msgType = CustomImAttachment.UNSEND
                attachment.targetServerId = messageBean.content
            }
            RemoteMessageBean.CONFIRM -> {
                attachment.msgType = CustomImAttachment.followPlan
                attachment.content = messageBean.content
            }
            RemoteMessageBean.Prescription -> {
                attachment.msgType = CustomImAttachment.prescription
                attachment.content = messageBean.content
            }
        }
        // The sender's role, name and picture are read from ChatAty's shared values at send time,
        // so the receiver sees whatever those fields hold at that moment.
        attachment.senderRole = ChatAty.selfRole
        attachment.senderName = ChatAty.selfName
        attachment.senderHeadUrl = ChatAty.selfPic
        var imMsg =
            MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, attachment)
        // The attached CustomMessageConfig is left at its defaults. setMsgAck asks the IM service
        // to track read receipts for this team message.
        imMsg?.config = config
        imMsg?.setMsgAck()
        logs("发送消息-${messageBean.toJsonStr()}","聊天")
        // Each send is reported through ErrorUtil with the doctor id, tagged FollowErro and the
        // team id: once before sending, then again on success, failure or exception.
        ErrorUtil.report("${SPUtil.docId}-发送消息-${attachment.toJsonStr()}", ErrEnum.FollowErro, teamId)
        // The serial is set before sending, so a later sendFailed call can tell which bean failed.
        messageBean.serial=imMsg?.uuid.toString() //保存发送的UUID

        NIMClient.getService(MsgService::class.java).sendMessage(imMsg, true)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    ErrorUtil.report("${SPUtil.docId}-发送成功-${imMsg?.attachStr}", ErrEnum.FollowErro, teamId)
                    logs("发送成功${imMsg?.attachStr}","聊天")
                }

                // onFailed and onException both hand the original bean to sendFailed, so the
                // screen treats an error code and a thrown exception the same way.
                override fun onFailed(errCode: Int) {
                    logs("发送失败-errCode=${errCode}", "聊天")
                    getView()?.sendFailed(messageBean)
                    ErrorUtil.report("${SPUtil.docId}-发送失败-errCode=${errCode}-${imMsg?.attachStr}", ErrEnum.FollowErro, teamId)
                }

                override fun onException(p0: Throwable?) {
                    logs("发送错误${p0?.message}", "聊天")
                    getView()?.sendFailed(messageBean)
                    ErrorUtil.report("${SPUtil.docId}-发送错误-${p0?.message}-${p0?.localizedMessage}", ErrEnum.FollowErro, teamId)
                    p0?.printStackTrace()
                }

            })


    }

    /**
     * These requests only forward to ChatModule and return nothing. Any result has to come back
     * through one of the ChatView overrides below.
     */
    fun getHis(c: Context, PLAN_ID: String, extra: String?) {
        module.getHis(c, PLAN_ID, extra)
    }

    fun getToFollowInfo(c: Context, PLAN_ID: String) {
        module.getToFollowInfo(c, PLAN_ID)
    }

    fun remoteChatRoomInfo(c: Context, PLAN_ID: String) {
        module.remoteChatRoomInfo(c, PLAN_ID)
    }

    fun isNextCanChange(c: Context, planId: String, pid: String, type: Int) {
        module.isNextCanChange(c, planId, pid, type)
    }

    /**
     * Accepts the follow-up from the accept dialog; AcceptCustomAction opens the input bar and
     * announces it with a Take message.
     */
    fun received(aty: ChatAty, planId: String) {
        // Unlike take, acceptance bypasses the module: the Api call is subscribed directly with an
        // AcceptCustomAction built around the activity and an AcceptDialogCallBack.
        Api.followAccept(true, planId, null).subscribe(AcceptCustomAction(AcceptDialogCallBack(aty), aty, true))
    }

    fun take(c: Context, planId: String) {
        module.takeRemote(c, planId)
    }

    override fun setToFollow(toFollowBean: ToFollowBean) {
        getView()?.setToFollow(toFollowBean)
    }

    override fun sendFailed(remoteMessageBean: RemoteMessageBean) {
        getView()?.sendFailed(remoteMessageBean)
    }

    /**
     * The presenter hands itself out as its own ChatView. Each override below forwards to
     * getView() and does nothing when that is null.
     */
    override fun createView(): ChatView {
        return this
    }

    override fun changeToFeeSuccess() {
        getView()?.changeToFeeSuccess()
    }

    override fun setRoomData(roomBean: FollowBaseInfoBean?) {
        getView()?.setRoomData(roomBean)
    }

    override fun takeResp(code: Int, msg: String) {
        getView()?.takeResp(code,msg)
    }

    override fun setHisData(data: FollowChatHistoryBean) {
        getView()?.setHisData(data)
    }

    override fun gotMessage(msg: RemoteMessageBean) {
        getView()?.gotMessage(msg)
    }

    override fun getToFollow() {
        getView()?.getToFollow()
    }
}
