/*
 * Starts InitAty with a launcher intent against the start backend folder and checks the first-run
 * privacy dialog, the delayed move to HomeAty and the tab switching in HomeAty. Time moves only
 * when the main looper is idled for set durations, so the 2 s delay is checked just before and
 * just after it ends. Refusing the terms is caught by a SecurityManager that turns System.exit
 * into a thrown exception carrying the status.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.PrivacyDialog
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.Permission
import java.time.Duration

/** The start: the privacy dialog on the first run, then home after 2 s; refusing ends the process. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val ends = AppRun.Ends()
    private fun launch(): InitAty {
        AppRun.serve(File(javaClass.getResource("/backend/start")!!.toURI()))
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(InitAty::class.java, intent).setup().get()
    }

    @Test
    fun firstRunAgreeGoesHomeAfterTwoSeconds() {
        val aty = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        dialog.findViewById<TextView>(R.id.btYes).performClick()
        assertFalse(SPUtil.isFirst)

        // 1900 ms falls short of the delay, so nothing starts; 200 ms more makes 2100 ms, past it,
        // and HomeAty starts while InitAty finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(aty).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(HomeAty::class.java.name, shadowOf(aty).nextStartedActivity.component?.className)
        assertTrue(aty.isFinishing)
        // Agreeing also leads to a request on the unsubscribe path.
        assertTrue(AppRun.settle { AppRun.backend.last("basic/user/unsubscribe") != null })
    }

    @Test
    fun laterRunsSkipTheDialog() {
        SPUtil.saveIsFirst(false)
        val aty = launch()
        // Comparing with true makes a missing dialog count as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(HomeAty::class.java.name, shadowOf(aty).nextStartedActivity.component?.className)
    }

    /**
     * Extends SecurityException so that checkExit may throw it, and keeps the exit status for the
     * assertion.
     */
    private class Exit(val status: Int) : SecurityException()

    @Test
    fun refusingTheTermsEndsTheProcess() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        /**
         * checkPermission does nothing, so no other check is refused, including the later call
         * that removes this manager.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw Exit(status)
            override fun checkPermission(perm: Permission) {}
        })
        val exit = try {
            dialog.findViewById<TextView>(R.id.btNo).performClick()
            null
        } catch (e: Exit) {
            e
        } finally {
            // Removing the manager in finally keeps it from reaching other tests, whether or not
            // the exit happened.
            System.setSecurityManager(null)
        }
        assertNotNull(exit)
        assertEquals(0, exit!!.status)
        /**
         * Refusing leaves the first-run flag set, so the dialog would show on the next start.
         */
        assertTrue(SPUtil.isFirst)
    }

    @Test
    fun homeTabsSwitch() {
        AppRun.start("start")
        val home = Robolectric.buildActivity(HomeAty::class.java).setup().get()
        val tags = listOf("工作室", "患者", "我的")
        // Idling lets pending fragment transactions commit; a tag with no fragment yields null,
        // which is not equal to false, so it is filtered out.
        fun shown(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            return tags.filter { home.supportFragmentManager.findFragmentByTag(it)?.isHidden == false }
        }
        assertEquals(listOf("工作室"), shown())
        home.findViewById<RadioButton>(R.id.rb2).performClick()
        assertEquals(listOf("患者"), shown())
        home.findViewById<RadioButton>(R.id.rb3).performClick()
        assertEquals(listOf("我的"), shown())
        home.findViewById<RadioButton>(R.id.rb1).performClick()
        assertEquals(listOf("工作室"), shown())
    }
}
