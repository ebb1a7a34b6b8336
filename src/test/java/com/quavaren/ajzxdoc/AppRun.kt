package com.quavaren.ajzxdoc

import android.os.Looper
import backend.Backend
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

    /** Serves src/test/resources/backend/<folder>, as the app is after the user agreed to the terms (lateInit ran). */
    fun start(folder: String) {
        serve(File(AppRun::class.java.getResource("/backend/$folder")!!.toURI()))
        SPUtil.saveIsFirst(false)
        DocApplication.mApp.lateInit()
    }

    /** Runs the main looper while requests come back, until the condition holds or the time is up. */
    fun settle(millis: Long = 3000, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(20)
        }
        return false
    }
}
