/*
 * HomeAty is started against two named AppRun sets, and the test checks whether a shown
 * AlertDialog's title mentions version 2.5.9. The prompted helper holds the whole flow, and each
 * test differs only in the set it passes.
 */
package com.quavaren.ajzxdoc.atys

import android.app.AlertDialog
import com.quavaren.ajzxdoc.AppRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** HomeAty's update check: the server's version goes through UpGradeParser; only a newer one prompts. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Builds HomeAty, waits for its version request, waits a little longer for the answer to be
     * handled, then looks for a showing AlertDialog whose title contains "2.5.9".
     */
    private fun prompted(folder: String): Boolean {
        AppRun.start(folder)
        Robolectric.buildActivity(HomeAty::class.java).setup()
        // The result of this wait is not asserted: if the request never happens, the check below
        // simply finds no prompt.
        AppRun.settle(2000) { AppRun.backend.last("basic/new/version") != null }
        // This pause gives the response time to be parsed and the dialog time to be shown before
        // the list of shown dialogs is read.
        AppRun.settle(300)
        // Only a dialog that is still showing counts, so a prompt that has already been closed
        // does not make the result true.
        return ShadowDialog.getShownDialogs().any {
            it is AlertDialog && it.isShowing && shadowOf(it).title?.toString()?.contains("2.5.9") == true
        }
    }

    @Test
    fun newerVersionPrompts() = assertTrue(prompted("update-new"))

    @Test
    fun sameVersionDoesNot() = assertFalse(prompted("update-same"))
}
