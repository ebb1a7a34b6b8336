/*
 * Callbacks for an online chat screen, covering room and history data, the outcome of sending a
 * message, and leaving or finishing the session. Nine of the methods are abstract and must be
 * overridden; the other eight have empty bodies and do nothing unless an implementer overrides
 * them.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionInfoResponse

interface OnlineChatView : BaseView {
    fun erro(msg: String)
    fun setRoomInfo(onlineDetailInfoBean: OnlineDetailInfoBean?) {}
    fun setHistoryMessage(onlineMessageHistoryBean: OnlineMessageHistoryBean?)
    /**
     * Both the sending callback and sendFailed receive the OnlineMessageBean itself rather than an
     * identifier.
     */
    fun sendingCallBack(onlineMessageBean: OnlineMessageBean)
    fun sendFailed(msg:OnlineMessageBean)
    fun finishSucess()
    fun reset(){}
    fun leaveSuccess()
    fun noRight()
    fun startDiagnosis(){}
    fun setDiagnosisRoomInfo(info:DiagnosisChatDetailResponse?){}
    fun setRePrescriptionInfo(info:RePrescriptionInfoResponse?){}
    fun takeRepResponse(){}
    fun refuseRepResponse(){}
    fun freeMsgResp()
    fun closeSp()
    /**
     * The response may be null, and the isCreate flag comes with it.
     */
    fun setNertcInfo(nertcInfoResponse: NertcInfoResponse?,isCreate: Boolean){}
}
