/*
 * Tests the follow-up chat screen ChatAty opened on plan p1. History loads into aty.datas, a typed
 * text leaves as a custom IM message on the team session, and an incoming team message is shown
 * and answered with a receipt. texts() lays the list out tall so every row is a child, then reads
 * the message text of each row that has one. The second test delivers one batch with another
 * team's message before this team's, and the last shown text must be this team's.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Follow-up team chat: the room and its history load, a text goes out over IM, a patient's message comes in. */
@RunWith(RobolectricTestRunner::class)
class FollowChatTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Login and the doctor id are stored before the screen is built.
     */
    private fun open(folder: String): ChatAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        val intent = Intent().putExtra("planId", "p1")
        return Robolectric.buildActivity(ChatAty::class.java, intent).setup().get()
    }

    private fun texts(aty: ChatAty): List<String> {
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        // A 20000-pixel height leaves every row attached, so childCount covers all messages; rows
        // without tvMsg are skipped.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvMsg)?.text?.toString() }
    }

    @Test
    fun roomLoadsSendsAndReceives() {
        val aty = open("follow-chat")
        // A received text in datas marks the history as loaded.
        assertTrue(AppRun.settle { aty.datas.any { it.messageType == RemoteMessageBean.RecText } })
        // The plan id goes out as followupId.
        assertEquals("p1", AppRun.backend.last("followup/msgPageInfo").query.substringAfter("followupId="))
        assertEquals("张三", aty.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("沟通中", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("请上传报告", "医生您好"), texts(aty))

        aty.findViewById<EditText>(R.id.edit_text).setText("下周复查")
        aty.findViewById<TextView>(R.id.emotion_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = NIMClient.getSentMessages().last()
        // t1 is the team session taken from the loaded room data.
        assertEquals("t1", sent.sessionId)
        assertEquals("下周复查", (sent.attachment as CustomImAttachment).content)
        assertEquals(2, aty.datas.last().sendTag)

        val msg = MessageBuilder.createCustomMessage("t1", SessionTypeEnum.Team,
            CustomImAttachment().apply { msgType = CustomImAttachment.TEXT; content = "好的" })
        // Marked incoming, as a message from the other side would be.
        msg.direct = MsgDirectionEnum.In
        NIMClient.receive(msg)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("好的", texts(aty).last())
        // The incoming message was answered with a receipt.
        assertTrue(NIMClient.getSentReceipts().contains(msg))
    }

    /** One IM delivery holding another team's message and then this team's: the second is still shown. */
    @Test
    fun batchWithAnotherTeamsMessage() {
        val aty = open("follow-chat")
        assertTrue(AppRun.settle { aty.datas.any { it.messageType == RemoteMessageBean.RecText } })
        fun text(team: String, content: String) = MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team,
            CustomImAttachment().apply { msgType = CustomImAttachment.TEXT; this.content = content }).apply { direct = MsgDirectionEnum.In }
        // Both messages arrive in one receive call, the foreign one first.
        NIMClient.receive(text("t9", "别的会话"), text("t1", "好的"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("好的", texts(aty).last())
    }
}
