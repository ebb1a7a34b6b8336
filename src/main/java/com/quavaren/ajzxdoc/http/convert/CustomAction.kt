/*
 * Handles each RxJava BaseResponse<T> for a screen. Subscribing registers the Disposable and may
 * show a loading view, and onNext sends code 200 to httpSuccess. Every other code goes to
 * httpFailed and then to fixed redirects, and onError maps the exception to a code through
 * getErrCode. Disposables are tracked and loading is shown or hidden only when the Context is a
 * BaseAty. Subclasses implement httpSuccess(t) and may override httpErro to silence the failure
 * toast.
 */
package com.quavaren.ajzxdoc.http.convert

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.BindPhoneAty
import com.quavaren.ajzxdoc.atys.FillInfoAty
import com.quavaren.ajzxdoc.atys.HomeAty
import com.quavaren.ajzxdoc.atys.InitAty
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.text.ParseException

import org.jsoup.HttpStatusException

/**
 * 自定义的一个网络请求管理类，统一处理请求结果的分类
 */
abstract class CustomAction<T>(private val c: Context, private val isShow: Boolean = false, private val cancelable: Boolean = true,
                               private val isLockLoading: Boolean = false) : Observer<BaseResponse<T>> {


    /**
     *
     * 成功的回调
     *
     */
    @Throws(ClientException::class, ServiceException::class)
    abstract fun httpSuccess(t: T?)


    /**
     *
     * 失败的回调
     */

    fun httpFailed(code: Int, message: String, data: T? = null) {
        // The toast appears only when httpErro returns true, so a subclass that handles the
        // message itself returns false.
        if (httpErro(code, message, data)) {
            Toast(message)
        }
    }


    /**
     * 请求失败时会回调这个方法，返回 true 时提示失败信息，可以重写这个方法处理相关逻辑
     */
    open fun httpErro(code: Int, message: String, data: T? = null): Boolean {
        return true
    }

    /**
     * code 为 200 时会在 onNext 中回调这个方法
     */
    @Throws(ClientException::class, ServiceException::class)
    open fun httpSuccess(t: T?, msg: String?) {
        // The default drops msg and forwards only the data, so subclasses that need the server
        // message override this two-argument version.
        httpSuccess(t)
    }

    override fun onSubscribe(d: Disposable) {
        if (c is BaseAty<*, *>) {
            c.addDisable(d)
            if (isShow)
                c.showLoading(cancelable)
        }
    }


    /**
     * 已经连上了服务器，会将服务器返回的数据回调到这个 onNext 方法中
     * 只有 code 成功才会回调 httpSuccess
     */

    override fun onNext(t: BaseResponse<T>) {
        when (t.code) {
            200 -> {
                // Exceptions thrown by httpSuccess, including the declared OSS ones, are caught
                // here, so they never reach onError and do not hide the loading view.
                try {
                    httpSuccess(t.data, t.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message?.let { Toast(it) }
                }
            }
            else -> {
                // The failure hook and toast run for every non-200 code before any redirect below,
                // and a null code is reported as -1.
                httpFailed(t.code ?: -1, t.message ?: "", t.data)
                when (t.code) {
                    45009 -> {
                        //需要绑定手机号
                        if (t.data is LoginBean.Data) {
                            SPUtil.saveDocId((t.data as LoginBean.Data).doctorId ?: "")
                            val intent = Intent(c, BindPhoneAty::class.java)
                            intent.putExtra("docId", (t.data as LoginBean.Data).doctorId)
                            c.startActivity(intent)
                        }
                    }

                    45010 -> {
                        //需要完善医生信息
                        if (t.data is LoginBean.Data) {
                            SPUtil.saveDocId((t.data as LoginBean.Data).doctorId ?: "")
                            val intent = Intent(c, FillInfoAty::class.java)
                            intent.putExtra("docId", (t.data as LoginBean.Data).doctorId)
                            c.startActivity(intent)
                        }
                    }

                    403 -> {
                        //没有登录或者登录过期
                        SPUtil.saveIsLogin(false)
                        // HomeAty and InitAty stay open, while any other screen opens LoginAty and
                        // is finished if it is an Activity.
                        if (c !is HomeAty && c !is InitAty) {
                            c.startActivity(Intent(c, LoginAty::class.java))
                            if (c is Activity) {
                                c.finish()
                            }
                        }
                    }
                }
            }


        }
    }

    override fun onError(e: Throwable) {
        // onError has no response data, so data is null here; for example, a MyException(333,
        // "无数据") from NewJsonConvert gives code 333 and toasts its message.
        httpFailed(getErrCode(e), e.message ?: "")
        e.printStackTrace()
        if (c is BaseAty<*, *> && !isLockLoading)
            c.hideLoading()
    }

    override fun onComplete() {
        // RxJava calls onComplete only when no onError came, so onError hides loading as well;
        // isLockLoading keeps it shown.
        if (c is BaseAty<*, *> && !isLockLoading)
            c.hideLoading()
    }


    /**
     * 规定异常获取的映射码
     */
    fun getErrCode(throwable: Throwable): Int {
        // HttpStatusException keeps its status (404 gives 404), ParseException gives -2, and
        // MyException gives its code or -1 when it is null; any other throwable, such as an
        // IOException, gives -1.
        var code = -1
        when (throwable) {
            is HttpStatusException -> code = throwable.statusCode
            is ParseException -> code = -2
            is MyException -> code = throwable.code ?: -1
        }
        return code
    }

    fun getErrMsg(throwable: Throwable): String {
        // ParseException always gets fixed text, while the other cases fall back to "网络异常" when
        // the type is unmatched or the message is null.
        return when (throwable) {
            is HttpStatusException -> throwable.message ?: "网络异常"
            is ParseException -> "数据解析异常"
            is MyException -> throwable.message ?: "网络异常"
            else -> "网络异常"
        }
    }
}
