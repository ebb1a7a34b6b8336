/*
 * Adds the saved token as an Authorization header to each request, sending the text null when none
 * is saved.
 */
package com.quavaren.ajzxdoc.http.interceptor

import com.quavaren.ajzxdoc.utils.SPUtil
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val mBuilder=chain.request().newBuilder()
            .addHeader("Authorization",SPUtil.getToken()?:"null")
        return chain.proceed(mBuilder.build())
    }

}
