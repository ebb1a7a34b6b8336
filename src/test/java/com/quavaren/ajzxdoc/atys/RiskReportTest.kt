/*
 * Opens the two risk report screens against the service-risk folder and checks what they render
 * from the answers and which ids they pass on. DoubleRiskDetailAty sends its dbid extra as
 * evaluationId and hands the same id to DoubleRiskContentAty when the answers block is tapped.
 * DynamicDetailAty sends askId as dynamicRiskWarningId, and tapping a flagged indicator shows a
 * DynamicDesDialog. Each test first waits on a value only the answer can set, then asserts the
 * rest.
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
import com.quavaren.ajzxdoc.customview.DynamicDesDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Risk reports: a double-risk assessment with its answers, and a dynamic-risk report with its indicators. */
@RunWith(RobolectricTestRunner::class)
class RiskReportTest {
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun doubleRiskShowsLevelsAndOpensTheAnswers() {
        AppRun.start("service-risk")
        // The dbid extra "e1" is sent as evaluationId=e1.
        val aty = Robolectric.buildActivity(DoubleRiskDetailAty::class.java, Intent().putExtra("dbid", "e1")).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvReLeavel).text.toString() == "高危" })
        assertEquals("evaluationId=e1", AppRun.backend.last("evaluation/doubleRisk/get")!!.query)
        assertEquals("低危", aty.findViewById<TextView>(R.id.tvSideLevel).text.toString())
        // The low side level is drawn in #20cfa2.
        assertEquals(Color.parseColor("#20cfa2"), aty.findViewById<TextView>(R.id.tvSideLevel).currentTextColor)
        assertEquals("评估时间：2024-01-01 10:00", aty.findViewById<TextView>(R.id.tvJudgeTime).text.toString())

        // The lo4 block opens the answers screen with the same evaluation id under the "id" extra.
        aty.findViewById<View>(R.id.lo4).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals("e1", next.getStringExtra("id"))
        val content = Robolectric.buildActivity(DoubleRiskContentAty::class.java, next).setup().get()
        val list = content.findViewById<RecyclerView>(R.id.listView)
        // Two answers and the footer.
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 3 })
        assertEquals("evaluationId=e1", AppRun.backend.last("evaluation/doubleRiskQuestionListForDoctorApp")!!.query)
        // Position 1 holds a numbered question title and the patient's answer prefixed with "患者:".
        assertEquals("2.肿瘤大小", ScreenUi.row<TextView>(list, 1, R.id.itemTitle).text.toString())
        assertEquals("患者:1cm", ScreenUi.row<TextView>(list, 1, R.id.itemTv).text.toString())
    }

    @Test
    fun dynamicRiskShowsTheChangeAndExplainsAFlaggedIndicator() {
        AppRun.start("service-risk")
        // askId "w1" is sent as dynamicRiskWarningId=w1.
        val intent = Intent().putExtra("type", 2).putExtra("askId", "w1")
        val aty = Robolectric.buildActivity(DynamicDetailAty::class.java, intent).setup().get()
        // The abnormal count, "1", is the value the wait keys on.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvException).text.toString() == "1" })
        assertEquals("dynamicRiskWarningId=w1", AppRun.backend.last("home/getDynamicRiskWarningInfo")!!.query)
        assertEquals("评测时间:2024/3/5", aty.findViewById<TextView>(R.id.tvCheckTime).text.toString())
        // One abnormal now against three last time: two fewer.
        assertEquals("相较上次评估减少了:", aty.findViewById<TextView>(R.id.tv2).text.toString())
        assertEquals("2项", aty.findViewById<TextView>(R.id.tvChangeNum).text.toString())
        // A drop in abnormal items hides tagOk and shows the good-result card.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.tagOk).visibility)
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.loCardGood).visibility)

        // The flagged indicator (row 1, after the header) opens its explanation.
        ScreenUi.row<View>(aty.findViewById(R.id.badList), 1).performClick()
        // Idles so the dialog opened by the click is showing before it is looked for. single()
        // fails if there is none or more than one.
        ScreenUi.idle()
        val dialog = ScreenUi.shownDialogs().filterIsInstance<DynamicDesDialog>().single()
        assertEquals("TSH", dialog.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("偏高", dialog.findViewById<TextView>(R.id.itemDes).text.toString())
    }
}
