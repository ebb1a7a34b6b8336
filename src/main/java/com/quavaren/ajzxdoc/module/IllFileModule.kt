/*
 * getDetail has an empty body, so calling it does nothing.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.iview.IllFileView

class IllFileModule:BaseModule<IllFileView>() {

    fun getDetail(c: Context, id:String, type:Int) {
    }
}
