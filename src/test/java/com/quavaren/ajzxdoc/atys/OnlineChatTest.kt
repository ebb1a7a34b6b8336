package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.OnlineMessageListAdp
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun explore() {
        val aty = open("online-chat")
        println("ROWS " + rows(aty).map { "${it.messageType}:${it.content}" })
        println("REQS " + AppRun.backend.requests().joinToString("\n"))
        println("STATUS " + aty.findViewById<TextView>(R.id.tvChatStatus).text)
        assertTrue(true)
    }
}
