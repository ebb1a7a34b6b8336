/*
 * Reports an Rx stream's lifecycle to a BaseAty host: subscribing shows the loading view when
 * isLoading is set and passes the Disposable to the activity's addDisable, and completion or error
 * hides the loading view again; subclasses supply onNext.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import com.quavaren.ajzxdoc.BaseAty
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimplerObserver<T>(private val c: Context, private val isLoading: Boolean) : Observer<T> {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (c is BaseAty<*, *> && isLoading)
            c.hideLoading()
    }

    override fun onComplete() {
        if (c is BaseAty<*, *> && isLoading)
            c.hideLoading()
    }

    override fun onSubscribe(d: Disposable) {
        if (c is BaseAty<*, *>) {
            if (isLoading)
                c.showLoading()
            c.addDisable(d)
        }
    }

}
