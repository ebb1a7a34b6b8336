package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.view.View
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Service statistics: counts and shares for a date range, the completed services per kind, the range popup. */
@RunWith(RobolectricTestRunner::class)
class ServiceStatisticsTest {
    @get:Rule val ends = AppRun.Ends()
    private fun day(offset: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, offset)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
    }

    /** Lets a frame pass: the pager lays out its pages (and their lists their rows) only in a frame. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun open(): ServiceStatisticsAty {
        AppRun.start("service-stats")
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(ServiceStatisticsAty::class.java).setup().get()
        assertTrue(AppRun.settle { frame(); aty.findViewById<TextView>(R.id.askNum).text.toString() == "3" })
        return aty
    }

    private fun openPop(aty: ServiceStatisticsAty): View {
        aty.findViewById<View>(R.id.btTime).performClick()
        ScreenUi.idle()
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /** Turns the year wheel of the popup back by a year, as a user would. */
    private fun yearBack(pop: View) {
        val wheel = ScreenUi.all(pop, NumberPicker::class.java).first()
        val old = wheel.value
        wheel.value = old - 1
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, old - 1)
    }

    @Test
    fun countsSharesListAndRange() {
        val aty = open()
        assertEquals("completedTimeMin=${day(-30)}&completedTimeMax=${day(0)}", AppRun.backend.last("stats/count")!!.query)
        assertEquals("75.00%", aty.findViewById<TextView>(R.id.askPercent).text.toString())
        assertEquals("25.00%", aty.findViewById<TextView>(R.id.diagnosisPercent).text.toString())
        // The largest share goes to the half circle and its row is hidden.
        assertEquals("在线咨询", aty.findViewById<TextView>(R.id.bigText).text.toString())
        assertEquals("75.00%", aty.findViewById<TextView>(R.id.bigNum).text.toString())
        assertEquals(View.GONE, aty.findViewById<View>(R.id.loAsk).visibility)
        // The first page lists the completed free consultations.
        assertTrue(AppRun.settle { frame(); ScreenUi.all(aty.window.decorView, TextView::class.java).any { it.text.toString() == "患者甲" } })
        // (Shown rows ask for the next page: the first request is the first page.)
        val online = AppRun.backend.requests().first { it.path.endsWith("consult/completedRecord/page") }.query
        assertEquals("pageNum=1&pageSize=20&type=102&completedTimeMin=${day(-30)}&completedTimeMax=${day(0)}", online)

        // The last 7 days, from the popup: the counts and the pages are asked again for that range.
        val pop = openPop(aty)
        pop.findViewById<RadioButton>(R.id.rb7).performClick()
        pop.findViewById<View>(R.id.btCheck).performClick()
        assertEquals("${day(-7)}到${day(0)}", aty.findViewById<TextView>(R.id.tvTime).text.toString())
        assertTrue(AppRun.settle { AppRun.backend.last("stats/count")!!.query == "completedTimeMin=${day(-7)}&completedTimeMax=${day(0)}" })
        assertTrue(AppRun.settle { AppRun.backend.last("consult/completedRecord/page")!!.query.endsWith("completedTimeMin=${day(-7)}&completedTimeMax=${day(0)}") })
    }

    @Test
    fun rangeRules() {
        val aty = open()
        var pop = openPop(aty)
        pop.findViewById<View>(R.id.btCheck).performClick()
        assertEquals("请选择起止时间", ScreenUi.toast())

        // A start a year back from a 30-day range: longer than 90 days.
        pop.findViewById<RadioButton>(R.id.rb30).performClick()
        pop.findViewById<View>(R.id.btS).performClick()
        yearBack(pop)
        pop.findViewById<View>(R.id.btCheck).performClick()
        assertEquals("时间范围最长跨度90天", ScreenUi.toast())

        // An end a year back: before the start.
        pop.findViewById<RadioButton>(R.id.rb3).performClick()
        pop.findViewById<View>(R.id.btE).performClick()
        yearBack(pop)
        pop.findViewById<View>(R.id.btCheck).performClick()
        assertEquals("结束时间不能小于开始时间", ScreenUi.toast())
        assertTrue((org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow as PopupWindow).isShowing)
        assertEquals(1, ScreenUi.bodies("stats/count").size)
    }
}
