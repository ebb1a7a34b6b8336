/*
 * Feeds MyJpushReciever a notification-opened intent whose extra is a JSON string, then checks
 * which activity it starts from the application context. open points the backend at the push
 * folder on each call and returns the next started intent, or null if nothing was started.
 * assertOpens checks the target class and that FLAG_ACTIVITY_NEW_TASK is set, a flag that starting
 * an activity from a non-activity context requires.
 */
package com.quavaren.ajzxdoc.services

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.ContributionAty
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.FollowUpWaitAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.atys.ReportReplyAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped notification opens the screen its messageType names, with the ids that screen reads. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Starts made by the receiver are recorded on this application's shadow.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(extras: String): Intent? {
        AppRun.start("push")
        val intent = Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras)
        MyJpushReciever().onReceive(app, intent)
        // The returned intent is taken off the queue, so each call sees only its own start.
        return shadowOf(app).nextStartedActivity
    }

    private fun assertOpens(screen: Class<*>, intent: Intent?) {
        assertEquals(screen.name, intent?.component?.className)
        // Masking keeps the check true even when other flags are set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun complaintReplyAndContribution() {
        val reply = open("""{"messageType":20000,"complaints":"投诉内容","memo":"回复内容","date":"2026-12-01"}""")
        assertOpens(ReportReplyAty::class.java, reply)
        // The JSON keys are renamed on the way: complaints arrives as content and memo as reply.
        assertEquals("投诉内容", reply!!.getStringExtra("content"))
        assertEquals("回复内容", reply.getStringExtra("reply"))
        assertOpens(ContributionAty::class.java, open("""{"messageType":20150}"""))
    }

    @Test
    fun followUpApplicationAndChat() {
        val wait = open("""{"messageType":20200,"followupId":"f1"}""")
        assertOpens(FollowUpWaitAty::class.java, wait)
        // The same followupId goes out as apid for the waiting screen, and as planId for the chat.
        assertEquals("f1", wait!!.getStringExtra("apid"))
        val chat = open("""{"messageType":20203,"followupId":"f2"}""")
        assertOpens(ChatAty::class.java, chat)
        assertEquals("f2", chat!!.getStringExtra("planId"))
        // A message type with no screen starts nothing.
        assertNull(open("""{"messageType":20250}"""))
    }

    @Test
    fun consultAndInquiry() {
        val consult = open("""{"messageType":20301,"consultId":"c1"}""")
        assertOpens(OnlineChatAty::class.java, consult)
        assertEquals("c1", consult!!.getStringExtra("consultId"))
        val inquiry = open("""{"messageType":20601,"type":"1000","inquiryId":"i1"}""")
        assertOpens(OnlineDiagnosisChatAty::class.java, inquiry)
        // The inquiry id is passed under the consultId extra name.
        assertEquals("i1", inquiry!!.getStringExtra("consultId"))
        // This message type opens the diagnosis list, with no id passed.
        assertOpens(DiagnosisListAty::class.java, open("""{"messageType":20602,"type":"2000"}"""))
        assertNull(open("""{"messageType":20450}"""))
    }
}
