/*
 * Builds the illness summary screens under Robolectric with the "service-summary" scenario. It
 * checks the home info request, the tile statuses, and the Intent that each tile, button and
 * banner card starts. It also checks how CheckSummaryAty turns its records into pager pages with
 * titles. Intents taken from one activity are often reused to build the next one, so a test
 * follows the same route a tap would. check() builds CheckSummaryAty directly for a chosen record
 * type. One test pauses and resumes two ShSummaryAty instances for different patients to show that
 * each keeps its own pid.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.http.url.UrlPaths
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

/** Illness summary of a patient: the overview, each kind of record page by page, the lab groups, the chart page. */
@RunWith(RobolectricTestRunner::class)
class IllSummaryTest {
    @get:Rule val ends = AppRun.Ends()
    /** Lets a frame pass: lists lay out their rows only in a frame. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * `extra` runs on the Intent after pid and type are set, so a caller can add extras or
     * overwrite those two; the default adds nothing.
     */
    private fun check(type: Int, extra: Intent.() -> Unit = {}): CheckSummaryAty {
        val intent = Intent().putExtra("pid", "p1").putExtra("type", type).apply(extra)
        return Robolectric.buildActivity(CheckSummaryAty::class.java, intent).setup().get()
    }

    @Test
    fun summaryOpensItsRecords() {
        AppRun.start("service-summary")
        val aty = Robolectric.buildActivity(IllSummaryAty::class.java, Intent().putExtra("pid", "p1")).setup().get()
        // Waits for the patient name, which is written only after home info has loaded.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.etName).text.toString() == "患者甲" })
        // The `!!` fails the test with a NullPointerException if the home info request was never
        // made.
        assertEquals("patientId=p1", AppRun.backend.last("summary/summaryHomeInfo")!!.query)
        assertEquals("男", aty.findViewById<TextView>(R.id.tvSex).text.toString())
        assertEquals("已上传", aty.findViewById<TextView>(R.id.takeStatus).text.toString())
        val grid = aty.findViewById<RecyclerView>(R.id.listView)
        // Each tile has its own status text: tile 0 shows uploaded and tile 1 does not.
        assertEquals("已上传", ScreenUi.row<TextView>(grid, 0, R.id.itemStatus).text.toString())
        assertEquals("未上传", ScreenUi.row<TextView>(grid, 1, R.id.itemStatus).text.toString())

        // The surgery tile opens the surgery records of the patient.
        ScreenUi.row<View>(grid, 0).performClick()
        // This Intent is reused at the end of the test to build the surgery records screen.
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(CheckSummaryAty::class.java.name, next.component?.className)
        // The tile passes the FollowUpFileAdp.surgery constant as its "type"; CheckSummaryAty
        // decides what to load from that extra.
        assertEquals(FollowUpFileAdp.surgery, next.getIntExtra("type", 0))
        assertEquals("p1", next.getStringExtra("pid"))
        // The lab tile opens the lab groups.
        ScreenUi.row<View>(grid, 5).performClick()
        // Tile 5 goes to a different activity from the other record tiles.
        assertEquals(ShSummaryAty::class.java.name, shadowOf(aty).nextStartedActivity.component?.className)
        // The chart page is the web page of the patient.
        aty.findViewById<View>(R.id.btAnalysis).performClick()
        ScreenUi.idle()
        val web = shadowOf(aty).nextStartedActivity
        assertEquals(WebAty::class.java.name, web.component?.className)
        // The pid is appended straight after summaryChartData with no separator, e.g.
        // summaryChartData + "p1".
        assertEquals(UrlPaths.summaryChartData + "p1", web.getStringExtra("url"))
        // The double-risk card opens its report.
        ScreenUi.text(aty.findViewById(R.id.banner), "查看详情").performClick()
        ScreenUi.idle()
        val risk = shadowOf(aty).nextStartedActivity
        assertEquals(DoubleRiskDetailAty::class.java.name, risk.component?.className)
        // The card passes its record id under the key "dbid".
        assertEquals("e1", risk.getStringExtra("dbid"))

        // Two surgery records: two pages with numbered tabs.
        val records = Robolectric.buildActivity(CheckSummaryAty::class.java, next).setup().get()
        // Waits until both records have loaded; titles fills only after the list response.
        assertTrue(AppRun.settle { records.titles.size == 2 })
        assertEquals("patientId=p1", AppRun.backend.last("summary/surgery/list")!!.query)
        assertEquals("手术信息", records.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Each page title is the screen title plus a 1-based index: "手术信息" becomes "手术信息1" and
        // "手术信息2".
        assertEquals(listOf("手术信息1", "手术信息2"), records.titles)
        assertEquals(2, records.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // With two pages the tab layout is visible; compare GONE for the single page below.
        assertEquals(View.VISIBLE, records.findViewById<View>(R.id.tablayout).visibility)
    }

    @Test
    fun labGroupsOpenTheirRecordsWithTheSettings() {
        AppRun.start("service-summary")
        val aty = Robolectric.buildActivity(ShSummaryAty::class.java, Intent().putExtra("pid", "p1")).setup().get()
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        // Each poll lets a frame pass first, because rows are laid out only in a frame. It then
        // requires both the list request and a TextView in the list that shows "电解质".
        assertTrue(AppRun.settle { frame(); AppRun.backend.last("summary/biochemical/list") != null && ScreenUi.all(list, TextView::class.java).any { it.text.toString() == "电解质" } })
        ScreenUi.idle()
        ScreenUi.row<View>(list, 0).performClick()
        val next = shadowOf(aty).nextStartedActivity
        // The group passes FollowUpFileAdp.ELE as its "type".
        assertEquals(FollowUpFileAdp.ELE, next.getIntExtra("type", 0))

        // One electrolyte record: one page, no tabs; its rows come from the bundled settings.
        val records = Robolectric.buildActivity(CheckSummaryAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { records.titles.isNotEmpty() })
        assertEquals("电解质", records.findViewById<TextView>(R.id.tvTitle).text.toString())
        // One record gives one page titled with index 1.
        assertEquals(listOf("电解质1"), records.titles)
        // A single page hides the tab layout.
        assertEquals(View.GONE, records.findViewById<View>(R.id.tablayout).visibility)
    }

    @Test
    fun labGroupsBackInFrontOpenTheirOwnPatient() {
        AppRun.start("service-summary")
        val first = Robolectric.buildActivity(ShSummaryAty::class.java, Intent().putExtra("pid", "p1")).setup()
        // The first instance is paused and stopped while the second, for p2, is set up.
        first.pause().stop()
        val second = Robolectric.buildActivity(ShSummaryAty::class.java, Intent().putExtra("pid", "p2")).setup()
        AppRun.settle { true }
        // Back from the second patient's lab groups to the first's: a group opens for p1.
        second.pause()
        // The second is paused and the first is brought back through restart and resume, as on a
        // back press.
        first.restart().resume()
        AppRun.settle { true }
        ScreenUi.row<View>(first.get().findViewById(R.id.listView), 0).performClick()
        // The group opened from the first instance must carry p1 even though the p2 instance was
        // created after it.
        assertEquals("p1", shadowOf(first.get()).nextStartedActivity.getStringExtra("pid"))
    }

    @Test
    fun noRecordsShowTheEmptyPage() {
        AppRun.start("service-summary")
        // The gene type is built straight from an Intent, without going through a tile.
        val records = check(FollowUpFileAdp.gene)
        assertTrue(AppRun.settle { records.findViewById<View>(R.id.loEpt).visibility == View.VISIBLE })
        // The list request is still made; the empty page follows from its response.
        assertTrue(AppRun.backend.last("summary/gene/list") != null)
        // With no records the pager is hidden while loEpt is shown.
        assertEquals(View.GONE, records.findViewById<View>(R.id.viewPager).visibility)
    }
}
