/*
 * Sends one real app request, the OSS bucket lookup started when WaitAty is set up, through three
 * backend folders: success, a 403 that forces a token refresh, and a failure code. open saves
 * token tok-1 and refresh token rt-1 before the activity starts, so the first request already
 * carries them. The tests read the recorded aliYunOss/generateObjectKey requests, Constant.bucket
 * (filled only by a successful answer), the saved tokens and the latest toast.
 */
package com.quavaren.ajzxdoc.http

import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.WaitAty
import com.quavaren.ajzxdoc.http.interceptor.TokenInterceptor
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A request as the app makes it (BaseAty.onResume asks Api.ossBucket for the OSS bucket): through
 * OkGo, the header and token interceptors, JsonConvert and CustomAction, to the backend and back.
 */
@RunWith(RobolectricTestRunner::class)
class RequestPathTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Both values are static and outlive a test, so they are reset before each one: the bucket
     * must start empty for the waits on it, and the refresh time must not carry over from a
     * previous test.
     */
    @Before
    fun emptyBucket() {
        Constant.bucket = ""
        TokenInterceptor.LAST_REFRESH_TIME = 0
    }

    private fun open(folder: String) {
        AppRun.start(folder)
        SPUtil.saveToken("tok-1")
        SPUtil.saveRefreshToken("rt-1")
        Robolectric.buildActivity(WaitAty::class.java).setup()
    }

    private fun bucketRequests() = AppRun.backend.requests().filter { it.path.endsWith("aliYunOss/generateObjectKey") }

    @Test
    fun successDeliversTheDataWithTheHeaders() {
        open("request-ok")
        assertTrue(AppRun.settle { Constant.bucket.isNotEmpty() })
        assertEquals("bucket-a", Constant.bucket)
        val request = bucketRequests().single()
        // The header names are lower-case because the backend stores them that way; the token goes
        // in authorization unchanged.
        assertEquals("tok-1", request.headers["authorization"])
        assertEquals("v20", request.headers["apiversion"])
        assertEquals("fileName=1.txt", request.query)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        open("request-403")
        // Two bucket requests mean the first attempt and the retry made after the refresh.
        assertTrue(AppRun.settle { bucketRequests().size == 2 })
        val refresh = AppRun.backend.last("api/app-doctor/refreshToken")
        // The refresh call posts a JSON body holding the saved refresh token.
        assertEquals("rt-1", com.google.gson.JsonParser.parseString(refresh.body).asJsonObject["refreshToken"].asString)
        // The retry carries the new token, and both new tokens are saved.
        assertEquals("tok-2", bucketRequests()[1].headers["authorization"])
        assertEquals("tok-2", SPUtil.getToken())
        assertEquals("rt-2", SPUtil.refreshToken)
    }

    @Test
    fun failureCodeReachesHttpErro() {
        open("request-fail")
        assertTrue(AppRun.settle { ShadowToast.getLatestToast() != null })
        // The toast uses a custom view, so the message is read from its toastContent text.
        assertEquals("服务繁忙", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
        // A failure leaves the bucket unset.
        assertEquals("", Constant.bucket)
    }
}
