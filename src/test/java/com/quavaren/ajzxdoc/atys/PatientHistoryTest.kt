/*
 * Checks two patient screens against the records-patients backend. The first is the consult
 * history, which pages through getPatientConsultHistoryList and opens the chat for a tapped row.
 * The second is the service detail, which posts the patient id and lists that patient's records.
 * Each test waits with AppRun.settle for the adapter count before reading rows, since loads finish
 * outside the test's own steps.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A patient's consult history (from the online chat) and service detail (built, started by nothing). */
@RunWith(RobolectricTestRunner::class)
class PatientHistoryTest {
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun consultHistoryPagesAndOpensTheChat() {
        AppRun.start("records-patients")
        val aty = Robolectric.buildActivity(PatientOnlineRecordAty::class.java, Intent().putExtra("patientId", "p1")).setup().get()
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 1 })
        // Paging starts at pageNum 1 with pageSize 20, and the patient id comes from the intent's
        // patientId extra.
        assertEquals("patientId=p1&pageNum=1&pageSize=20", AppRun.backend.last("getPatientConsultHistoryList").query)
        assertTrue(texts(list.row(0)).containsAll(listOf("张三", "咨询日期：2023-05-02 ")))

        // A second page appends; a refresh starts again from page 1.
        aty.findViewById<SpringView>(R.id.spView).listener.onLoadmore()
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 2 })
        assertEquals("patientId=p1&pageNum=2&pageSize=20", AppRun.backend.last("getPatientConsultHistoryList").query)
        aty.findViewById<SpringView>(R.id.spView).listener.onRefresh()
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 1 })

        // The started intent must carry the row's consultId c1 and isBlockIM true. The false
        // default in getBooleanExtra makes a missing extra fail the check.
        list.row(0).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(OnlineChatAty::class.java.name, next.component?.className)
        assertEquals("c1", next.getStringExtra("consultId"))
        assertTrue(next.getBooleanExtra("isBlockIM", false))
    }

    @Test
    fun serviceDetailListsTheRecords() {
        AppRun.start("records-patients")
        val intent = Intent().putExtra("pid", "p1").putExtra("name", "张三").putExtra("sex", 1).putExtra("isop", 1)
        val aty = Robolectric.buildActivity(PatientDetailAty::class.java, intent).setup().get()
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 1 })
        // This screen posts a form-style body whose key PATIENTID is in upper case, not a query
        // string.
        assertEquals("PATIENTID=p1", AppRun.backend.last("getPatientServiceDetail").body)
        // With isop passed as 1, the status reads 已手术.
        assertEquals("已手术", aty.findViewById<TextView>(R.id.itemStatus).text)
        assertTrue(texts(list.row(0)).containsAll(listOf("待回复", "复查", "2020/3/5", "彩超、CT2份报告")))
    }
}
