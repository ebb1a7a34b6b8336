package com.quavaren.ajzxdoc.http.convert

import com.lzy.okgo.convert.Converter
import java.lang.reflect.ParameterizedType
import okhttp3.Response

/** For third-party APIs without the app's envelope: the body is read straight into T. */
open class ThirdJsonConvert<T> : Converter<T> {
    override fun convertResponse(response: Response): T? {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val body = response.body() ?: return null
        val datum = Convert.fromJson<T>(body.string(), type)
        response.close()
        return datum
    }
}
