/*
 * Drives two multi-disciplinary consultation screens under Robolectric after AppRun.start with the
 * "service-mdt" folder: the reserved-patient detail, opened with a reserve id, and the doctor's
 * MDT setting. Each test waits with AppRun.settle until the screen shows loaded data. It then
 * checks the bound text and the request sent, and for the detail screen, the activity its right
 * button starts.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.content.Intent
import android.graphics.Color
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

/** Multi-disciplinary consultation: a reserved patient with the doctors, and the doctor's MDT setting. */
@RunWith(RobolectricTestRunner::class)
class MultiDocTest {
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun reservedPatientOpensTheSummary() {
        AppRun.start("service-mdt")
        val aty = Robolectric.buildActivity(MultiDocDetailAty::class.java, Intent().putExtra("id", "r1")).setup().get()
        // The name is bound only once the details arrive, so later reads wait on it. settle's
        // result is asserted, so a screen that never loads fails here rather than at a later
        // check.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text.toString() == "患者丙" })
        // The intent's "id" extra reaches the backend as reserveId, so renaming either key breaks
        // this line.
        assertEquals("reserveId=r1", AppRun.backend.last("multiSubjectDiagnose/getReservedPatientDetails")!!.query)
        assertEquals("2024-04-01 09:00 - 09:30", aty.findViewById<TextView>(R.id.itemIll).text.toString())
        assertEquals("待咨询", aty.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals(Color.parseColor("#009aff"), aty.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        val doctors = aty.findViewById<RecyclerView>(R.id.listView)
        assertEquals("教授 | 市医院", ScreenUi.row<TextView>(doctors, 0, R.id.itemHos).text.toString())

        // btRight passes the patient id "p1", not the reserve id "r1" the screen was opened with.
        aty.findViewById<View>(R.id.btRight).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(IllSummaryAty::class.java.name, next.component?.className)
        assertEquals("p1", next.getStringExtra("pid"))
    }

    @Test
    fun aClosedServiceHidesThePrice() {
        AppRun.start("service-mdt")
        val aty = Robolectric.buildActivity(MultiDocSettingAty::class.java).setup().get()
        // The closed status hides the price row, but its text is still bound, so "200" is read
        // from a view that is GONE.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvStatus).text.toString() == "已关闭" })
        assertEquals(View.GONE, aty.findViewById<View>(R.id.loPrice).visibility)
        assertEquals("200", aty.findViewById<TextView>(R.id.itemPrice).text.toString())
    }
}
