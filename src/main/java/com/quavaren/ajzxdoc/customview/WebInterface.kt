/*
 * Bridge object whose @JavascriptInterface methods a WebView page can call: isFromOutside always
 * answers true, and go(6) closes the hosting BaseAty.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.webkit.JavascriptInterface
import com.quavaren.ajzxdoc.BaseAty

class WebInterface {
    private val c: Context

    @JavascriptInterface
    fun isFromOutside(): Boolean {
        return true
    }

    constructor(c: Context) : super() {
        this.c = c
    }

    @JavascriptInterface
    fun go(type: Int) {
        // Any other type value is ignored.
        when (type) {
            6 -> {
                if (c is BaseAty<*, *>) {
                    c.finish()
                }
            }

        }
    }

}
