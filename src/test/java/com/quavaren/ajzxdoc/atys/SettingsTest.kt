/*
 * Drives the settings screen and the account-cancellation screens it leads to, using the backend
 * folder named in each call to AppRun.start. Each test stores the login flag, doctor id and token
 * through SPUtil before building SettingsAty, so those values are in place when it is created.
 * Dialog actions go through confirm, which expects the latest dialog to be a CommonDialog. Screens
 * that open after a request are found with startedBy. The cancellation test chains three
 * activities by passing each captured Intent to the next Robolectric.buildActivity call.
 */
package com.quavaren.ajzxdoc.atys

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.SPUtil
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings: cache, notice switches, logging out, and cancelling the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val ends = AppRun.Ends()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads the text of the app's own toast layout, giving null when no toast was shown or the
     * toast lacks that view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    /** Confirms the dialog on screen, checking its title. */
    private fun confirm(title: String) {
        // The cast fails the test if the latest dialog is not a CommonDialog, so a wrong dialog is
        // caught before any click.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertTrue(dialog.isShowing)
        assertEquals(title, dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<TextView>(R.id.btCommit).performClick()
    }

    /**
     * The doctor id d1 saved here is what the notice test later expects as the push alias.
     */
    private fun settings(folder: String): SettingsAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        SPUtil.saveToken("tok")
        return Robolectric.buildActivity(SettingsAty::class.java).setup().get()
    }

    @Test
    fun cacheSwitchesAndLogout() {
        // The file is written before the screen opens so the shown size counts it: 2048 bytes /
        // 1024 = 2.00KB.
        File(app.cacheDir, "img.cache").writeBytes(ByteArray(2048))
        val aty = settings("profile-settings")
        val cache = aty.findViewById<TextView>(R.id.tvTurns)
        assertEquals("2.00KB", cache.text.toString())
        aty.findViewById<View>(R.id.btTurns).performClick()
        confirm("清除缓存?")
        // Confirming empties the whole cache folder, not only this file, and the label drops to
        // 0.0KB.
        assertEquals("0.0KB", cache.text.toString())
        assertTrue(app.cacheDir.listFiles()!!.isEmpty())

        val intercept = aty.findViewById<SwitchButton>(R.id.swEnable2)
        // The switch is read only after the user info request has come back, so the assertion sees
        // the state set by that reply.
        assertTrue(AppRun.settle { AppRun.backend.last("getDoctorUserInfo") != null })
        assertFalse(intercept.isChecked)
        intercept.toggle(false)
        assertTrue(AppRun.settle { AppRun.backend.last("pushSetting") != null })
        // Turning the switch on from off posts interceptSet true as a JSON body.
        assertEquals("{\"interceptSet\":true}", AppRun.backend.last("pushSetting").body)

        val logout = aty.findViewById<View>(R.id.btLoginOut)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        confirm("退出登录")
        // Logging out posts to the logout path, finishes the activity, clears the login flag and
        // token, and hides the logout button itself.
        assertTrue(AppRun.settle { aty.isFinishing })
        assertEquals("POST", AppRun.backend.last("app-doctor/logout").method)
        assertEquals("退出登录成功", toast())
        assertFalse(SPUtil.isLogin)
        assertNull(SPUtil.getToken())
        assertEquals(View.GONE, logout.visibility)
    }

    @Test
    fun noticeSwitchFollowsTheSystem() {
        // The stored flag starts off, so the first toggle turns notices on and binds the push
        // alias to d1; the second toggle clears the alias again.
        SPUtil.saveNotice(false)
        val aty = settings("profile-settings")
        assertFalse(aty.findViewById<SwitchButton>(R.id.swEnable).isChecked)
        val notice = aty.findViewById<SwitchButton>(R.id.swEnable)
        assertEquals(View.VISIBLE, notice.visibility)
        notice.toggle(false)
        assertTrue(SPUtil.isNotice)
        assertEquals("d1", JPushInterface.getAlias())
        notice.toggle(false)
        assertFalse(SPUtil.isNotice)
        assertNull(JPushInterface.getAlias())

        // With the app's notifications turned off in the system, the switch gives way to a hint.
        SPUtil.saveNotice(true)
        // With the app's notifications off in the shadow NotificationManager, the next screen
        // hides the switch, shows the hint, and stores the flag as false even though it was just
        // saved true.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val off = Robolectric.buildActivity(SettingsAty::class.java).setup().get()
        assertEquals(View.GONE, off.findViewById<View>(R.id.swEnable).visibility)
        assertEquals(View.VISIBLE, off.findViewById<View>(R.id.tvNot).visibility)
        assertFalse(SPUtil.isNotice)
        // The hint's button opens the system details page for this app.
        off.findViewById<View>(R.id.btNotice).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(off).nextStartedActivity.action)
    }

    /** The screen that the activity starts once its request has come back. */
    private fun startedBy(aty: SettingsAty): Intent {
        // nextStartedActivity removes the intent it returns, so the first non-null one has to be
        // captured here; a later call would give the next intent or null.
        lateinit var started: Intent
        assertTrue(AppRun.settle { shadowOf(aty).nextStartedActivity?.also { started = it } != null })
        return started
    }

    @Test
    fun cancelTheAccountWithACode() {
        val aty = settings("profile-settings")
        // With this folder, the button starts UnRegisAty once its request returns.
        aty.findViewById<View>(R.id.btUnReigs).performClick()
        val started = startedBy(aty)
        assertEquals(UnRegisAty::class.java.name, started.component?.className)

        val unregis = Robolectric.buildActivity(UnRegisAty::class.java, started).setup().get()
        // The phone field is filled from a request, so the test waits for it before sending a
        // code.
        assertTrue(AppRun.settle { unregis.findViewById<EditText>(R.id.etPhone).text.toString() == "13800000000" })
        val send = unregis.findViewById<TextView>(R.id.btSend)
        assertTrue(send.isClickable)
        send.performClick()
        // After a code is sent, the button counts down from 59 seconds; the code request puts type
        // 25 and the loaded phone number in its query.
        assertTrue(AppRun.settle { send.text.toString() == "重新获取59秒" })
        assertEquals("type=25&mobile=13800000000", AppRun.backend.last("getSmsValidateCode").query)
        unregis.findViewById<EditText>(R.id.etSMS).setText("1234")
        unregis.findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { unregis.isFinishing })
        val check = AppRun.backend.last("unsubscribe/sms/code")
        // The code check sends code, mobile and type as request headers, not in the query or body.
        assertEquals(listOf("1234", "13800000000", "25"), listOf("code", "mobile", "type").map { check.headers[it] })
        val next = shadowOf(unregis).nextStartedActivity
        assertEquals(UnRegisDetailAty::class.java.name, next.component?.className)

        val detail = Robolectric.buildActivity(UnRegisDetailAty::class.java, next).setup().get()
        val commit = detail.findViewById<LinearLayout>(R.id.loCommit)
        val wait = detail.findViewById<LinearLayout>(R.id.loWait)
        // Before anything is submitted, the commit section is shown and the waiting section is
        // hidden.
        assertEquals(View.VISIBLE to View.GONE, commit.visibility to wait.visibility)
        detail.findViewById<View>(R.id.btCommit).performClick()
        // Without the terms box ticked, commit only shows a toast and posts nothing; endsWith also
        // matches the basic/user/unsubscribe path.
        assertEquals("请先阅读并勾选同意注销须知", toast())
        assertNull(AppRun.backend.requests().firstOrNull { it.method == "POST" && it.path.endsWith("user/unsubscribe") })
        detail.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        detail.findViewById<View>(R.id.btCommit).performClick()
        confirm("是否确认提交账号注销申请")
        // After confirming, the screen swaps to the waiting section and posts to the unsubscribe
        // path.
        assertTrue(AppRun.settle { wait.visibility == View.VISIBLE })
        assertEquals(View.GONE, commit.visibility)
        assertEquals("POST", AppRun.backend.last("basic/user/unsubscribe").method)

        // Cancelling the pending request posts to the cancel path, finishes the screen and shows a
        // success toast.
        detail.findViewById<View>(R.id.btCancel).performClick()
        confirm("是否确认取消注销申请")
        assertTrue(AppRun.settle { detail.isFinishing })
        assertEquals("操作成功", toast())
        assertEquals("POST", AppRun.backend.last("user/unsubscribe/cancel").method)
    }

    @Test
    fun pendingCancellationAndAWrongCode() {
        // This folder gives an account whose cancellation is already pending, so the button goes
        // straight to UnRegisDetailAty in its waiting state.
        val aty = settings("profile-unregis-wait")
        aty.findViewById<View>(R.id.btUnReigs).performClick()
        val started = startedBy(aty)
        assertEquals(UnRegisDetailAty::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(UnRegisDetailAty::class.java, started).setup().get()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.loWait).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.loCommit).visibility)

        // UnRegisAty also works from an empty Intent; its phone is still loaded by request.
        val unregis = Robolectric.buildActivity(UnRegisAty::class.java, Intent()).setup().get()
        assertTrue(AppRun.settle { unregis.findViewById<EditText>(R.id.etPhone).text.isNotEmpty() })
        // A rejected code leaves the screen open, shows the error toast and starts no further
        // screen.
        unregis.findViewById<EditText>(R.id.etSMS).setText("0000")
        unregis.findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { toast() == "验证码错误" })
        assertFalse(unregis.isFinishing)
        assertNull(shadowOf(unregis).nextStartedActivity)
    }
}
