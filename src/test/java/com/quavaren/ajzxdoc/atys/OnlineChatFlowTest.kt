/*
 * Runs OnlineChatAty through the doctor's consult actions, each test with its own folder: taking,
 * losing and refusing the order, ending, leaving word, the evaluation row, a failed picture and
 * incoming IM messages. open() saves a logged-in doctor and token, grants audio and storage
 * permissions, and waits for the IllFile row, so every test starts in a loaded room. The helpers
 * read the newest dialog, count backend requests by path suffix and read the last sent IM
 * attachment's type. Tests compare these with the rows in aty.datas.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.*
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.dialog.*
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The online consult's actions: take the order, refuse, end it, leave word, the evaluation, and IM messages coming in. */
@RunWith(RobolectricTestRunner::class)
class OnlineChatFlowTest {
    @get:Rule val ends = AppRun.Ends()
    private fun open(folder: String): OnlineChatAty {
        AppRun.start(folder)
        // These are saved before buildActivity(...).setup(), so they are already in place when the
        // activity is created.
        SPUtil.saveIsLogin(true); SPUtil.saveDocId("d1"); SPUtil.saveToken("tok")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // also asserts loaded at once, so a room that never shows its IllFile row fails inside
        // open() rather than in the test body.
        return Robolectric.buildActivity(OnlineChatAty::class.java, Intent().putExtra("consultId", "c1")).setup().get().also { assertTrue(loaded(it)) }
    }

