/*
 * Robolectric tests drive the team list, a member's detail screen and the revenue share screens
 * with real clicks. They check both what the screens show and the requests that AppRun.backend
 * recorded. Each test calls AppRun.start with a named set before it builds any activity, and the
 * AppRun.Ends rule wraps every test. Lists lay out rows only as frames pass, so the tests wait
 * through frame() or ScreenUi.idle() before they read rows. The share tests take one member row
 * through the team switch, the member's switch and the percent dialog, and compare the exact JSON
 * that each save sends.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.SharePercentDialog
import com.quavaren.ajzxdoc.fragments.ShareSetFgm
import androidx.fragment.app.FragmentActivity
import com.quavaren.ajzxdoc.utils.SPUtil
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Team management: the team and its members, a member's detail, and the members' revenue shares. */
@RunWith(RobolectricTestRunner::class)
class TeamTest {
    /**
     * JUnit applies this rule around each test method, so every test here starts inside it.
     */
    @get:Rule val ends = AppRun.Ends()
    /** Lets a frame pass: lists lay out their rows only in a frame. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Every screen in these tests uses the same list id, so this one lookup serves the team list,
     * the member's service list and the share list.
     */
    private fun list(aty: android.app.Activity) = aty.findViewById<RecyclerView>(R.id.listView)

    @Test
    fun teamOpensMemberDetail() {
        AppRun.start("service-team")
        SPUtil.saveIsLogin(true)
        val team = Robolectric.buildActivity(TeamManagerAty::class.java).setup().get()
        // The frame() call sits inside the settle block so that each poll lets a frame pass;
        // without it, the member's row would never be laid out and no TextView would match.
        assertTrue(AppRun.settle { frame(); ScreenUi.all(list(team), TextView::class.java).any { it.text.toString() == "张主任" } })
        // Row 0 is the header; the member is row 1.
        ScreenUi.row<View>(list(team), 1).performClick()
        // The click only records a start request, so the test reads the intent from the shadow and
        // builds the next screen from it.
        val next = shadowOf(team).nextStartedActivity
        assertEquals(MemberDetailAty::class.java.name, next.component?.className)
        // Both ids travel as string extras and come back in the next assertion as the detail
        // request's query.
        assertEquals("T1", next.getStringExtra("teamId"))
        assertEquals("d2", next.getStringExtra("doctorId"))

        val member = Robolectric.buildActivity(MemberDetailAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { member.findViewById<TextView>(R.id.memberName).text.toString() == "李医生" })
        // The detail screen passes on exactly the two extras it was given, in this order, as the
        // service list query.
        assertEquals("teamId=T1&doctorId=d2", AppRun.backend.last("doctor/getDoctorCompleteServiceList")!!.query)
        // The share is shown as a bare number, with no percent sign, unlike the share screen's
        // "30%".
        assertEquals("30", member.findViewById<TextView>(R.id.askPercent).text.toString())
        // A share not opened is shown in red.
        assertEquals(Color.parseColor("#FF3131"), member.findViewById<TextView>(R.id.remotePercent).currentTextColor)
        // Rows 0 and 1 of the detail list carry the two service labels in the order the backend
        // lists them.
        assertEquals(listOf("在线咨询", "随访管理"), (0..1).map { ScreenUi.row<TextView>(list(member), it, R.id.itemLabel).text.toString() })
    }

