/*
 * Checks the notification list and the complaint-reply screen. readOneThenAll keeps one order:
 * load the first page, open the unread first row in WebAty, see its mark cleared, then mark
 * everything read with btRight. Each step polls AppRun.settle and reads back the query the screen
 * sent. The reply test waits on nothing, because ReportReplyAty shows only what its intent extras
 * carry.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Notifications: the list with unread marks, reading one in the web page, marking all read; complaint replies. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Advances the main looper by 50 ms inside each settle poll, so posted layout and RecyclerView
     * binding run between checks.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun readOneThenAll() {
        AppRun.start("profile-notify")
        val aty = Robolectric.buildActivity(NotificationAty::class.java).setup().get()
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Only rows 0 and 1 are read. row() throws through !! if either holder is not laid out.
        fun unread() = (0..1).map { row(it).findViewById<View>(R.id.readTag).visibility == View.VISIBLE }
        // Waiting on the second holder, not the first, makes sure both rows are bound before
        // unread() reads them.
        assertTrue(AppRun.settle { frames(); list.findViewHolderForAdapterPosition(1) != null })
        assertEquals("pageNum=1&pageSize=20", AppRun.backend.last("getPushMessageList").query)
        assertEquals("系统升级", row(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf(true, false), unread())
        val all = aty.findViewById<TextView>(R.id.btRight)
        assertEquals(View.VISIBLE, all.visibility)

        row(0).performClick()
        val web = shadowOf(aty).nextStartedActivity
        assertEquals(WebAty::class.java.name, web.component?.className)
        assertEquals("系统升级" to "<p>今晚升级</p>", web.getStringExtra("title") to web.getStringExtra("html"))
        // The unread mark is polled rather than read at once, so it may clear only after the
        // screen handles the read call.
        assertTrue(AppRun.settle { frames(); unread() == listOf(false, false) })
        assertEquals("messageId=m1", AppRun.backend.last("readPushMessage").query)

        all.performClick()
        assertTrue(AppRun.settle { all.visibility == View.GONE })
        // Marking all read uses the same endpoint with an empty messageId, and the button hides
        // itself once that is done.
        assertEquals("messageId=", AppRun.backend.last("readPushMessage").query)
    }

    @Test
    fun complaintReplyShowsWhatThePushCarried() {
        AppRun.start("profile-notify")
        val intent = Intent().putExtra("content", "处方开错").putExtra("reply", "已核实处理").putExtra("time", "2026-01-03")
        val aty = Robolectric.buildActivity(ReportReplyAty::class.java, intent).setup().get()
        assertEquals("反馈回复", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("2026-01-03", "处方开错", "已核实处理"),
            listOf(R.id.reportTime, R.id.reportContent, R.id.tvReply).map { aty.findViewById<TextView>(it).text.toString() })
    }
}
