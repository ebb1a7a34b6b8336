package com.quavaren.ajzxdoc

import android.os.Looper
import backend.Backend
import com.lzy.okgo.OkGo
import com.quavaren.ajzxdoc.utils.SPUtil
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * What the runs under Robolectric share: one backend stand-in per sandbox, and the app pointed at
 * it through its own env setting (env 4 and envStr), written before UrlPaths and Urls are read.
 */
object AppRun {
    val backend: Backend by lazy { Backend.start(File(".")) }

    /** Serves a data folder and points the app at the backend. */
    fun serve(data: File) {
        backend.serve(data)
        SPUtil.saveEnv(4)
        SPUtil.saveEnvStr(backend.url())
    }

    /**
     * Serves src/test/resources/backend/<folder>, as the app is after the user agreed to the terms (lateInit ran).
     * Requests an earlier test left running are let finish first, and their answers dropped.
     */
    fun start(folder: String) {
        val end = System.currentTimeMillis() + 5000
        while (sending() && System.currentTimeMillis() < end) Thread.sleep(10)
        OkGo.getInstance().delivery.removeCallbacksAndMessages(null)
        serve(File(AppRun::class.java.getResource("/backend/$folder")!!.toURI()))
        SPUtil.saveIsFirst(false)
        DocApplication.mApp.lateInit()
    }

    /** Whether a request is waiting or on its way, its answer not yet handed to the main thread. */
    private fun sending() = OkGo.getInstance().okHttpClient.dispatcher().let { it.runningCallsCount() + it.queuedCallsCount() > 0 }

    /**
     * Runs the main looper while requests come back, until every answer has been handled, none
     * is on its way, and the condition holds; or until the time is up.
     */
    fun settle(millis: Long = 3000, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            val answered = !sending()
            shadowOf(Looper.getMainLooper()).idle()
            if (answered && !sending() && until()) return true
            Thread.sleep(20)
        }
        return false
    }
}