    @Test
    fun sharesSaveAndATeamSwitchGatesItsMembers() {
        AppRun.start("service-team")
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(ShareSetAty::class.java).setup().get()
        // The wait is over once the adapter holds the single member; ScreenUi.idle() then lets
        // that row bind before its views are read.
        assertTrue(AppRun.settle { list(aty).adapter!!.itemCount == 1 })
        ScreenUi.idle()
        // The online team switch starts on, so the member's online share can be changed without
        // the switch prompt.
        assertTrue(aty.findViewById<SwitchButton>(R.id.swEnableOnline).isChecked)
        assertEquals("30%", ScreenUi.row<TextView>(list(aty), 0, R.id.itemShareOnline).text.toString())
        assertEquals("未开通", ScreenUi.row<TextView>(list(aty), 0, R.id.itemShareFollow).text.toString())

        // The follow-up team switch is off: a member's follow-up can't be opened.
        ScreenUi.row<View>(list(aty), 0, R.id.loFollow).performClick()
        ScreenUi.idle()
        // Only a CommonDialog whose title starts with this prompt counts, so any other dialog on
        // screen cannot satisfy the check.
        assertTrue(ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().any { it.title.startsWith("请先打开随访管理服务开关") })
        // The refused click leaves the member's follow-up switch unchecked.
        assertFalse(ScreenUi.row<SwitchButton>(list(aty), 0, R.id.swEnableFollow).isChecked)

        // A new online share for the member is saved.
        ScreenUi.row<View>(list(aty), 0, R.id.btChangeOnline).performClick()
        // single() fails if the click showed no percent dialog or more than one.
        val dialog = ScreenUi.shownDialogs().filterIsInstance<SharePercentDialog>().single()
        // The dialog opens with the current share, 30, without the percent sign.
        assertEquals("30", dialog.findViewById<EditText>(R.id.etNum).text.toString())
        dialog.findViewById<EditText>(R.id.etNum).setText("45")
        dialog.findViewById<View>(R.id.btYes).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamMemberConsultSetting") != null })
        // The save sends the member's id, keeps consultOpenFlag true and sends the new ratio as
        // the string "45", not as a number.
        assertEquals("""{"doctorTeamMemberId":"m1","consultOpenFlag":true,"consultShareRatio":"45"}""",
            AppRun.backend.last("doctorSetting/modifyTeamMemberConsultSetting")!!.body)
        // The row updates to the saved value at once, with the percent sign added back.
        assertEquals("45%", ScreenUi.row<TextView>(list(aty), 0, R.id.itemShareOnline).text.toString())

        // Closing the online team service asks first; confirmed, it is saved and the member closed.
        aty.findViewById<View>(R.id.swClickOnline).performClick()
        ScreenUi.idle()
        // last() takes the confirm dialog opened by this click, not the earlier follow-up prompt,
        // which may still be in the shown list.
        ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last().findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamSetting") != null })
        // The team save carries only the flag that changed.
        assertEquals("""{"consultOpenFlag":false}""", AppRun.backend.last("doctorSetting/modifyTeamSetting")!!.body)
        ScreenUi.idle()
        // Closing the team service also resets the member's online share to the not-opened text,
        // with no member request checked.
        assertEquals("未开通", ScreenUi.row<TextView>(list(aty), 0, R.id.itemShareOnline).text.toString())
    }

    @Test
    fun followShareOfAnOpenMemberIsSaved() {
        AppRun.start("service-team")
        val aty = Robolectric.buildActivity(ShareSetAty::class.java).setup().get()
        assertTrue(AppRun.settle { list(aty).adapter!!.itemCount == 1 })
        ScreenUi.idle()
        // Open the follow-up team service, then the member's follow-up, then set its share.
        aty.findViewById<View>(R.id.swClickFollow).performClick()
        // The settle waits for this exact body, so an earlier modifyTeamSetting request with
        // another body does not end the wait.
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamSetting")?.body == """{"followOpenFlag":true}""" })
        ScreenUi.row<View>(list(aty), 0, R.id.loFollow).performClick()
        ScreenUi.idle()
        // With the team follow-up switch now on, the same row click that was refused in the test
        // above now saves the member directly.
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamMemberFollowupSetting") != null })
        // The expected body carries share "20", which the test never types.
        assertEquals("""{"doctorTeamMemberId":"m1","followOpenFlag":true,"followShareRatio":"20"}""",
            AppRun.backend.last("doctorSetting/modifyTeamMemberFollowupSetting")!!.body)
    }

    @Test
    fun sharePageOfOnlineConsultLoadsAndCloses() {
        // Nothing in the app adds ShareSetFgm: it is hosted here as a pager page would be.
        AppRun.start("service-online")
        // A bare FragmentActivity is enough as a host: the fragment is added into
        // android.R.id.content.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The argument 1, together with the "service-online" set, selects the page whose switch
        // and three rows are checked below.
        val fgm = ShareSetFgm.getIns(1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fgm).commitNow()
        // The loF view turns VISIBLE once the page's data has arrived, so the waiting depends on
        // it.
        assertTrue(AppRun.settle { fgm.view!!.findViewById<View>(R.id.loF).visibility == View.VISIBLE })
        // The switch lives in the fragment's headView, not in its root view.
        assertTrue(fgm.headView.findViewById<SwitchButton>(R.id.swEnable).isChecked)
        assertEquals(3, fgm.view!!.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)
        fgm.headView.findViewById<View>(R.id.swClick).performClick()
        ScreenUi.idle()
        // Turning the switch off asks first, as on the share screen; confirming it sends the same
        // consultOpenFlag false team save.
        ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last().findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamSetting") != null })
        assertEquals("""{"consultOpenFlag":false}""", AppRun.backend.last("doctorSetting/modifyTeamSetting")!!.body)
    }
}
