/*
 * Receives chat frames over a WebSocket and turns them into message beans for registered
 * listeners. The constructor's type picks the parsing path. Type 1 decodes OnlineSocketMsgBean and
 * emits OnlineMessageBean through onOnlineMsg. Type 2 decodes RemoteSocketBean and emits
 * RemoteMessageBean through onRemoteMsg, and any other type ignores incoming frames. Heartbeats
 * are dropped, send receipts become status-change beans, and ordinary messages are formatted by
 * NewMessageUtil. Open, close and error events are not forwarded.
 */
package com.quavaren.ajzxdoc.websocket

import android.content.Context
import com.google.gson.Gson
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteSocketBean
import com.quavaren.ajzxdoc.ktbean.OnlineSocketMsgBean
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.utils.NewMessageUtil
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

/**
 *
 * 1 在线咨询
 * 2 远程问诊
 *
 */
open class MessageClient(private val serverUri: URI, private var type: Int) : WebSocketClient(serverUri, Draft_6455()) {
    /**
     * Keyed by the Context's class name, so a second instance of the same Activity class replaces
     * the first listener, and unregistering from either instance removes whichever one is stored.
     */
    private val listeners: HashMap<String, ClientListener> = HashMap()

    init {
        // A value of zero or less turns off the library's periodic ping check for a lost
        // connection.
        connectionLostTimeout = -1
    }

    fun register(c: Context, clientListener: ClientListener) {
        synchronized(listeners) { listeners.put(c.javaClass.name, clientListener) }
    }

    fun unReghister(c: Context) {
        synchronized(listeners) { listeners.remove(c.javaClass.name) }
    }

    /**
     * Copying under the lock lets listeners register or unregister during a callback without
     * breaking the loop, and the callbacks run outside the lock.
     */
    private fun listenerSnapshot(): List<ClientListener> = synchronized(listeners) { listeners.values.toList() }

    override fun onOpen(handshakedata: ServerHandshake?) {}

    override fun onClose(code: Int, reason: String?, remote: Boolean) {}

    override fun onMessage(message: String?) {
        if (type == 1) {
            //点对点通信
            val socketBean: OnlineSocketMsgBean = Gson().fromJson(message, OnlineSocketMsgBean::class.java)
            // Message type -1 is a heartbeat and produces no callback.
            if (socketBean.messageType!=null&&socketBean.messageType == -1) {
                //心跳
                return
            }
            // Type 2 is swallowed here. Type 4, a receipt for a message this side sent, yields two
            // beans in order: first the read state, then the send-status update.
            if (socketBean.messageType == 4 || socketBean.messageType == 2) {
                if (socketBean.messageType == 4) {
                    //自己消息回执
                    logIt("socket收到消息回执$message")
                    //已读状态
                    val readBean = OnlineMessageBean()
                    readBean.setMessageType(OnlineMessageBean.ReadLast)
                    // A missing read flag counts as unread.
                    readBean.setRead(socketBean.isRead ?: false)
                    readBean.setID(socketBean.messageId)
                    readBean.setVoiceKey(socketBean.voiceKey)
                    readBean.setMsgUuid(socketBean.msgUuid)

                    for (listener in listenerSnapshot()) {
                        listener?.onOnlineMsg(readBean)
                    }
                    //改变状态
                    val messageBean = OnlineMessageBean()
                    messageBean.setMessageType(OnlineMessageBean.SendCallBack)
                    messageBean.setID(socketBean.messageId)  //消息id
                    messageBean.setContent(socketBean.content)
                    messageBean.setMsgUuid(socketBean.msgUuid)

                    for (listener in listenerSnapshot()) {
                        listener?.onOnlineMsg(messageBean)
                    }
                }
                return
            }

            if (socketBean.messageType == 6) {
                //已读全部
                logIt("socket收到消息$message")
                val messageBean = OnlineMessageBean()
                // Carries only the READALL type, with no message ID or content.
                messageBean.setMessageType(OnlineMessageBean.READALL)
                for (listener in listenerSnapshot()) {
                    listener?.onOnlineMsg(messageBean)
                }
                return
            }
            logIt("socket收到消息$message")
            // Every other message type goes to NewMessageUtil, and each bean it hands back through
            // callBack is forwarded to all listeners.
            NewMessageUtil.formatSocketMsg(socketBean,object : NewMessageUtil.MsgCallBack{
                override fun callBack(messageBean: OnlineMessageBean) {
                    for (listener in listenerSnapshot()) {
                        listener?.onOnlineMsg(messageBean)
                    }
                }

            },null)
        } else if (type == 2) {
            val msgBean: RemoteSocketBean = Gson().fromJson(message, RemoteSocketBean::class.java)
            if (msgBean.messageType!=null&&msgBean.messageType == -1) {
                //心跳
                return
            }
            // isSend must be exactly false; null or true falls through. A failed send yields a
            // SENDFAIL bean carrying errorMsg, or "" if absent, and stops processing.
            if (msgBean.isSend == false) {
                //自己消息回执
                logIt("消息查看-自己消息回执$message")
                //发送失败
                val messageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SENDFAIL, "", msgBean.errorMsg ?: "", 0, "", 2, 0)
                for (listener in listenerSnapshot()) {
                    listener?.onRemoteMsg(messageBean)
                }
                return
            }
            // As with type 1, messageType 2 produces no callback here, and 4 becomes a
            // SendCallBack bean with the ID, content and UUID.
            if (msgBean.messageType == 4 || msgBean.messageType == 2) {
                if (msgBean.messageType == 4) {
                    //自己消息回执
                    logIt("消息查看-自己消息回执$message")
                    //改变状态
                    val messageBean = RemoteMessageBean()
                    messageBean.setMsgUuid(msgBean.msgUuid)
                    messageBean.setMessageType(RemoteMessageBean.SendCallBack)
                    messageBean.setID(msgBean.messageId)  //消息id
                    messageBean.setContent(msgBean.content)

                    for (listener in listenerSnapshot()) {
                        listener?.onRemoteMsg(messageBean)
                    }
                }

            }else{
                logIt("消息查看-接收到消息$message")
                NewMessageUtil.formatRemoteSocketMsg(msgBean,object : NewMessageUtil.MsgCallBack{
                    override fun remoteCallBack(remoteMessageBean: RemoteMessageBean) {
                        for (listener in listenerSnapshot()) {
                            listener?.onRemoteMsg(remoteMessageBean)
                        }
                    }

                },null)

            }

            // This runs after the branches above, so a frame with remindTime 0 emits its normal
            // bean first and then a NeedChange bean; a null remindTime skips it.
            if (msgBean.remindTime!=null&&msgBean.remindTime == 0) {
                //进入会话提醒时间
                val messageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.NeedChange, "", msgBean.errorMsg ?: "", 0, "", 2, 0)
                for (listener in listenerSnapshot()) {
                    listener?.onRemoteMsg(messageBean)
                }
                return
            }
        }

    }

    override fun onError(ex: Exception?) {}

    interface ClientListener {
        /**
         * Both methods have empty default bodies, so a listener overrides only the one for its
         * client type.
         */
        fun onRemoteMsg(message: RemoteMessageBean) {

        }
        fun onOnlineMsg(onlineMessage: OnlineMessageBean) {

        }
    }

}
