/*
 * Short-lived activity that receives WeChat SDK callbacks and, for login responses, turns the
 * returned authorization code into user info. The IWXAPI created in onCreate routes both the
 * launching intent and any later intent to onResp. A login response goes through toJsonStr and
 * toBean into WxAuthBean, and its code is exchanged for an access token and openid. The user-info
 * result is then pushed to every listener in WechatUtil.callBacks. The activity finishes right
 * after starting the request, so the network chain runs on after it closes.
 */
package com.quavaren.ajzxdoc.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quavaren.ajzx.Util.wechat.WechatUtil
import com.quavaren.ajzx.ktbean.WechatUserInfoBean
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.WxAuthBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.toJsonStr
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api:IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_wxentry)

        api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID)
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns the newest delivery.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }


    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == 1) {//微信登录回调
            val bean: WxAuthBean? = resp.toJsonStr().toBean(WxAuthBean::class.java)
            // A missing code becomes an empty string, and the request is still sent.
            Api.weChatLoginAuth(Constant.WXAPPID,Constant.WXSERCRET,bean?.code?:"","authorization_code")
                ?.flatMap { t ->
                    Api.weChatUserInfo(t.access_token?:"",t.openid?:"") }
                ?.subscribe(object : Observer<WechatUserInfoBean>{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: WechatUserInfoBean) {
                        // Every registered listener receives the same bean.
                        for (key in WechatUtil.callBacks.keys){
                            WechatUtil.callBacks[key]?.loginCallBack(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        logs("出错"+e.message.toString(),"微信")
                    }

                    override fun onComplete() {

                    }
                })
        }
        // Runs for every response type, not only for login.
        finish()
    }
}
