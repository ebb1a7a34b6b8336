/*
 * Turns an HTTP response into T, taking T as the parameterized type argument of the subclass's
 * generic superclass. It passes the body text and that type to Convert.fromJson, then closes the
 * response. pariseBean offers a per-class path that builds String, JSONObject and JSONArray from
 * the raw text and parses other classes through Gson.
 */
package com.quavaren.ajzxdoc.http.convert

import android.util.JsonReader

import com.google.gson.Gson
import com.lzy.okgo.convert.Converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

open class CustomJsonConvert<T> : Converter<T> {

    private var type: Type? = null
    private var clazz: Class<T>? = null

    override fun convertResponse(response: Response): T? {
        val type = javaClass.genericSuperclass
        this.type = (type as ParameterizedType).actualTypeArguments[0]
        // A plain class as the type argument, such as String, fails this cast with a
        // ClassCastException.
        return parseParameterizedType(response, this.type as ParameterizedType)
    }


    private fun parseParameterizedType(response: Response, type: ParameterizedType?): T? {
        if (type == null) return null
        val body = response.body()
        if (body != null) {
            val jsonReader = JsonReader(body.charStream())
            // string() consumes the body, so it is read only once here, and close runs after the
            // parse returns.
            val datum = Convert.fromJson<T>(response.body()?.string(), type)
            response.close()
            return datum
        }
        return null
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
                    val s = body.string()
                    val aa: Any? = Gson().fromJson<Any>(s, type)
                    response.close()
                    return aa as T
                }
            }
        }
        return null
    }

    companion object {

        var RIGHT_CODE = 200
    }
}
