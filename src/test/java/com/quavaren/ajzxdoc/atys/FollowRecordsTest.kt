/*
 * Drives the follow-up record screens in Robolectric against a backend scripted by AppRun.start,
 * and checks both what the screens show and the requests that AppRun.backend recorded. Each test
 * saves a logged-in flag through SPUtil before it builds its activity. It then waits on
 * AppRun.settle, whose result is asserted, before it reads any view filled from a response. The
 * records list opens the chat and the plan change through started intents. The detail starts the
 * reply screen for a result; the test builds that reply activity from the same intent and hands
 * the result back itself.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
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
import java.net.URLDecoder
import java.time.Duration

/** Follow-up records of a patient, and the remote follow-up detail with the doctor's reply. */
@RunWith(RobolectricTestRunner::class)
class FollowRecordsTest {
    /**
     * This AppRun rule wraps every test in the class.
     */
    @get:Rule val ends = AppRun.Ends()
    /**
     * Runs the tasks already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap on a switch: it slides over, then tells its listener. */
    private fun tap(sb: SwitchButton) {
        sb.toggle()
        // Toggling alone is not enough: the clock moves one second so the slide ends and the
        // listener has fired before the caller reads any state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Measures with zero specs and lays out into a 1080 by 6000 frame so that rows get bound.
     * Without this, findViewHolderForAdapterPosition returns null and the !! throws. It returns
     * the same view so calls can chain.
     */
    private fun laidOut(rv: RecyclerView) = rv.also { it.measure(0, 0); it.layout(0, 0, 1080, 6000) }

    /**
     * Splits the body of the last request to path on & and URL-decodes each key and value as
     * UTF-8. When a key is sent twice, the later value wins. A key that was never sent reads as
     * null, which the nextExamOther check relies on.
     */
    private fun form(path: String) = AppRun.backend.last(path).body.split("&")
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    @Test
    fun recordsOpenTheChatAndThePlanChange() {
        AppRun.start("follow-records")
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(RemoteManagerAty::class.java, Intent().putExtra("pid", "pa1")).setup().get()
        val rv = aty.findViewById<RecyclerView>(R.id.listView)
        // The patient header and the three record rows come from separate requests
        // (patientBaseInfo and followUpRecords), so the wait covers both.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text == "王五" && rv.adapter!!.itemCount == 3 })
        assertEquals("patientId=pa1", AppRun.backend.last("followup/patientBaseInfo").query)
        assertEquals("52岁", aty.findViewById<TextView>(R.id.itemAge).text.toString())
        // Layout comes only after the rows exist; before that there would be no holders to bind.
        laidOut(rv)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("第2次随访", first.findViewById<TextView>(R.id.itemTitleRemote).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.btChangePlan).visibility)
        // The change-plan button shows on the first row and is gone on the second.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btChangePlan).visibility)

        first.findViewById<View>(R.id.btChangePlan).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so the row click below
        // reads a fresh entry.
        val change = shadowOf(aty).nextStartedActivity
        assertEquals(ConfirmRemoteAty::class.java.name, change.component?.className)
        assertEquals("f2", change.getStringExtra("planId"))
        assertEquals(2, change.getIntExtra("type", 0))

        // A tap on the row body, not the button, opens the chat for plan f2 with isCheck set.
        first.performClick()
        val chat = shadowOf(aty).nextStartedActivity
        assertEquals(ChatAty::class.java.name, chat.component?.className)
        assertEquals("f2", chat.getStringExtra("planId"))
        assertTrue(chat.getBooleanExtra("isCheck", false))
    }

    @Test
    fun recordsBackInFrontReloadTheirOwnPatient() {
        AppRun.start("follow-records")
        SPUtil.saveIsLogin(true)
        val first = Robolectric.buildActivity(RemoteManagerAty::class.java, Intent().putExtra("pid", "pa1")).setup()
        // The first screen is paused and stopped before the second is built, as when a new screen
        // covers it.
        first.pause().stop()
        val second = Robolectric.buildActivity(RemoteManagerAty::class.java, Intent().putExtra("pid", "pa2")).setup()
        // The condition is true at once, so this call only gives AppRun a settling pass before the
        // test goes on.
        AppRun.settle { true }
        // Back from the second patient's records to the first's: they load again, for pa1.
        second.pause()
        first.restart().resume()
        AppRun.settle { true }
        // Both screens share one backend, so this last query tells which patient reloaded.
        // pageNum=1 shows that the list starts again from its first page.
        assertEquals("patientId=pa1&pageNum=1&pageSize=20", AppRun.backend.last("followup/followUpRecords").query)
    }

