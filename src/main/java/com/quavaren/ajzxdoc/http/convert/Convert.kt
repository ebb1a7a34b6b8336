/*
 * Parses JSON into the given reflective type, creating a new Gson for each call.
 */
package com.quavaren.ajzxdoc.http.convert

import com.google.gson.Gson
import java.lang.reflect.Type

object Convert {
    fun <T> fromJson(json: String?, type: Type): T = Gson().fromJson(json, type)
}
