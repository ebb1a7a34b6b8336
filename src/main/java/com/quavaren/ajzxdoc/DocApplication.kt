/*
 * Application entry point that sets up the third-party SDKs in two stages. onCreate always
 * publishes the instance through mApp and starts the instant-messaging client. The HTTP client,
 * push, recorder and update checker start in lateInit, which runs from onCreate only when
 * SPUtil.isFirst is false. lateInit is public, so that it can be called after the user accepts the
 * agreement. The update checker depends on the HTTP client set up earlier in the same method.
 */
package com.quavaren.ajzxdoc

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import cn.jpush.android.api.JPushInterface
import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.http.interceptor.HeaderInterceptor
import com.quavaren.ajzxdoc.http.interceptor.TokenInterceptor
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.upgrade.HttpService
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.SPCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.util.NIMUtil
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateError
import com.xuexiang.xupdate.listener.OnUpdateFailureListener
import com.zlw.main.recorderlib.RecordManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.logging.Level

/**
 * description:应用
 */
class DocApplication : Application() {
    companion object {
        /**
         * JvmStatic lets Java code reach the instance as DocApplication.getMApp(). The setter is
         * private, so onCreate is the only place that assigns it; reading it before onCreate
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var mApp: DocApplication
            private set

    }

    override fun onCreate() {
        super.onCreate()
        // This is set before any SDK starts, so the JSON converter already uses 200 as its success
        // code when the first request is made.
        JsonConvert.RIGHT_CODE = 200
        mApp = this
        initIM()
        // On a first launch none of the lateInit SDKs start here; they wait until lateInit is
        // called.
        if (!SPUtil.isFirst) {
            lateInit()
        }
    }

    /**用户通过协议后需要初始化的SDK*/
    fun lateInit() {
        // Push starts only when the SPUtil.jp flag is true; otherwise push stays uninitialised for
        // this process.
        if (SPUtil.jp){
            JPushInterface.setDebugMode(true)
            JPushInterface.init(this)
        }
        initOkgo()
        RecordManager.getInstance().init(this, true)
        initUpGrade()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun initOkgo() {
        // OkGo must be initialised before a client or common headers are given to it.
        OkGo.getInstance().init(this)                           //必须调用初始化
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO)                               //log颜色级别，决定了log在控制台显示的颜色
        // Read, write and connect timeouts are each 60000 ms, which is 60 seconds.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS)
        builder.cookieJar(CookieJarImpl(SPCookieStore(this)))    //使用sp保持cookie，如果cookie不过期，则一直有效
        // Interceptors run in the order they are added, so the logger sees the request as
        // HeaderInterceptor passes it on, and TokenInterceptor runs after both.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(TokenInterceptor())
        OkGo.getInstance().setOkHttpClient(builder.build())
        val commonHeaders = HttpHeaders()
        // Every OkGo request carries ApiVersion: v20 from Constant.apiVersion.
        commonHeaders.put("ApiVersion", Constant.apiVersion)
        OkGo.getInstance().addCommonHeaders(commonHeaders)
    }

    private fun initUpGrade() {
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false)
            .isGet(true)                     //使用get请求检查版本
            .isAutoMode(false)              //非自动模式
            .setOnUpdateFailureListener(object : OnUpdateFailureListener {
                override fun onFailure(error: UpdateError?) {

                }
            })                           //设置更新失败的监听
            .supportSilentInstall(true)              //设置支持静默安装
            .setIUpdateHttpService(HttpService())           //实现网络请求功能
            .init(this)
    }
    /**
     * 初始化云信sdk
     */
    private fun initIM() {
        // SDK初始化（启动后台服务）
        val options = SDKOptions()
        options.appKey =Constant.ImAppkey
        options.enableTeamMsgAck = true
        NIMClient.init(this,null,options)
        // NIMClient.init runs in every process, but the listener for the init result is registered
        // only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            // 注册监听器：观察初始化的后续执行结果以便决定程序运行过程中的行为
            NIMClient.getService<SdkLifecycleObserver>(SdkLifecycleObserver::class.java)
                .observeMainProcessInitCompleteResult(
                    object :Observer<Boolean>{
                        // The result is logged under the tag 聊天; a null result appears in the
                        // message as "null".
                        override fun onEvent(aBoolean: Boolean?) {
                            val msg = "IM注册结果"+aBoolean;logs(msg, "聊天")
                        }
                    }, true
                )
        }
    }

}
