/*
 * Base observer for HTTP calls. On subscribe it hands the disposable to a BaseAty host and may
 * show loading, and completion or error hides it. A MyException with code 400 opens LoginAty and
 * finishes the current screen unless the host is HomeAty. Subclasses override httpSuccess,
 * acheSuccess and noNetwork.
 */
package com.quavaren.ajzx.http

import android.content.Context
import android.content.Intent

import com.example.mymvp.okrx.BaseAciton
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.HomeAty
import com.quavaren.ajzxdoc.atys.LoginAty

import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.net.UnknownServiceException

abstract class MyAction<T>
(private val context: Context?, private val isShow: Boolean, private val cancelable: Boolean) : BaseAciton<T> {

    /**
     * Here isShow defaults to false, unlike LoadingConsum.
     */
    constructor(context: Context?) : this(context, false, true)


    constructor(context: Context?, isShow: Boolean) : this(context, isShow, true)

    override fun onSubscribe(d: Disposable) {
        if (context is BaseAty<*, *>) {
            context.addDisable(d)
            // The disposable is registered even when no loading is shown.
            if (!isShow) {
                return
            }
            context.showLoading(cancelable)
        }
    }



    override fun httpSuccess(t: T) {

    }

    override fun httpFailed(e: Throwable) {
        if (e is MyException) {
            val code = e.code
            if (code == 400) {
                if (context !is HomeAty) {
                    // This redirect is skipped when the context is null.
                    context?.startActivity(Intent(context, LoginAty::class.java))
                    if (context is BaseAty<*, *>) {
                        context.finish()
                    }
                }

            }
        }
    }

    override fun acheSuccess(t: T) {

    }

    override fun onError(e: Throwable) {
        if (context is BaseAty<*, *>) {
            context.hideLoading()
        }
        // The Toast and noNetwork run before super.onError gets the error.
        if (e is UnknownHostException || e is java.net.UnknownServiceException) {
            Toast("未找到服务器")
            noNetwork()
        }
        super.onError(e)
    }

    override fun onNext(t: T) {
        super.onNext(t)
    }

    /**
     * Completion only hides loading.
     */
    override fun onComplete() {
        if (context is BaseAty<*, *>) {
            context.hideLoading()
        }

    }

    open fun noNetwork(){

    }
}
