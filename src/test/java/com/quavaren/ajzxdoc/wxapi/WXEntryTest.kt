package com.quavaren.ajzxdoc.wxapi

import android.content.Intent
import com.quavaren.ajzx.Util.wechat.WechatUtil
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzx.ktbean.WechatUserInfoBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * WeChat's auth response: the code is exchanged for a token, the token for the user's profile, and the profile goes
 * to every registered login callback. The two WeChat API addresses (UrlPaths' settings) point at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryTest {
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun authResponseReachesTheLoginCallbacks() {
        AppRun.start("wechat")
        UrlPaths.wechatLoginAuth = AppRun.backend.url() + "sns/oauth2/access_token"
        UrlPaths.weChatUserInfo = AppRun.backend.url() + "sns/userinfo"
        var got: WechatUserInfoBean? = null
        WechatUtil.callBacks["test"] = object : WechatUtil.LoginCallback {
            override fun loginCallBack(wechatUserInfoBean: WechatUserInfoBean) { got = wechatUserInfoBean }
        }
        val aty = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).create().get()
        aty.onResp(SendAuth.Resp().apply { code = "c1" })
        assertTrue(AppRun.settle { got != null })
        assertEquals("c1", AppRun.backend.last("sns/oauth2/access_token")!!.query.substringAfter("code=").substringBefore("&"))
        assertEquals("wx-token", AppRun.backend.last("sns/userinfo")!!.query.substringAfter("access_token=").substringBefore("&"))
        assertEquals("u1", got!!.unionid)
        assertTrue(aty.isFinishing)
        WechatUtil.callBacks.remove("test")
    }
}
