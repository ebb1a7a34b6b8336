package com.quavaren.ajzxdoc.http

import android.app.Application
import backend.Backend
import com.quavaren.ajzxdoc.http.url.WechatLoginConvert
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The app's envelope converter reads the backend's answers into BaseResponse<LoginBean.Data>. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvelopeConvertTest {
    private val backend = Backend.start(File(javaClass.getResource("/backend/envelope")!!.toURI()))

    @After
    fun stop() = backend.stop()

    private fun fetch(path: String) =
        WechatLoginConvert().convertResponse(OkHttpClient().newCall(Request.Builder().url(backend.url() + path).build()).execute())!!

    @Test
    fun successAndFailureEnvelopes() {
        val ok = fetch("login")
        assertEquals(200, ok.code)
        assertEquals("d-7", ok.data?.doctorId)
        assertEquals("rt-1", ok.data?.refreshToken)

        val refused = fetch("refused")
        assertEquals(45009, refused.code)
        assertEquals("请绑定手机号", refused.message)
        assertEquals("d-8", refused.data?.doctorId)

        val unknown = fetch("nothing/here")
        assertEquals(200, unknown.code)
        assertNull(unknown.data)
    }
}