    /**
     * The IllFile row marks the history as loaded, and settle re-evaluates the condition until it
     * holds.
     */
    private fun loaded(aty: OnlineChatAty) = AppRun.settle { aty.datas.any { it.messageType == OnlineMessageBean.IllFile } }
    private fun text(aty: Activity, id: Int) = aty.findViewById<TextView>(id).text.toString()
    /**
     * ScreenUi.idle after each click lets the dialogs and posted work from that click appear
     * before the next lookup.
     */
    private fun click(v: View) { v.performClick(); ScreenUi.idle() }
    /**
     * last() takes the newest CommonDialog, which after a chain of dialogs is the one just opened.
     * It throws if none is shown.
     */
    private fun commonDialog() = ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last()
    private fun dialogText(id: Int) = commonDialog().findViewById<TextView>(id).text.toString()
    /**
     * Matching is by suffix, so every request whose path ends with pathEnd counts, whatever its
     * prefix.
     */
    private fun count(pathEnd: String) = AppRun.backend.requests().count { it.path.endsWith(pathEnd) }
    /**
     * The newest sent message's attachment is cast, so this fails if that message does not carry a
     * CustomImAttachment.
     */
    private fun lastSentType() = (NIMClient.getSentMessages().last().attachment as CustomImAttachment).msgType
    /** NoDoubleListener drops a second click on the same view within a second. */
    private fun nextSecond() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)).also { Thread.sleep(1100) }

    @Test
    fun takeOrderThenRefuseWithReason() {
        val aty = open("online-chat-wait")
        assertEquals("待回复", text(aty, R.id.tvChatStatus))
        click(aty.findViewById(R.id.btConfirmReply))
        assertTrue(AppRun.settle { ScreenUi.shownDialogs().any { it is TakeSucessDialog } })
        assertEquals("c1", ScreenUi.body("doctorGrabOrder")["consultId"].asString)
        // A count of 2 means one getDoctorConsult at open and one reload after the grab. loaded
        // then confirms the history is back.
        assertTrue(AppRun.settle { count("getDoctorConsult") == 2 } && loaded(aty))
        click(aty.findViewById(R.id.btOpration))
        assertEquals("是否拒绝该咨询？", dialogText(R.id.tvTitle))
        // Confirming the question opens a RefuseDialog, taken below as the newest one shown.
        click(commonDialog().findViewById(R.id.btCommit))
        val refuse = ScreenUi.shownDialogs().filterIsInstance<RefuseDialog>().last()
        // 确定 stays off until a reason is ticked.
        assertFalse(refuse.findViewById<View>(R.id.btCommit).isClickable)
        click(refuse.findViewById(R.id.cb2))
        assertTrue(refuse.findViewById<View>(R.id.btCommit).isClickable)
        refuse.findViewById<EditText>(R.id.etReason).setText("请线下就诊")
        click(refuse.findViewById(R.id.btCommit))
        assertTrue(AppRun.settle { !refuse.isShowing })
        // The ticked cb2 reason and the typed text are joined with a comma into refuse: "不是医学问题" +
        // "," + "请线下就诊".
        assertEquals("不是医学问题,请线下就诊", ScreenUi.body("doctorRefuseConsult")["refuse"].asString)
        // The refusal adds a REFUSE row with that reason and sends the same type over IM. It also
        // sets the status to 已拒绝 and hides the take button.
        assertEquals(listOf(OnlineMessageBean.REFUSE, "不是医学问题,请线下就诊", CustomImAttachment.REFUSE, "已拒绝", View.GONE),
            listOf(aty.datas.last().messageType, aty.datas.last().content, lastSentType(), text(aty, R.id.tvChatStatus), aty.findViewById<View>(R.id.btConfirmReply).visibility))
    }

    /** A lost take order (role 2): the code's notice, and the room reloads once it is closed. */
    @Test
    fun takeOrderLostToAnotherDoctor() {
        val aty = open("online-chat-grabbed")
        click(aty.findViewById(R.id.btConfirmReply))
        assertTrue(AppRun.settle { ScreenUi.shownDialogs().any { it is CommonDialog } })
        // The count is still 1 here: the lost grab does not reload the room until its notice is
        // closed.
        assertEquals(listOf("您的抢单回复失败，该咨询已被其他医生回复，但您仍可主动回复患者", 1), listOf(dialogText(R.id.dialogDes), count("getDoctorConsult")))
        click(commonDialog().findViewById(R.id.btCommit))
        // Closing the notice triggers the second getDoctorConsult.
        assertTrue(AppRun.settle { count("getDoctorConsult") == 2 })
    }

    /**
     * Builds an incoming Team custom text. In the tests below, role 1 is listed as recText and
     * role 2 as sendText.
     */
    private fun message(team: String, role: Int, text: String) = MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team,
        CustomImAttachment().apply { msgType = CustomImAttachment.TEXT; content = text; senderRole = role }).apply { direct = MsgDirectionEnum.In }
    /**
     * ScreenUi.idle lets main-looper work posted by the delivery run before the assertions.
     */
    private fun receive(team: String, role: Int, text: String) = NIMClient.receive(message(team, role, text)).also { ScreenUi.idle() }

    /** IM messages of this team are listed (others ignored); in a trial consult each patient message uses a free one. */
    @Test
    fun incomingMessagesAndTrialCount() {
        val aty = open("online-chat-wait")
        assertEquals("患者前2条消息免费", text(aty, R.id.tvStatusDes))
        // team9 is not this consult's team, so its message must not be listed.
        receive("team9", 1, "别的会话")
        // The trial header starts at two free messages, and this first patient message leaves one.
        receive("team1", 1, "还在咳")
        assertFalse(aty.datas.any { it.content == "别的会话" })
        assertEquals(listOf(OnlineMessageBean.recText, "还在咳", "患者还能免费发1条"), listOf(aty.datas.last().messageType, aty.datas.last().content, text(aty, R.id.tvStatusDes)))
        receive("team1", 2, "多喝水")
        // A role 2 message is shown as sendText and leaves the patient's free count unchanged.
        assertEquals(listOf(OnlineMessageBean.sendText, "患者还能免费发1条"), listOf(aty.datas.last().messageType, text(aty, R.id.tvStatusDes)))
        receive("team1", 1, "好的")
        // The second patient message uses up the trial, and btOpration is hidden at that point.
        assertEquals(listOf("患者免费消息已用完", View.GONE), listOf(text(aty, R.id.tvStatusDes), aty.findViewById<View>(R.id.btOpration).visibility))
    }

    /** One IM delivery holding another team's message and then this team's: the second is still listed. */
    @Test
    fun batchWithAnotherTeamsMessage() {
        val aty = open("online-chat-wait")
        // Both messages come in one receive call with the foreign one first. Skipping it must not
        // drop the rest of the batch.
        NIMClient.receive(message("team9", 1, "别的会话"), message("team1", 1, "还在咳"))
        ScreenUi.idle()
        assertEquals("还在咳", aty.datas.last().content)
    }

    /** The evaluation row opens the comment; ending asks the leave-word question, then the doctor can leave word. */
    @Test
    fun evaluationEndAndLeaveWord() {
        val aty = open("online-chat-going")
        // The Eva row's index is taken from aty.datas, so the list's positions must match datas.
        click(ScreenUi.row<View>(aty.findViewById(R.id.listView), aty.datas.indexOfFirst { it.messageType == OnlineMessageBean.Eva }))
        assertEquals("很耐心", ScreenUi.shownDialogs().filterIsInstance<EvaluateDialog>().last().findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("进行中", text(aty, R.id.tvChatStatus))
        click(aty.findViewById(R.id.btOpration))
        // endsWith leaves the start of the description free and checks only the leave-word
        // question at its end.
        assertTrue(dialogText(R.id.dialogDes).endsWith("患者留言处理未完成,是否结束对话?"))
        click(commonDialog().findViewById(R.id.btCommit))
        assertTrue(AppRun.settle { aty.datas.last().messageType == OnlineMessageBean.FINISH })
        // Ending sends doctorOverConsult for c1 and a FINISH attachment over IM. It sets the
        // status to 已结束 and turns btOpration into 留言.
        assertEquals(listOf("c1", CustomImAttachment.FINISH, "已结束", "留言"), listOf(ScreenUi.body("doctorOverConsult")["consultId"].asString, lastSentType(), text(aty, R.id.tvChatStatus), text(aty, R.id.btOpration)))
        click(aty.findViewById(R.id.btOpration))
        // After finishing, the same button opens a CommonDialog asking for the reply text.
        assertEquals("请输入回复内容", dialogText(R.id.tvTitle))
        commonDialog().findViewById<EditText>(R.id.etInput).setText("按时复诊")
        click(commonDialog().findViewById(R.id.btCommit))
        assertTrue(AppRun.settle { ScreenUi.toast() == "留言成功" })
        assertEquals("按时复诊", ScreenUi.body("consult/leaveMessage")["message"].asString)
    }

    /** A picture that failed to go out is not resent once the consult is finished: the refusal, and no resend question. */
    @Test
    fun noResendAfterFinishing() {
        val aty = open("online-chat-going")
        // gone.jpg does not exist, so the upload fails. The test waits up to 10000 ms for sendTag
        // 3, the state the resend tag is shown for.
        EventBus.getDefault().post(PhotosEvent().apply { photos = arrayListOf(File("gone.jpg").absolutePath) })
        // The row is taken right after posting, so it is the picture's row before anything else is
        // appended.
        val failed = aty.datas.last()
        assertTrue(AppRun.settle(10000) { failed.sendTag == 3 })
        click(aty.findViewById(R.id.btOpration))
        click(commonDialog().findViewById(R.id.btCommit))
        assertTrue(AppRun.settle { aty.datas.last().messageType == OnlineMessageBean.FINISH })
        // After FINISH, tapping the failed row's tvSendTag gives a toast instead of the resend
        // CommonDialog.
        click(ScreenUi.row(aty.findViewById(R.id.listView), aty.datas.indexOf(failed), R.id.tvSendTag))
        assertEquals("咨询已结束，不能重发消息", ScreenUi.toast())
        assertTrue(ScreenUi.shownDialogs().none { it is CommonDialog })
    }

    /** An in-progress consult with no time left starts no countdown: the room is asked for once, not reloaded over and over. */
    @Test
    fun noTimeLeftLoadsTheRoomOnce() {
        open("online-chat-no-time")
        // Waits 3000 ms with no condition. Any repeated reload in that window would raise the
        // count above 1.
        AppRun.settle(3000)
        assertEquals(1, count("getDoctorConsult"))
    }

    /** A timed-out consult leaves word on ToLiuyanAty: it lists the leave messages, refuses an empty one, sends one. */
    @Test
    fun timeoutLeaveWordScreen() {
        val aty = open("online-chat-timeout")
        assertEquals(listOf("已超时", "留言"), listOf(text(aty, R.id.tvChatStatus), text(aty, R.id.btOpration)))
        // The history, asked for with the room, ends in the timed-out row.
        assertEquals(OnlineMessageBean.outTime, aty.datas.last().messageType)
        click(aty.findViewById(R.id.btOpration))
        // The leave-word screen is started for a result, with ChangeStatus as the request code.
        val started = shadowOf(aty).nextStartedActivityForResult
        assertEquals(listOf(ToLiuyanAty::class.java.name, ChangeStatus, "c1"), listOf(started.intent.component!!.className, started.requestCode, started.intent.getStringExtra("consultId")))
        // The captured intent is replayed into a new ToLiuyanAty, so that screen sees the same
        // consultId extra.
        val leave = Robolectric.buildActivity(ToLiuyanAty::class.java, started.intent).setup().get()
        val list = leave.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 1 })
        assertTrue(AppRun.backend.last("getLeaveMessageList")!!.query.contains("consultId=c1"))
        assertTrue(ScreenUi.texts(ScreenUi.row(list, 0)).contains("医生我还想问"))
        click(leave.findViewById(R.id.btLeaveWord))
        // An empty word gives a toast and sends no leaveMessage request, which is why last returns
        // null.
        assertEquals(listOf("请输入留言内容", null), listOf(ScreenUi.toast(), AppRun.backend.last("consult/leaveMessage")))
        leave.findViewById<EditText>(R.id.etWord).setText("已看到")
        // Without this wait, the second tap on btLeaveWord would fall within a second of the first
        // and be dropped.
        nextSecond()
        click(leave.findViewById(R.id.btLeaveWord))
        assertTrue(AppRun.settle { ScreenUi.toast() == "留言成功" })
        // Success sets RESULT_OK for the chat and reloads the list, so getLeaveMessageList reaches
        // two requests below.
        assertEquals(listOf("已看到", Activity.RESULT_OK), listOf(ScreenUi.body("consult/leaveMessage")["message"].asString, shadowOf(leave).resultCode))
        assertTrue(AppRun.settle { count("getLeaveMessageList") == 2 })
    }
}
