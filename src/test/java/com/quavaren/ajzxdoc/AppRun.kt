package com.quavaren.ajzxdoc

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.Backend
import com.bumptech.glide.Glide
import com.lzy.okgo.OkGo
import com.quavaren.ajzxdoc.utils.SPUtil
import io.reactivex.schedulers.Schedulers
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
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
     * Requests that screens opened earlier in the test left running are let finish first, and their answers dropped
     * (what an earlier test left, [end] has ended).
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

    /**
     * Every test class that runs the app holds one (`@get:Rule val ends = AppRun.Ends()`): after each test, [end].
     * A failure of the end is added to the test's own failure, not put in its place.
     */
    class Ends : TestRule {
        override fun apply(base: Statement, description: Description) = object : Statement() {
            override fun evaluate() {
                try { base.evaluate() } catch (e: Throwable) { runCatching { end() }.exceptionOrNull()?.let(e::addSuppressed); throw e }
                end()
            }
        }
    }

    /**
     * Ends a test so that nothing it started posts to the main looper later. Robolectric resets that looper at the
     * start of the next test's setup and idles it before that test's application exists; a late post that changes
     * a view of a window still open then lays out a frame there, which fails that setup. So: the requests still on
     * their way come back to their screens; every screen still open is closed as ActivityController does (pause,
     * stop, destroy: their onDestroy disposes the chats' tickers and unregisters their observers); every window left
     * (screens, dialogs) is removed; and what outlives its screen is stopped: Glide's loads (bound to the
     * application) and RxJava's timers (the code countdowns, which nothing disposes).
     */
    fun end() {
        settle { true }
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        fun screens(vararg stages: Stage) = stages.flatMap { monitor.getActivitiesInStage(it) }
        screens(Stage.RESUMED).forEach(instrumentation::callActivityOnPause)
        screens(Stage.PAUSED, Stage.STARTED, Stage.RESTARTED).forEach { reflector(ActivityReflector::class.java, it).performStop(true, "end") }
        screens(Stage.STOPPED, Stage.CREATED).forEach {
            // Robolectric drops a receiver at its first unregisterReceiver for every screen that registered it
            // (Android keeps one registration per context): a second home screen's onDestroy then finds none.
            try { instrumentation.callActivityOnDestroy(it) } catch (e: IllegalArgumentException) { if (e.message?.startsWith("Receiver not registered") != true) throw e }
        }
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.forEach { windows.removeView(windows.getRootView(it), true) }
        settle { true }
        Glide.tearDown()
        Schedulers.shutdown()
        Schedulers.start()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
