/*
 * Logs the doctor into the NetEase IM service in two asynchronous stages: it fetches an IM token
 * from the backend, then hands it to the SDK's AuthService. Each stage and outcome is reported to
 * ErrorUtil under the caller's ErrEnum. The account id is read from SPUtil.docId at each step.
 */
package com.quavaren.ajzxdoc.utils.imutil

import android.content.Context
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.response.ImSessionBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

object IMUtil {
    /**
     * isRefresh is passed through to Api.imToken and also marks this call as the one retry.
     */
    fun login(c: Context, typeEnum: ErrEnum, isRefresh:Boolean = false) {
        ErrorUtil.report(SPUtil.docId + "开始获取token", typeEnum)
        // Because of the ?., nothing is subscribed and no login happens if imToken returns null.
        Api.imToken(isRefresh)?.subscribe(object : CustomAction<ImSessionBean>(c) {
            override fun httpSuccess(t: ImSessionBean?) {
                // The account is "1-" followed by docId, so docId 42 logs in as "1-42". A missing
                // token is sent as an empty string.
                NIMClient.getService(AuthService::class.java)
                    .login(
                        LoginInfo(
                            "1" + "-" + SPUtil.docId,
                            t?.imToken ?: ""
                        )
                    ).setCallback(object : RequestCallback<LoginInfo?> {
                        override fun onSuccess(param: LoginInfo?) {
                            logs("IM登录成功${SPUtil.docId}", "聊天")
                            ErrorUtil.report(SPUtil.docId + "IM登录成功", typeEnum)
                        }

                        override fun onFailed(code: Int) {
                            logs("IM登录失败-重新登录", "聊天")
                            ErrorUtil.report(SPUtil.docId + "IM登录失败-重新登录", typeEnum)
                            // A failure on a first attempt starts over once from the token fetch
                            // with a refreshed token; a refreshed attempt does not start over.
                            if (!isRefresh) login(c,typeEnum,true)
                        }

                        override fun onException(exception: Throwable?) {
                            Toast(exception?.message + "群组登录异常")
                            ErrorUtil.report(
                                SPUtil.docId + "-群组登录异常=" + exception?.message + '-' + exception?.localizedMessage,
                                typeEnum
                            )
                            exception?.printStackTrace()
                            // This is the same single retry as in onFailed, so an exception on the
                            // refreshed attempt only shows a toast and reports it.
                            if (!isRefresh) login(c,typeEnum,true)
                        }
                    })
            }

        })
    }
}
