/*
 * Shows a loading indicator when an Rx subscription starts and registers its disposable with the
 * host, but only when isShow is true and the context is a BaseAty.
 */
package com.quavaren.ajzx.http

import android.content.Context

import com.quavaren.ajzxdoc.BaseAty

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoadingConsum(private val context: Context, private var cancelable: Boolean, private var isShow: Boolean) : Consumer<Disposable> {


    /**
     * Both flags default to true here.
     */
    constructor(context: Context) : this(context, true, true)


    constructor(context: Context, cancelable: Boolean) : this(context, cancelable, true)


    @Throws(Exception::class)
    override fun accept(disposable: Disposable) {
        if (!isShow) {
            return
        }
        if (context is BaseAty<*, *>) {
            context.showLoading(cancelable)
            context.addDisable(disposable)
        }

    }
}
