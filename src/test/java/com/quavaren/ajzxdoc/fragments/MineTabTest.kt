/*
 * HomeAty's profile tab is tested with the user logged in and with the login lapsed, under two
 * AppRun sets. The open helper selects the tab and waits for the unread-count and user-info
 * requests. It then empties the queue of started activities, so the opens helper sees only the
 * screen that each click starts. The tests check the card's text and visibility, the QR dialog and
 * the target of each link.
 */
package com.quavaren.ajzxdoc.fragments

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.AboutUsAty
import com.quavaren.ajzxdoc.atys.ContributionAty
import com.quavaren.ajzxdoc.atys.HomeAty
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.NotificationAty
import com.quavaren.ajzxdoc.atys.SettingsAty
import com.quavaren.ajzxdoc.atys.UserInfoAty
import com.quavaren.ajzxdoc.dialog.QrDialog
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The profile tab of home: the doctor's card, unread count, QR card and the screens it leads to. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Set by open() and read by opens(), so open() must run first in each test.
     */
    private lateinit var home: HomeAty

    private fun open(folder: String): View {
        AppRun.start(folder)
        // Both flags are saved before HomeAty is built, so its setup already sees them.
        SPUtil.saveJP(true)
        SPUtil.saveIsLogin(true)
        home = Robolectric.buildActivity(HomeAty::class.java).setup().get()
        // The profile tab is the third radio button; selecting it adds the fragment found by its
        // tag below.
        home.findViewById<RadioButton>(R.id.rb3).performClick()
        // The tab change's fragment transaction runs only when the main looper is idled, and the
        // tag lookup needs it.
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.supportFragmentManager.findFragmentByTag("我的") as MineFragment
        // Both requests must have been sent before the card is read, since the card's name and
        // count come from their answers.
        assertTrue(AppRun.settle { AppRun.backend.last("getUnreadPushMessageNum") != null && AppRun.backend.last("getDoctorUserInfo") != null })
        // This extra wait lets both answers reach the views.
        AppRun.settle(500)
        // Empties the started-activity queue, so that opens() and the bill check each see only the
        // start caused by their own click.
        while (shadowOf(home).nextStartedActivity != null) continue
        return mine.view!!
    }

    /**
     * Returns null when the click started nothing, so a dead link fails the comparison with the
     * expected class name.
     */
    private fun opens(view: View): String? {
        view.performClick()
        return shadowOf(home).nextStartedActivity?.component?.className
    }

    @Test
    fun cardCountsAndLinks() {
        val mine = open("profile-mine")
        assertEquals("张医生", mine.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("主任医师", mine.findViewById<TextView>(R.id.docTitle).text.toString())
        assertEquals("第一医院", mine.findViewById<TextView>(R.id.docHos).text.toString())
        assertEquals(View.GONE, mine.findViewById<View>(R.id.loLogin).visibility)
        val unread = mine.findViewById<TextView>(R.id.notifyNum)
        // The unread count comes from the answer's number, 3, and is shown only when there are
        // unread messages.
        assertEquals("3" to View.VISIBLE, unread.text.toString() to unread.visibility)

        val bill = mine.findViewById<View>(R.id.loHasNew)
        // The bill entry is visible here, and its click passes the id "x1" as the dcid extra.
        assertEquals(View.VISIBLE, bill.visibility)
        bill.performClick()
        assertEquals("x1", shadowOf(home).nextStartedActivity.getStringExtra("dcid"))

        mine.findViewById<View>(R.id.btQr).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is QrDialog && ShadowDialog.getLatestDialog().isShowing)

        assertEquals(UserInfoAty::class.java.name, opens(mine.findViewById(R.id.loUserInfo)))
        assertEquals(NotificationAty::class.java.name, opens(mine.findViewById(R.id.btNotify)))
        assertEquals(SettingsAty::class.java.name, opens(mine.findViewById(R.id.btSettings)))
        assertEquals(AboutUsAty::class.java.name, opens(mine.findViewById(R.id.btAbout)))
        assertEquals(ContributionAty::class.java.name, opens(mine.findViewById(R.id.btHis)))
    }

    @Test
    fun lapsedLoginShowsTheSignInCardQuietly() {
        val mine = open("profile-mine-out")
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.loLogin).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.loUserInfo).visibility)
        assertEquals("登录/注册", mine.findViewById<TextView>(R.id.userName).text.toString())
        // The count is INVISIBLE rather than GONE, so it keeps its space on the card.
        assertEquals(View.INVISIBLE, mine.findViewById<View>(R.id.notifyNum).visibility)
        // On home a 403 does not open the login screen by itself, and these failures show no message.
        assertNull(shadowOf(home).nextStartedActivity)
        // Reads the custom toast's text, which is null when no toast was shown.
        val shown = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()
        assertNotEquals("登录已过期", shown)
        assertNotEquals("二维码生成失败", shown)
        assertEquals(LoginAty::class.java.name, opens(mine.findViewById(R.id.loLogin)))
        // The avatar also leads to LoginAty when the user is not logged in.
        assertEquals(LoginAty::class.java.name, opens(mine.findViewById(R.id.userAva)))
    }
}
