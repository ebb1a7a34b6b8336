/*
 * Turns an HTTP response into T, reading T at runtime from the subclass's generic superclass, so
 * it works only through a concrete subclass such as VoiceToWordConvert. String, JSONObject and
 * JSONArray are built straight from the body text. Any other class is first read as NewBaseBean,
 * and only a code equal to RIGHT_CODE yields the fully parsed object. Every other code becomes a
 * MyException.
 */
package com.quavaren.ajzxdoc.http

import android.util.JsonReader

import com.example.mymvp.okrx.MyException
import com.google.gson.Gson
import com.lzy.okgo.convert.Converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

open class NewJsonConvert<T> : Converter<T> {

    private var type: Type? = null
    private var clazz: Class<T>? = null

    override fun convertResponse(response: Response): T? {
        var type = javaClass.genericSuperclass
        // Index 0 is the T of the direct subclass, and the cast below needs it to be a plain
        // class.
        this.type = (type as ParameterizedType).actualTypeArguments[0]
        return pariseBean(this.type as Class<T>?, response)
    }

    private fun pariseBean(type: Class<T>?, response: Response): T? {
        if (type == null) return null
        val body = response.body()
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            when (type) {
                String::class.java -> {
                    return body.string() as T
                }
                JSONObject::class.java -> {
                    return JSONObject(body.string()) as T
                }
                JSONArray::class.java -> {
                    return JSONArray(body.string()) as T
                }
                else -> {
                    var s = body.string()
                    if (Gson().fromJson(s, NewBaseBean::class.java).code.equals(RIGHT_CODE)) {
                        var aa = Gson().fromJson(s, type)
                        response.close()
                        return aa as T
                    } else if (Gson().fromJson(s, NewBaseBean::class.java).code.equals("201")) {
                        throw MyException(333, "无数据")
                    } else if (Gson().fromJson(s, NewBaseBean::class.java).code.equals("pack_code_201")) {
                        throw MyException(602, "生成中")
                    }else{
                        // The error text prefers message, and when both message and msg are null
                        // it becomes the string "null".
                        throw MyException(500, Gson().fromJson(s, NewBaseBean::class.java).message ?: Gson().fromJson(s, NewBaseBean::class.java).msg.toString())
                    }
                }
            }
        }
        return null
    }

    companion object {

        var RIGHT_CODE = "200"
    }
}
