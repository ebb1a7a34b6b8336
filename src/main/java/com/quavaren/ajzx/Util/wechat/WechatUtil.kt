/*
 * Starts a WeChat login through the open SDK and keeps login callbacks keyed by the class name of
 * the Context that registered them.
 */
package com.quavaren.ajzx.Util.wechat

import android.content.Context
import com.quavaren.ajzx.ktbean.WechatUserInfoBean
import com.quavaren.ajzxdoc.Constant
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUtil {

    private var api: IWXAPI? = null
    val callBacks = HashMap<String, LoginCallback>()

    fun login(c: Context) {
        if (api == null)
            // The API object is created on the first login and reused by later calls.
            api = WXAPIFactory.createWXAPI(c, Constant.WXAPPID)
        val req = SendAuth.Req().also {
            it.scope = "snsapi_userinfo"
            it.state = "wechat_sdk_demo_test"
        }
        api?.sendReq(req)
    }

    fun registeCallback(c: Context, callback: LoginCallback) {
        // There is one entry per class name, so a second registration from the same activity class
        // replaces the first.
        callBacks.put(c.javaClass.name, callback)
    }

    fun unReghister(c: Context) {
        callBacks.remove(c.javaClass.name)
    }

    interface LoginCallback {
        fun loginCallBack(wechatUserInfoBean: WechatUserInfoBean)
    }
}
