/*
 * Drives IllFileAty under Robolectric for patient "p1" and checks all nine indicator tabs: the
 * backend request each page made, the texts on its rows, and the Intent a row click starts. open()
 * must run first because it sets the lateinit aty that every helper reads. tab(i) clicks the title
 * view and idles the main looper. It then reaches the page's RecyclerView through the
 * IllFilePagerAdp fragment list and waits for adapter data. next() takes the started Intent off
 * the shadow's queue, so each click is checked exactly once. The second test shows that the TNM
 * and medication lists reload on RESULT_OK and not on a cancel.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IllFilePagerAdp
import com.quavaren.ajzxdoc.customview.IllFilePagerTitleView
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The patient's illness file (from the chats, with the patient's pid): one tab per kind of record, each leading to its detail. */
@RunWith(RobolectricTestRunner::class)
class IllFileTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Reading this before open() throws UninitializedPropertyAccessException.
     */
    private lateinit var aty: IllFileAty

    private fun open() {
        // The scenario is started before the activity is built, so everything the activity does
        // during setup happens after it.
        AppRun.start("records-illfile")
        // setup() runs the activity through create, start and resume. The "p1" extra reappears
        // later as the PATIENTID form value and as the path suffix of the TNM and medication
        // requests.
        aty = Robolectric.buildActivity(IllFileAty::class.java, Intent().putExtra("pid", "p1")).setup().get()
    }

    /**
     * The cast throws ClassCastException if the indicator holds any other navigator type.
     */
    private fun navigator() = aty.findViewById<MagicIndicator>(R.id.tablayout).navigator as CommonNavigator

    /** Taps tab i and waits until its page has loaded rows. */
    private fun tab(i: Int): RecyclerView {
        (navigator().getPagerTitleView(i) as View).performClick()
        // Runs the tasks the click posted, so the tab switch has taken effect before the page's
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes fgms is in tab order: index i of the fragment list is the page of tab i.
        // requireView() throws IllegalStateException if that fragment has no view yet.
        val list = (aty.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter as IllFilePagerAdp)
            .fgms[i].requireView().findViewById<RecyclerView>(R.id.listView)
        // Waits on the adapter's data rather than on laid-out rows; rows are read later through
        // row().
        assertTrue(AppRun.settle { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() })
        return list
    }

    /**
     * nextStartedActivity removes the Intent from the shadow's queue. Because the declared return
     * type is non-null, Kotlin throws here if the click started nothing.
     */
    private fun next(): Intent = shadowOf(aty).nextStartedActivity

    @Test
    fun eachTabListsItsRecordsAndOpensTheDetail() {
        open()
        // Takes the count from the navigator's adapter and reads each title's text, so a tab that
        // is missing or added changes the list.
        val titles = (0 until navigator().adapter.count).map { (navigator().getPagerTitleView(it) as IllFilePagerTitleView).text }
        // This order fixes the indices passed to tab() below, for example 3 for TNM and 5 for the
        // lab groups.
        assertEquals(listOf("基础信息", "服药情况", "手术信息", "TNM分期", "影像学检查", "实验室检查", "I131治疗", "细针穿刺活检", "其他检查"), titles)

        val base = tab(0)
        // The basic info request sends the pid as a form body, not in the path.
        assertEquals("PATIENTID=p1", AppRun.backend.last("basicInfo/getPatientBasicInfo").body)
        // The trailing space in "170cm " belongs to the expected text; containsAll compares whole
        // strings.
        assertTrue(texts(base.row(0)).containsAll(listOf("身高", "170cm ")))
        assertTrue(texts(base.row(1)).containsAll(listOf("既往史", "高血压", "未填写 ")))

        val take = tab(1)
        assertTrue(texts(take.row(0)).containsAll(listOf("记录时间:2023-01-01", "是", "优甲乐", "未填写")))
        take.row(0).performClick()
        // Medication rows open TakeMediDetailAty with only the record id checked.
        next().let { assertEquals(TakeMediDetailAty::class.java.name, it.component?.className); assertEquals("t1", it.getStringExtra("id")) }

        val surgery = tab(2)
        assertTrue(texts(surgery.row(0)).containsAll(listOf("手术时间：2022-02-02", "手术医院", "一院")))
        surgery.row(0).performClick()
        next().let {
            assertEquals(IllFileDetailAty::class.java.name, it.component?.className)
            assertEquals("op1", it.getStringExtra("id"))
            // Surgery rows open the shared IllFileDetailAty and tell it which record kind they
            // hold through the int "type" extra.
            assertEquals(1, it.getIntExtra("type", 0))
        }

        val tnm = tab(3)
        // TNM is fetched by GET with the pid in the path, unlike the form-body requests of the
        // other tabs.
        assertEquals("GET", AppRun.backend.last("tnm/getTnms/p1").method)
        // The TNM record checked here sits at row 1; the reload test below uses the same row.
        assertTrue(texts(tnm.row(1)).containsAll(listOf("记录时间:2022-03-03", "T分期", "T1a")))
        tnm.row(1).performClick()
        next().let { assertEquals(AddTnmAty::class.java.name, it.component?.className); assertEquals("tnm1", it.getStringExtra("id")) }

        val mri = tab(4)
        assertEquals("PATIENTID=p1", AppRun.backend.last("imgExam/getImgExamData").body)
        assertTrue(texts(mri.row(0)).contains("甲状腺超声"))
        // Imaging rows hold a nested RecyclerView with the same listView id. The click goes to the
        // inner row 0, not to the outer group row.
        mri.row(0).findViewById<RecyclerView>(R.id.listView).row(0).performClick()
        next().let {
            assertEquals(LabDetailAty::class.java.name, it.component?.className)
            assertEquals("m1", it.getStringExtra("id"))
            assertEquals(2, it.getIntExtra("dType", 0))
            assertEquals(3, it.getIntExtra("type", 0))
        }

        // Lab groups show their first two exams; the footer shows the rest and folds them again.
        val lab = tab(5)
        // The nested exam list of the first lab group.
        val exams = lab.row(0).findViewById<RecyclerView>(R.id.listView)
        assertTrue(texts(lab.row(0)).contains("甲功五项"))
        // Three items are the two visible exams plus the footer.
        assertEquals(3, exams.adapter!!.itemCount)
        assertTrue(texts(exams.row(2)).contains("展示"))
        ((exams.row(2) as ViewGroup).getChildAt(0)).performClick()
        // The nested list is looked up again from the group row after the click, so the count
        // below is read from whatever list the row now holds.
        val opened = lab.row(0).findViewById<RecyclerView>(R.id.listView)
        // Four items are the group's three exams plus the footer; row 2 is the third exam and row
        // 3 is the footer that folds them again.
        assertEquals(4, opened.adapter!!.itemCount)
        assertTrue(texts(opened.row(3)).contains("收起"))
        assertTrue(texts(opened.row(2)).contains("检查日期:2022-06-01"))
        opened.row(0).performClick()
        next().let {
            assertEquals(LabDetailAty::class.java.name, it.component?.className)
            assertEquals("e1", it.getStringExtra("id"))
            assertEquals(3, it.getIntExtra("dType", 0))
            // Lab exams also pass the group name, taken from the group row ("甲功五项").
            assertEquals("甲功五项", it.getStringExtra("name"))
            assertEquals(1, it.getIntExtra("type", 0))
        }

        val i131 = tab(6)
        assertTrue(texts(i131.row(0)).containsAll(listOf("记录时间：2022-07-01", "2022-07-05", "100", "未填写")))
        i131.row(0).performClick()
        next().let {
            assertEquals(I131DetailAty::class.java.name, it.component?.className)
            assertEquals("i1", it.getStringExtra("id"))
            // The I131 detail is the only one here that receives the pid alongside the record id.
            assertEquals("p1", it.getStringExtra("pid"))
        }

        val punch = tab(7)
        assertTrue(texts(punch.row(0)).contains("甲状腺结节穿刺"))
        // Puncture records, like imaging and other checks, are clicked through their group's
        // nested list.
        punch.row(0).findViewById<RecyclerView>(R.id.listView).row(0).performClick()
        next().let {
            assertEquals(PunchDetailAty::class.java.name, it.component?.className)
            assertEquals("pc1", it.getStringExtra("id"))
            assertEquals(2, it.getIntExtra("type", 0))
        }

        val other = tab(8)
        assertTrue(texts(other.row(0)).contains("骨密度"))
        other.row(0).findViewById<RecyclerView>(R.id.listView).row(0).performClick()
        next().let {
            assertEquals(LabDetailAty::class.java.name, it.component?.className)
            assertEquals("fc1", it.getStringExtra("id"))
            // Other checks reuse LabDetailAty with their own "dType" and "type" values.
            assertEquals(5, it.getIntExtra("dType", 0))
            assertEquals(2, it.getIntExtra("type", 0))
        }
    }

    /** TNM and medication lists reload when their detail screen returns RESULT_OK, and only then. */
    @Test
    fun listsReloadOnlyAfterAnOkResult() {
        // One activity serves both loop passes, so request counts build on earlier ones.
        open()
        // Pairs each tab index with the request path that loads that tab's list.
        for ((index, path) in listOf(3 to "tnm/getTnms/p1", 1 to "takeMedicine/getList/p1")) {
            val list = tab(index)
            // Counts every request so far whose path ends with `path`, so each call recounts from
            // the start of the test.
            fun loads() = AppRun.backend.requests().count { it.path.endsWith(path) }
            // Chooses the row that holds the record: row 1 on the TNM tab and row 0 on the
            // medication tab.
            val row = if (index == 3) 1 else 0
            // Each launch takes one result; the detail is opened again for the second.
            list.row(row).performClick()
            // next() must be taken right after the click, because receiveResult matches the result
            // to that launch's Intent.
            shadowOf(aty).receiveResult(next(), Activity.RESULT_CANCELED, null)
            // Leaves time for a reload that should not happen, so the count below can show it.
            AppRun.settle(300)
            // One load means the one tab() made; the cancelled result added none.
            assertEquals(1, loads())
            list.row(row).performClick()
            shadowOf(aty).receiveResult(next(), Activity.RESULT_OK, null)
            // The OK result adds exactly one more load.
            assertTrue(AppRun.settle { loads() == 2 })
        }
    }
}
