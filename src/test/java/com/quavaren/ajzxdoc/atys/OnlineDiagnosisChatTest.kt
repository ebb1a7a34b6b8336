/*
 * Drives OnlineDiagnosisChatAty through an inquiry in each state its folder sets up: waiting, in
 * progress, ended, timed out, a waiting appointment and a repeat-prescription request. open()
 * saves a logged-in doctor, grants audio and camera permissions, and waits until the patient name
 * is bound. Tests then act on the screen and check the request bodies and queries the backend
 * recorded. They read IM output through sentSince, counting from a size taken just before the
 * action. Popup views are found through the window manager's root views.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi.body
import com.quavaren.ajzxdoc.ScreenUi.idle
import com.quavaren.ajzxdoc.ScreenUi.tap
import com.quavaren.ajzxdoc.ScreenUi.holdVoiceButton
import com.quavaren.ajzxdoc.ScreenUi.toast
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.event.DiagnosisWriteRecordSuccessEvent
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The internet-hospital inquiry chat, opened as the inbox, the history and the repeat-prescription list open it. */
@RunWith(RobolectricTestRunner::class)
class OnlineDiagnosisChatTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * The default intent opens inquiry c1. The repeat-prescription test passes its own intent with
     * isRe and isHistory set.
     */
    private fun open(folder: String, intent: Intent = Intent().putExtra("consultId", "c1")): OnlineDiagnosisChatAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val aty = Robolectric.buildActivity(OnlineDiagnosisChatAty::class.java, intent).setup().get()
        // pName stays empty until the inquiry loads, so waiting on it keeps later reads from
        // seeing unbound views.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.pName).text.isNotEmpty() })
        return aty
    }

    private fun text(aty: OnlineDiagnosisChatAty, id: Int) = aty.findViewById<TextView>(id).text.toString()

    private fun shown(aty: OnlineDiagnosisChatAty, id: Int) = aty.findViewById<View>(id).visibility == View.VISIBLE

    private fun json(body: String) = JsonParser.parseString(body).asJsonObject

    /**
     * Takes the newest shown dialog of type T, and throws if there is none.
     */
    private inline fun <reified T> dialog() = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

    /** What the chat sent over IM after the given count, as attachments. */
    private fun sentSince(count: Int) = NIMClient.getSentMessages().drop(count).map { it.attachment as CustomImAttachment }

    /** The view with this id in the topmost popup window. */
    private fun inPopup(id: Int): View {
        val global = WindowManagerGlobal.getInstance()
        // Every root is searched, including the activity's own window. last() keeps the match from
        // the root listed last and throws if no root has the id.
        return global.viewRootNames.mapNotNull { global.getRootView(it)?.findViewById<View>(id) }.last()
    }

    @Test
    fun waitingInquiryLoadsAndIsAcceptedOrRefused() {
        val aty = open("diagnosis-chat")
        // The consultId extra is sent as inquiryId.
        assertEquals("inquiryId=c1", AppRun.backend.last("inquiry/get").query)
        assertEquals("待接诊", text(aty, R.id.tvChatStatus))
        assertEquals("30岁", text(aty, R.id.pAge))
        assertTrue(shown(aty, R.id.loOp) && shown(aty, R.id.btRefuse))
        assertTrue(AppRun.settle { aty.datas.any { it.messageType == OnlineMessageBean.recText && it.content == "医生您好" } })
        // The query is prefixed with "?" so Uri.parse can read its parameters. Only inquiryId is
        // checked, so other parameters are free.
        assertEquals("c1", Uri.parse("?" + AppRun.backend.last("inquiry/message/list").query).getQueryParameter("inquiryId"))
        // The inquiry itself, with its question, heads the list once the history is complete.
        assertEquals(OnlineMessageBean.illFile, aty.datas[0].messageType)
        assertEquals("头痛三天", aty.datas[0].content)
        // 7200 s to accept, shown less the last quarter hour.
        assertTrue(AppRun.settle { text(aty, R.id.tvLeftTime).contains("01:4") })

        tap(aty.findViewById(R.id.btConfirmReply))
        assertTrue(AppRun.settle { AppRun.backend.last("inquiry/accept") != null })
        assertEquals("c1", body("inquiry/accept")["inquiryId"].asString)
        assertTrue(AppRun.settle { toast() == "操作成功" })
        // Loads are counted here, so the check below sees a reload after accepting rather than the
        // one at open.
        val loads = AppRun.backend.requests().count { it.path.endsWith("inquiry/get") }
        // The reload after accepting is expected only after this 1100 ms advance of main-looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("inquiry/get") } > loads })

        val sent = NIMClient.getSentMessages().size
        tap(aty.findViewById(R.id.btRefuse))
        val refuse = dialog<RefuseDialog>()
        assertEquals("拒绝患者请慎重", refuse.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Nothing is typed, so cb2's reason alone becomes the refuse value "不是医学问题".
        refuse.findViewById<RadioButton>(R.id.cb2).performClick()
        refuse.findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { text(aty, R.id.tvChatStatus) == "已拒绝" })
        // Refusing an inquiry uses consult/doctorRefuseConsult, with the inquiry id sent as
        // consultId.
        val req = body("consult/doctorRefuseConsult")
        assertEquals("c1", req["consultId"].asString)
        assertEquals("不是医学问题", req["refuse"].asString)
        assertTrue(!shown(aty, R.id.loOp))
        // single requires exactly one REFUSE attachment to have been sent since the size was
        // taken.
        val refused = sentSince(sent).single { it.msgType == CustomImAttachment.REFUSE }
        assertEquals(CustomImAttachment.REFUSE, refused.msgType)
        assertEquals("不是医学问题", refused.content)
    }

    @Test
    fun inProgressChatSendsReceivesCallsAndFinishes() {
        val aty = open("diagnosis-chat-live")
        assertEquals("进行中", text(aty, R.id.tvChatStatus))
        assertEquals("结束问诊", text(aty, R.id.btOpration))
        // 4000 s left, shown less the last quarter hour.
        assertTrue(AppRun.settle { text(aty, R.id.tvLeftTime).contains("00:51") })

        // Text out, and its delivery receipt arms the recall.
        var sent = NIMClient.getSentMessages().size
        aty.findViewById<EditText>(R.id.edit_text).setText("多喝水")
        aty.findViewById<View>(R.id.emotion_send).performClick()
        // single fails if the text went out twice or not at all.
        val text = sentSince(sent).single { it.content == "多喝水" }
        assertEquals(CustomImAttachment.TEXT, text.msgType)
        assertEquals("多喝水", text.content)
        // Sent as the inquiry's doctor.
        assertEquals(listOf<Any?>(2, "王医生", "h/d1.png"), listOf(text.senderRole, text.senderName, text.senderHeadUrl))
        // t1 is this inquiry's IM team, so the message goes to that session.
        assertEquals("t1", NIMClient.getSentMessages().last().sessionId)
        val bubble = aty.datas.last { it.messageType == OnlineMessageBean.sendText }
        // The wait is on the bubble's own sendTag, not on the IM message.
        assertTrue(AppRun.settle { bubble.sendTag == 2 })

        // The patient's reply comes in through IM and is read.
        val reply: IMMessage = MessageBuilder.createCustomMessage("t1", SessionTypeEnum.Team,
            CustomImAttachment().apply { msgType = CustomImAttachment.TEXT; content = "好的"; senderRole = 1 })
        reply.direct = MsgDirectionEnum.In
        // Direction In makes the screen treat the reply as the patient's.
        NIMClient.receive(reply)
        assertTrue(AppRun.settle { aty.datas.any { it.messageType == OnlineMessageBean.recText && it.content == "好的" } })
        // Reading the reply sends back a receipt with the same uuid.
        assertTrue(NIMClient.getSentReceipts().any { it.uuid == reply.uuid })

        // A video call from the function panel: the room is made, joined and announced.
        aty.findViewById<View>(R.id.emotion_add).performClick()
        idle()
        // single fails if emotion_add added the function panel more than once.
        val panel = aty.supportFragmentManager.fragments.filterIsInstance<ChatFunctionFragment>().single()
        val items = panel.view!!.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { items.findViewHolderForAdapterPosition(0) != null })
        sent = NIMClient.getSentMessages().size
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(shown(aty, R.id.loChat))
        assertTrue(AppRun.settle { sentSince(sent).any { it.msgType == CustomImAttachment.call } })
        // The room is requested with type online_inquiry and the inquiry as businessId. The call
        // attachment then names room-c1 with callType 1 and callState 0.
        val room = Uri.parse("?" + AppRun.backend.last("imUser/im/NERTCRoom").query)
        assertEquals("online_inquiry", room.getQueryParameter("type"))
        assertEquals("c1", room.getQueryParameter("businessId"))
        val call = json(sentSince(sent).first { it.msgType == CustomImAttachment.call }.content!!)
        assertEquals("room-c1", call["channelName"].asString)
        assertEquals(1, call["callType"].asInt)
        assertEquals(0, call["callState"].asInt)

        // Mute, camera, the patient answers, then hang up.
        val mic = aty.findViewById<ImageView>(R.id.btVoiceSwitch)
        mic.performClick()
        // The mic state is read from its drawable's resource id. One click shows
        // ic_nertc_voice_black, and a second restores ic_nertc_voice_enable.
        assertEquals(R.mipmap.ic_nertc_voice_black, shadowOf(mic.drawable).createdFromResId)
        mic.performClick()
        assertEquals(R.mipmap.ic_nertc_voice_enable, shadowOf(mic.drawable).createdFromResId)
        assertTrue(shown(aty, R.id.btSwitchCamera))
        aty.findViewById<View>(R.id.btSwitchCamera).performClick()
        // onUserJoined on the shared ChatNertcManager sets the status to 通话中 at once, with no idle
        // needed.
        ChatNertcManager.getInstance().onUserJoined(9L)
        assertEquals("通话中", text(aty, R.id.nertcStatus))
        sent = NIMClient.getSentMessages().size
        // The 2100 ms advance passes the first two seconds, during which hanging up is barred, so
        // the btReject tap is honoured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        aty.findViewById<View>(R.id.btReject).performClick()
        assertTrue(!shown(aty, R.id.loChat))
        val hangUp = sentSince(sent).single { it.msgType == CustomImAttachment.hangUp }
        // An answered call ends with callState 4. The unanswered call cancelled in the last test
        // sends 2.
        assertEquals(4, json(hangUp.content!!)["callState"].asInt)

        // A prescription sent from the prescription screens, then the doctor's reminder.
        sent = NIMClient.getSentMessages().size
        // The prescription row is added as soon as the event is posted. The IM content carries
        // "rx1" in quotes, as a JSON string value.
        EventBus.getDefault().post(SendPrescriptionEvent("rx1"))
        assertTrue(aty.datas.any { it.messageType == OnlineMessageBean.prescription && it.content!!.contains("rx1") })
        assertTrue(sentSince(sent).any { it.content?.contains("\"rx1\"") == true })
        // The reminder goes out only after about a second, hence the 1100 ms advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(sentSince(sent).any { it.msgType == CustomImAttachment.doctorAutoReply && it.content == "请按处方按时服药" })

        // Finishing asks first, then ends the inquiry and asks for the record.
        sent = NIMClient.getSentMessages().size
        aty.findViewById<TextView>(R.id.btOpration).performClick()
        // Finishing is confirmed with btDiss in this CommonDialog.
        dialog<CommonDialog>().findViewById<TextView>(R.id.btDiss).performClick()
        assertTrue(AppRun.settle { text(aty, R.id.tvChatStatus) == "已结束" })
        assertEquals("c1", body("inquiry/over")["inquiryId"].asString)
        assertTrue(sentSince(sent).any { it.msgType == CustomImAttachment.FINISH })
        // Once ended, btOpration reads 写病历, which the completed-inquiry test follows.
        assertEquals("写病历", text(aty, R.id.btOpration))
    }

    /** One IM delivery holding another session's message and then a new text of this inquiry: the text is still listed. */
    @Test
    fun batchWithAnotherSessionsMessage() {
        val aty = open("diagnosis-chat-live")
        fun text(session: String, content: String) = MessageBuilder.createCustomMessage(session, SessionTypeEnum.Team,
            CustomImAttachment().apply { msgType = CustomImAttachment.TEXT; this.content = content; senderRole = 1 }).apply { direct = MsgDirectionEnum.In }
        // The foreign t9 message comes first in the same batch, and t1's text must still be
        // listed.
        NIMClient.receive(text("t9", "别的会话"), text("t1", "好的"))
        assertTrue(AppRun.settle { aty.datas.any { it.messageType == OnlineMessageBean.recText && it.content == "好的" } })
    }

    @Test
    fun completedInquiryGetsItsRecordWritten() {
        val aty = open("diagnosis-chat-over")
        // The hint asks for the record within 8 hours of the inquiry ending.
        assertEquals("问诊已结束，请在8小时内填写本次问诊病历。", text(aty, R.id.tvHint))
        aty.findViewById<TextView>(R.id.btOpration).performClick()
        val write = shadowOf(aty).nextStartedActivity
        assertEquals(DiagnosisRecordAty::class.java.name, write.component?.className)
        assertEquals("c1", write.getStringExtra("id"))
        // The question passed on is the inquiry's own, the same text as the head row in the
        // waiting test.
        assertEquals("头痛三天", write.getStringExtra("question"))

        // The saved record is announced; the chat offers it instead.
        EventBus.getDefault().post(DiagnosisWriteRecordSuccessEvent())
        // After the event, btRight offers 问诊病历 and loRemoteInfo is hidden.
        assertEquals("问诊病历", text(aty, R.id.btRight))
        assertTrue(!shown(aty, R.id.loRemoteInfo))
        aty.findViewById<TextView>(R.id.btRight).performClick()
        val result = shadowOf(aty).nextStartedActivity
        assertEquals(DiagnosisRecordResultAty::class.java.name, result.component?.className)
        assertEquals("c1", result.getStringExtra("id"))
    }

    @Test
    fun timedOutInquiryTakesALeftWord() {
        val aty = open("diagnosis-chat-timeout")
        assertEquals("留言", text(aty, R.id.btOpration))
        aty.findViewById<TextView>(R.id.btOpration).performClick()
        idle()
        (inPopup(R.id.etWord) as EditText).setText("请按时复查")
        inPopup(R.id.btLeaveWord).performClick()
        assertTrue(AppRun.settle { toast() == "留言成功" })
        val req = body("inquiry/leaveMessage")
        assertEquals("c1", req["inquiryId"].asString)
        assertEquals("请按时复查", req["message"].asString)
        // Leaving word here goes to inquiry/leaveMessage with userType DOCTOR, keyed by inquiryId
        // rather than consultId.
        assertEquals("DOCTOR", req["userType"].asString)
    }

    @Test
    fun waitingAppointmentStartsTheInquiry() {
        val aty = open("diagnosis-chat-waiting")
        assertTrue(shown(aty, R.id.loOp2))
        assertEquals("开始语音问诊", text(aty, R.id.tvStart))
        assertEquals("预约就诊时间：2024-03-05（周二） 上午：09:00-09:30", text(aty, R.id.tvHint))
        val loads = AppRun.backend.requests().count { it.path.endsWith("inquiry/get") }
        tap(aty.findViewById(R.id.btStart))
        // Starting posts inquiry/doctor/av/start. The inquiry is then reloaded, seen as an extra
        // inquiry/get after the 1100 ms advance.
        assertTrue(AppRun.settle { AppRun.backend.last("inquiry/doctor/av/start") != null })
        assertEquals("c1", body("inquiry/doctor/av/start")["inquiryId"].asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("inquiry/get") } > loads })
    }

    /** The doctor cancels a waiting appointment with a reason picked in the refuse pop's phrases; the patient is told over IM. */
    @Test
    fun waitingAppointmentIsCancelledWithAReason() {
        val aty = open("diagnosis-chat-waiting")
        val sent = NIMClient.getSentMessages().size
        tap(aty.findViewById(R.id.btCancel))
        // btChooseDefault shows the preset reasons. The second reason's text is read from tvD2
        // rather than hard-coded, and btDefault2 copies it into etWord.
        inPopup(R.id.btChooseDefault).performClick()
        val reason = (inPopup(R.id.tvD2) as TextView).text.toString()
        inPopup(R.id.btDefault2).performClick()
        assertEquals(reason, (inPopup(R.id.etWord) as EditText).text.toString())
        inPopup(R.id.btLeaveWord).performClick()
        assertTrue(AppRun.settle { text(aty, R.id.tvChatStatus) == "已取消" })
        assertEquals(listOf("c1", reason), body("inquiry/av/cancel").let { listOf(it["inquiryId"].asString, it["reason"].asString) })
        // The last IM message since the size was taken is the cancelAppointment notice to the
        // patient.
        assertEquals(CustomImAttachment.cancelAppointment, sentSince(sent).last().msgType)
        assertTrue(!shown(aty, R.id.loOp2))
    }

    @Test
    fun repeatPrescriptionRequestIsTakenOrRefused() {
        val intent = Intent().putExtra("consultId", "f1").putExtra("isRe", true).putExtra("isHistory", true)
        val aty = open("diagnosis-chat-rep", intent)
        // With isRe set, the screen loads the request by furtherVisitId from
        // buyDrugDoctor/getFurtherVisitInfo.
        assertEquals("f1", Uri.parse("?" + AppRun.backend.last("buyDrugDoctor/getFurtherVisitInfo").query).getQueryParameter("furtherVisitId"))
        assertEquals("待开方", text(aty, R.id.tvChatStatus))
        assertTrue(shown(aty, R.id.loRePrescription))

        tap(aty.findViewById(R.id.btTakeRep))
        assertTrue(AppRun.settle { toast() == "抢单成功" })
        assertEquals("f1", body("buyDrugDoctor/acceptApply")["furtherVisitId"].asString)
        // A taken request opens AddPrescriptionAty directly, with the request id as diagnosisId
        // and isRp set to true.
        val prescribe = shadowOf(aty).nextStartedActivity
        assertEquals(AddPrescriptionAty::class.java.name, prescribe.component?.className)
        assertEquals("f1", prescribe.getStringExtra("diagnosisId"))
        assertTrue(prescribe.getBooleanExtra("isRp", false))

        // Opened again, 拒绝 opens the refuse pop; its reason refuses the request through refuseRep, and the chat closes.
        val again = open("diagnosis-chat-rep", intent)
        tap(again.findViewById(R.id.btRefuseRep))
        idle()
        (inPopup(R.id.etWord) as EditText).setText("请线下复诊")
        inPopup(R.id.btLeaveWord).performClick()
        // Refusing the repeat request finishes the chat activity, so the test waits on
        // isFinishing.
        assertTrue(AppRun.settle { again.isFinishing })
        assertEquals(listOf("f1", "请线下复诊"), body("buyDrugDoctor/refuseApply").let { listOf(it["furtherVisitId"].asString, it["refuseCause"].asString) })
    }

    /** The voice button opens the voice panel with its recorder enabled: a clip held on the panel's button is recorded. */
    @Test
    fun voiceButtonRecordsAClip() {
        val aty = open("diagnosis-chat-live")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(aty.findViewById(R.id.emotion_voice))
        idle()
        holdVoiceButton(aty)
        // A non-null voiceFile shows the recorder started and chose a file for the clip.
        assertTrue(aty.voiceManager.voiceFile != null)
    }

    /** Back during an unanswered call cancels it, and the heartbeats to the patient stop with it. */
    @Test
    fun backCancelsACallAndItsHeartbeats() {
        val aty = open("diagnosis-chat-live")
        aty.findViewById<View>(R.id.emotion_add).performClick()
        idle()
        val items = aty.supportFragmentManager.fragments.filterIsInstance<ChatFunctionFragment>().single().view!!.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { items.findViewHolderForAdapterPosition(0) != null })
        val sent = NIMClient.getSentMessages().size
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppRun.settle { sentSince(sent).any { it.msgType == CustomImAttachment.call } })
        // Hanging up is barred for the first two seconds; the heartbeat ticks in real time, every two seconds from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // A limit of 3000 ms leaves room for the real-time heartbeat's tick.
        assertTrue(AppRun.settle(3000) { sentSince(sent).any { it.msgType == CustomImAttachment.heartBeat } })
        // While the call is unanswered, back cancels it rather than leaving the screen: loChat
        // hides and a hang-up with callState 2 is sent.
        aty.onBackPressed()
        assertTrue(!shown(aty, R.id.loChat))
        assertEquals(2, json(sentSince(sent).last { it.msgType == CustomImAttachment.hangUp }.content!!)["callState"].asInt)
        val cancelled = NIMClient.getSentMessages().size
        // 2500 ms is longer than one two-second heartbeat period, so a heartbeat still scheduled
        // would show up in sentSince.
        AppRun.settle(2500)
        assertTrue(sentSince(cancelled).none { it.msgType == CustomImAttachment.heartBeat })
    }
}
