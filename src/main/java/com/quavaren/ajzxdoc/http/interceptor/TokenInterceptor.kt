/*
 * Lets each request run, then reads a copy of the JSON body; on server code 403 it refreshes the
 * tokens and resends the request once with the new Authorization header. Requests whose tag
 * contains -downLoadApk are returned unread. Refreshes are throttled by a shared timestamp,
 * rechecked under a lock. Any parse or refresh error is logged and the first response returned.
 */
package com.quavaren.ajzxdoc.http.interceptor

import com.google.gson.Gson
import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.utils.SPUtil
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    companion object {
        /**
         * Epoch seconds of the last refresh attempt, shared by all instances; SPACE_TIME is the
         * minimum gap in seconds.
         */
        var LAST_REFRESH_TIME = 0
        var SPACE_TIME = 5
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        var baseResponse: BaseResponse<*>? = null
        val s=chain.request().tag().toString()
        if (s.contains("-downLoadApk")) return response
        try {
            val source = response.body()!!.source()
            //请求整个响应正文字符串
            source.request(Long.MAX_VALUE)
            // Reading a clone leaves the buffered body intact, so the returned response can still
            // be consumed.
            val buffer = source.buffer()
            val charset = Charset.forName("UTF-8")
            //复制response缓冲流。
            val bodyString = buffer.clone().readString(charset)
            //使用gson将response缓冲流转成你的数据Bean
            baseResponse = Gson().fromJson(bodyString, BaseResponse::class.java)
            val code=baseResponse?.code
            if(code==403){
                //access_token过期，请求刷新token
                refreshToken()
                //使用新的access_token重新请求
                val mBuilder=chain.request().newBuilder()
                var newRequest=mBuilder.removeHeader("Authorization")
                    .addHeader("Authorization",SPUtil.getToken() ?: "null")
                    .build()
                // The first response is closed before the retry so its connection is released.
                response.close()
                return chain.proceed(newRequest)
            }
        } catch (e: Exception) {
            logs("出错" + e.message, "请求")
            e.printStackTrace()
        }
        return response
    }

    @Throws(IOException::class)
    fun refreshToken() {
        // Example: last refresh at 1000 and now 1004 gives 4, not above 5, so no refresh happens.
        if (System.currentTimeMillis() / 1000 - LAST_REFRESH_TIME > SPACE_TIME) {
            getToken()
        }
    }

    @Throws(IOException::class)
    private fun getToken() {
        synchronized(this) {
            if (System.currentTimeMillis() / 1000 - LAST_REFRESH_TIME <= SPACE_TIME) {
                return
            }
            val call = Api.refreshToken(SPUtil.refreshToken?:"")
            val result = call?.body()?.string()?.toBean(LoginBean::class.java)
            if (result?.code == 200) {
                SPUtil.saveRefreshToken(result.data?.refreshToken)
                SPUtil.saveToken(result.data?.accessToken)
            }
            // Stamped even when the refresh fails, so no new attempt runs for the next SPACE_TIME
            // seconds.
            LAST_REFRESH_TIME = (System.currentTimeMillis() / 1000).toInt()
        }
    }
}
