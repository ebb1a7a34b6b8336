/*
 * Small shared helpers: dp to pixels from the display density, a millisecond length as minutes and
 * seconds, and the class behind a reflected Type, which getRawType finds by recursing into array
 * components and the first upper bound of wildcards.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import com.quavaren.ajzxdoc.DocApplication
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

object Utils {
    fun dp2px(dp: Float): Int = dp2px(DocApplication.mApp, dp)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5, so 28.
     */
    fun dp2px(c: Context, dp: Float): Int = (dp * c.resources.displayMetrics.density + 0.5f).toInt()

    /** Milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    fun long2String(time: Long): String {
        val sec = time / 1000
        return String.format("%02d:%02d", sec / 60, sec % 60)
    }

    /** The class behind a reflected type argument, e.g. List<String> gives List. */
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Unexpected type $type")
    }
}
