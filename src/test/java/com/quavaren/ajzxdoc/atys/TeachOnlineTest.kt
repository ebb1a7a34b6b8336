/*
 * Drives TeachOnlineAty for teaching id t1 against backend folders. It reads what the screen shows
 * from the RecyclerView rows and what the screen sent from the last recorded requests. rows forces
 * a layout so every message becomes a child view, contents and lengths read texts from those rows,
 * and form decodes URL-encoded bodies into maps. Sending goes through send, which fills the input,
 * clicks send and returns the posted saveMessage form.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.utils.SPUtil
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.net.URLDecoder
import java.time.Duration

/** Discharge education chat: history and new questions load, the doctor answers a question and replies to a message. */
@RunWith(RobolectricTestRunner::class)
class TeachOnlineTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Releasing the player after each test keeps a clip from one test playing into the next.
     */
    @After fun stopVoice() = MediaManager.release()

    private fun open(folder: String = "follow-teach"): TeachOnlineAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        return Robolectric.buildActivity(TeachOnlineAty::class.java, Intent().putExtra("tid", "t1")).setup().get()
    }

    private fun rows(aty: TeachOnlineAty): List<View> {
        val rv = aty.findViewById<RecyclerView>(R.id.listView)
        // Zero measure specs measure without bounds, and a layout 20000 pixels tall leaves room
        // for every row to be bound as a child.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun contents(aty: TeachOnlineAty) = rows(aty).mapNotNull { it.findViewById<TextView>(R.id.itemContent)?.text?.toString() }

    /**
     * Splits on & and cuts each part at its first =, decoding both halves: TEACH_ID=t1&CHAT_TYPE=2
     * gives TEACH_ID to t1 and CHAT_TYPE to 2. A part with no = maps to itself.
     */
    private fun form(path: String) = AppRun.backend.last(path).body.split("&")
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** Types a text, sends it and returns the form the screen posted. */
    private fun send(aty: TeachOnlineAty, text: String): Map<String, String> {
        aty.findViewById<TextView>(R.id.btText).text = text
        aty.findViewById<TextView>(R.id.btSend).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("patientTeach/saveMessage") != null })
        return form("patientTeach/saveMessage")
    }

    @Test
    fun questionIsAnswered() {
        val aty = open()
        assertTrue(AppRun.settle { contents(aty).any { it.contains("术后能吃海鲜吗") } })
        // Entering posts the teaching id, and the history request carries an enterTime. History
        // rows keep their order, with the welcome text first.
        assertEquals("TEACH_ID=t1", AppRun.backend.last("patientTeach/doctorEnter").body)
        assertEquals("2024-01-02 09:00:00", form("patientTeach/getHistoryChatData")["enterTime"])
        assertTrue(contents(aty)[0].contains("欢迎来到出院宣教"))
        assertTrue(contents(aty)[1].contains("谢谢医生"))

        val ask = rows(aty).first { it.findViewById<TextView>(R.id.itemContent)?.text == "术后能吃海鲜吗" }
        // Answering a question shows it above the input as the quoted reply target.
        ask.findViewById<View>(R.id.btAnswer).performClick()
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.tvReply).visibility)
        assertEquals("术后能吃海鲜吗", aty.findViewById<TextView>(R.id.tvReply).text.toString())

        // Runs of blank lines are collapsed, so three newlines become one. The reply goes out as
        // CHAT_TYPE 2 with the question's CHAT_ID c3 and MESSAGE_TYPE 1, and the quote is hidden
        // afterwards.
        val sent = send(aty, "可以少量\n\n\n注意过敏")
        assertEquals("t1", sent["TEACH_ID"])
        assertEquals("2", sent["CHAT_TYPE"])
        assertEquals("c3", sent["CHAT_ID"])
        assertEquals("1", sent["MESSAGE_TYPE"])
        assertEquals("可以少量\n注意过敏", sent["CONTENT"])
        assertEquals(View.GONE, aty.findViewById<View>(R.id.tvReply).visibility)
    }

    @Test
    fun patientsMessageIsRepliedTo() {
        val aty = open()
        assertTrue(AppRun.settle { contents(aty).any { it.contains("谢谢医生") } })
        // Tapping a patient's message text makes it the reply target, so the sent CHAT_ID is that
        // message's c2.
        rows(aty).firstNotNullOf { it.findViewById<TextView>(R.id.itemContent)?.takeIf { v -> v.text.contains("谢谢医生") } }.performClick()
        assertEquals("谢谢医生", aty.findViewById<TextView>(R.id.tvReply).text.toString())

        val sent = send(aty, "不客气")
        assertEquals("2", sent["CHAT_TYPE"])
        assertEquals("c2", sent["CHAT_ID"])
    }

    @Test
    fun onlyQuestionsShowsTheAsksAndPollsGoOnFromTheLastMessage() {
        val aty = open()
        assertTrue(AppRun.settle { contents(aty).any { it.contains("术后能吃海鲜吗") } })
        // The longer limit leaves time for polling. Once a second poll has gone out, the latest
        // one carries the last message's CHAT_ID c3 and no enterTime.
        assertTrue(AppRun.settle(6000) { AppRun.backend.requests().count { it.path.endsWith("getChatData") } >= 2 })
        assertEquals("c3", form("patientTeach/getChatData")["CHAT_ID"])
        assertNull(form("patientTeach/getChatData")["enterTime"])

        // The switch filters the list down to questions; a second of idle time lets the list
        // update.
        aty.findViewById<SwitchButton>(R.id.swEnable).toggle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(contents(aty).isNotEmpty() && contents(aty).all { it == "术后能吃海鲜吗" })
    }

    @Test
    fun aShortVoiceIsNotSent() {
        val aty = open()
        val voice = aty.findViewById<TextView>(R.id.btVoice)
        // Down and up come 500 ms apart, which the screen rejects as too short: the label reverts,
        // a toast appears and no voice is uploaded.
        val t = SystemClock.uptimeMillis()
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals("松开结束", voice.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals("按住说话", voice.text.toString())
        assertEquals("语音过短", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
        assertNull(AppRun.backend.last("patientTeach/saveAskVoice"))
    }

    /** A playing clip counts down in its own row, also after older history was pulled in above it. */
    @Test
    fun aPlayingVoiceCountsInItsOwnRowAfterHistoryIsPulledIn() {
        // Registers a 5000 ms clip for this source so the shadow MediaPlayer can prepare it; its
        // row shows 5s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/v1.mp3"), ShadowMediaPlayer.MediaInfo(5000, 0))
        val aty = open("follow-teach-voice")
        fun lengths() = rows(aty).mapNotNull { it.findViewById<TextView>(R.id.itemLong)?.text?.toString() }
        assertTrue(AppRun.settle { lengths() == listOf("5s") })
        rows(aty).firstNotNullOf { it.findViewById<View>(R.id.loVoice) }.performClick()
        assertTrue(AppRun.settle { MediaManager.getmMediaPlayer()?.isPlaying == true })
        // Pulling in older history adds a second voice row above the one being played.
        aty.findViewById<SpringView>(R.id.spView).callFresh()
        assertTrue(AppRun.settle { lengths().size == 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The top row keeps 5s while the countdown runs in the second row, where the playing clip
        // now sits.
        assertTrue(AppRun.settle(3000) { lengths() == listOf("5s", "2s") })
    }
}
