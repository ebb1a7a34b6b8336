package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.OnlineMessageListAdp
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.netease.nimlib.sdk.NIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Online consultation chat: opening a consult and sending a text. */
@RunWith(RobolectricTestRunner::class)
class OnlineChatTest {
    private fun open(folder: String): OnlineChatAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        SPUtil.saveToken("tok")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), OnlineChatAty::class.java).putExtra("consultId", "c1")
        val aty = Robolectric.buildActivity(OnlineChatAty::class.java, intent).setup().get()
        AppRun.settle { rows(aty).any { it.messageType == OnlineMessageBean.IllFile } }
        return aty
    }

    private fun rows(aty: OnlineChatAty) = (aty.findViewById<RecyclerView>(R.id.listView).adapter as OnlineMessageListAdp).data

    /** The consult and its history load; a typed text goes out over IM to the consult's team. */
    @Test
    fun consultLoadsAndATextIsSent() {
        val aty = open("online-chat")
        assertTrue(rows(aty).any { it.messageType == OnlineMessageBean.IllFile })
        assertTrue(rows(aty).any { it.content == "医生你好" })
        aty.findViewById<EditText>(R.id.edit_text).setText("请多喝水")
        aty.findViewById<View>(R.id.emotion_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = NIMClient.getSentMessages().last()
        assertEquals("team1", sent.sessionId)
        assertEquals("请多喝水", (sent.attachment as CustomImAttachment).content)
    }
}