    @Test
    fun detailIsRepliedToAndReloaded() {
        AppRun.start("follow-records")
        SPUtil.saveIsLogin(true)
        val detail = Robolectric.buildActivity(RemoteDetailAty::class.java, Intent().putExtra("rfid", "r1")).setup().get()
        assertTrue(AppRun.settle { detail.findViewById<TextView>(R.id.tvHint).text == "待医生回复" })
        // The detail sends its id as RF_ID in the body, while the records calls use the query
        // string.
        assertEquals("RF_ID=r1", AppRun.backend.last("remoteFollowUp/getRFUInfo").body)
        val rv = laidOut(detail.findViewById(R.id.listView))
        assertEquals("王五", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
        detail.findViewById<TextView>(R.id.btReply).performClick()
        // The same intent builds the reply screen and later carries the result back to the detail.
        val replyIntent = shadowOf(detail).nextStartedActivityForResult

        val reply = Robolectric.buildActivity(RemoteReplyAty::class.java, replyIntent.intent).setup().get()
        val commit = reply.findViewById<TextView>(R.id.btCommit)
        // Commit stays unclickable until some reply type is switched on.
        assertFalse(commit.isClickable)
        tap(reply.findViewById(R.id.sb2))
        assertTrue(commit.isClickable)
        assertEquals(View.VISIBLE, reply.findViewById<View>(R.id.lo2).visibility)
        // The three-month choice is sent as nextDay 3.
        reply.findViewById<RadioButton>(R.id.threeM).isChecked = true
        val exams = laidOut(reply.findViewById(R.id.nextExamList))
        exams.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The list is laid out again before the second tap so that row 4 has a bound holder. Both
        // picks reach nextExam as one comma-joined value.
        laidOut(exams).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Lets the exam taps finish their queued work before the commit reads the form.
        idle()
        commit.performClick()
        // The reply screen finishes once its save has been handled.
        assertTrue(AppRun.settle { reply.isFinishing })
        val sent = form("remoteFollowUp/saveRFUReply")
        assertEquals("r1", sent["RF_ID"])
        assertEquals("2", sent["replyType"])
        assertEquals("3", sent["nextDay"])
        assertEquals("甲功3项,CT", sent["nextExam"])
        assertNull(sent["nextExamOther"])
        assertEquals(Activity.RESULT_OK, shadowOf(reply).resultCode)

        // The result reaches the detail (Robolectric may hand it over on finish as well): it loads again.
        shadowOf(detail).receiveResult(replyIntent.intent, Activity.RESULT_OK, null)
        // The check is at least two rather than exactly two, because a result also delivered on
        // finish would add another load.
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("getRFUInfo") } >= 2 })
    }

    @Test
    fun switchesExcludeEachOtherAndTheMemoIsSent() {
        AppRun.start("follow-records")
        SPUtil.saveIsLogin(true)
        // The reply screen is opened on its own with an rfid and no detail behind it.
        val reply = Robolectric.buildActivity(RemoteReplyAty::class.java, Intent().putExtra("rfid", "r1")).setup().get()
        val sb2 = reply.findViewById<SwitchButton>(R.id.sb2)
        tap(sb2)
        // Switching on sb5 after sb2 turns sb2 off and swaps the shown panel from lo2 to lo5.
        tap(reply.findViewById(R.id.sb5))
        assertFalse(sb2.isChecked)
        assertEquals(View.GONE, reply.findViewById<View>(R.id.lo2).visibility)
        assertEquals(View.VISIBLE, reply.findViewById<View>(R.id.lo5).visibility)
        reply.findViewById<EditText>(R.id.etMemo).setText("按时服药")
        reply.findViewById<TextView>(R.id.btCommit).performClick()
        // last stays null until a save has been recorded, so this waits for the first one.
        assertTrue(AppRun.settle { AppRun.backend.last("saveRFUReply") != null })
        // form reads the last save again on each call. Reply type 5 carries the memo text as
        // otherReply.
        assertEquals("5", form("saveRFUReply")["replyType"])
        assertEquals("按时服药", form("saveRFUReply")["otherReply"])
    }

    @Test
    fun answeredDetailHidesTheReply() {
        // This folder scripts a detail that has already been answered.
        AppRun.start("follow-reply-done")
        SPUtil.saveIsLogin(true)
        val detail = Robolectric.buildActivity(RemoteDetailAty::class.java, Intent().putExtra("rfid", "r1")).setup().get()
        assertTrue(AppRun.settle { detail.findViewById<TextView>(R.id.tvHint).text == "医生已回复" })
        // Once the doctor has replied, the reply button is gone.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btReply).visibility)
    }
}
