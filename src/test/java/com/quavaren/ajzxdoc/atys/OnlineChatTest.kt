package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.adapter.OnlineMessageListAdp
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** Online consultation chat: opening a consult, sending a text, pictures and a voice clip, recalling, and the rows IM brings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp") // a phone's screen: the open voice panel fits below the chat's bars
class OnlineChatTest {
    @get:Rule val ends = AppRun.Ends()
    private lateinit var controller: ActivityController<OnlineChatAty>

    private fun open(folder: String): OnlineChatAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        SPUtil.saveToken("tok")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), OnlineChatAty::class.java).putExtra("consultId", "c1")
        controller = Robolectric.buildActivity(OnlineChatAty::class.java, intent).setup()
        val aty = controller.get()
        AppRun.settle { rows(aty).any { it.messageType == OnlineMessageBean.IllFile } }
        return aty
    }

    private fun rows(aty: OnlineChatAty) = (aty.findViewById<RecyclerView>(R.id.listView).adapter as OnlineMessageListAdp).data

    private fun <T : View> row(aty: OnlineChatAty, bean: OnlineMessageBean, id: Int = View.NO_ID): T =
        ScreenUi.row(aty.findViewById(R.id.listView), rows(aty).indexOf(bean), id)

    private fun sent(type: Int) = NIMClient.getSentMessages().map { it.attachment as CustomImAttachment }.lastOrNull { it.msgType == type }

    /** The consult and its history load; a typed text goes out over IM to the consult's team. */
    @Test
    fun consultLoadsAndATextIsSent() {
        val aty = open("online-chat")
        val ill = rows(aty).single { it.messageType == OnlineMessageBean.IllFile }
        assertEquals("服务提示(付费咨询)", row<View>(aty, ill, R.id.hintTitle).let { (it as TextView).text.toString() })
        assertTrue(rows(aty).any { it.content == "医生你好" })
        aty.findViewById<EditText>(R.id.edit_text).setText("请多喝水")
        aty.findViewById<View>(R.id.emotion_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = NIMClient.getSentMessages().last()
        assertEquals("team1", sent.sessionId)
        assertEquals("请多喝水", (sent.attachment as CustomImAttachment).content)
        // The action bar below the list takes taps: 提醒 opens the complaint page.
        ScreenUi.tap(aty.findViewById(R.id.btTx))
        assertEquals(WebAty::class.java.name, shadowOf(aty).nextStartedActivity.component?.className)
    }

    /** Once delivered, a text can be recalled: after asking, the recall goes over IM naming the text's server id. */
    @Test
    fun aSentTextIsRecalled() {
        val aty = open("online-chat")
        aty.findViewById<EditText>(R.id.edit_text).setText("请多喝水")
        aty.findViewById<View>(R.id.emotion_send).performClick()
        val text = NIMClient.getSentMessages().last()
        val bean = rows(aty).last { it.content == "请多喝水" }
        assertTrue(AppRun.settle { bean.upProgress == 100 })
        val recall = row<View>(aty, bean, R.id.btUnSend)
        assertEquals(View.VISIBLE, recall.visibility)
        recall.performClick()
        ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last().findViewById<View>(R.id.btCommit).performClick()
        assertEquals(text.serverId.toString(), sent(CustomImAttachment.UNSEND)!!.targetServerId)
        assertEquals(OnlineMessageBean.unsend, bean.messageType)
    }

    /** Pictures go to storage first; the IM message carries the object's key. A failed upload marks the row, which offers the resend. */
    @Test
    fun picturesGoOutThroughStorage() {
        val aty = open("online-chat")
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        EventBus.getDefault().post(PhotosEvent().apply { photos = arrayListOf(photo.path) })
        assertTrue(AppRun.settle(10000) { sent(CustomImAttachment.IMG) != null })
        assertEquals(listOf("chat/1.jpg"), sent(CustomImAttachment.IMG)!!.sourceFileUrls)
        assertArrayEquals(photo.readBytes(), URL(AppRun.backend.url() + "bucket-a/chat/1.jpg").readBytes())

        EventBus.getDefault().post(PhotosEvent().apply { photos = arrayListOf(File(photo.parent, "gone.jpg").path) })
        val failed = rows(aty).last()
        assertTrue(AppRun.settle(10000) { failed.sendTag == 3 })
        val tag = row<View>(aty, failed, R.id.tvSendTag)
        assertEquals(View.VISIBLE, tag.visibility)
        tag.performClick()
        assertEquals("是否重新发送该消息？", ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last().findViewById<TextView>(R.id.tvTitle).text.toString().trim())
    }

    /** A clip held on the voice button is recorded, sent to storage, and goes out over IM with its signed address. */
    @Test
    fun aVoiceMessageGoesOutThroughStorage() {
        val aty = open("online-chat")
        ScreenUi.tap(aty.findViewById(R.id.emotion_voice))
        ScreenUi.holdVoiceButton(aty)
        // Robolectric's recorder writes no sound: the clip's bytes are put where it recorded.
        val clip = byteArrayOf(35, 33, 65, 77, 82, 10, 7)
        File(aty.voiceManager.voiceFile!!).writeBytes(clip)
        ScreenUi.tap(aty.findViewById(R.id.btSendVoice))
        assertTrue(AppRun.settle(10000) { sent(CustomImAttachment.VOICE) != null })
        val voice = sent(CustomImAttachment.VOICE)!!
        assertEquals(2, voice.voiceTime)
        assertArrayEquals(clip, URL(voice.voiceUrl).readBytes())
    }

    /** The patient's real-name answer comes in as its own row; a failed suggestion in the history shows its reason. */
    @Test
    fun realNameAnswerAndFailedSuggestionRows() {
        val aty = open("online-chat")
        NIMClient.receive(MessageBuilder.createCustomMessage("team1", SessionTypeEnum.Team,
            CustomImAttachment().apply { msgType = CustomImAttachment.realed; senderRole = 1 }).apply { direct = MsgDirectionEnum.In })
        ScreenUi.idle()
        val realed = rows(aty).last()
        assertEquals(OnlineMessageBean.realed, realed.messageType)
        assertTrue(ScreenUi.texts(row(aty, realed)).contains("患者已完成实名认证"))
        row<View>(aty, rows(aty).single { it.messageType == OnlineMessageBean.suggFail }).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("资料不全", pop.contentView.findViewById<TextView>(R.id.itemDes).text.toString())
    }

    /** Recreated (a rotation) with the common phrases open, the chat comes back with its input panels restored. */
    @Test
    fun theChatIsRecreatedWithThePhrasesOpen() {
        val aty = open("online-chat")
        ScreenUi.tap(aty.findViewById(R.id.btRegular))
        val again = controller.recreate().get()
        ScreenUi.idle()
        assertTrue(again.supportFragmentManager.fragments.any { it is ChatRegularFragment })
    }
}
