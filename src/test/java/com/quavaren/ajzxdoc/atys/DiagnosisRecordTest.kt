/*
 * Covers the consultation record screen, its ICD diagnosis chooser, the read-only record detail
 * and a patient's inquiry history. The record screen checks its fields in order, complaint before
 * diagnosis, and launches the chooser for a result. Picked diagnoses come back as names on the
 * record's btChoose and as ids in the saved request. A second test loads a record that already has
 * diagnoses and saves it unchanged. The history test pages through a load-more module driven by
 * hand, opens an earlier inquiry as history, and expects RESULT_OK when the screen is left.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.adapter.DiagnosisHistoryListAdp
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi.body
import com.quavaren.ajzxdoc.ScreenUi.idle
import com.quavaren.ajzxdoc.ScreenUi.row
import com.quavaren.ajzxdoc.ScreenUi.toast
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Writing the consultation record with its ICD diagnoses, the record detail and the patient's inquiry history. */
@RunWith(RobolectricTestRunner::class)
class DiagnosisRecordTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Runs before each test: the diagnosis data folder and a logged-in doctor d1.
     */
    @Before
    fun start() {
        AppRun.start("diagnosis")
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
    }

    @Test
    fun recordNeedsComplaintAndDiagnosisChosenFromTheIcdSearch() {
        // An empty question extra leaves the complaint to be typed.
        val intent = Intent().putExtra("id", "q1").putExtra("question", "")
        val record = Robolectric.buildActivity(DiagnosisRecordAty::class.java, intent).setup().get()
        // Opening the record first asks for any diagnoses already kept for the inquiry.
        assertTrue(AppRun.settle { AppRun.backend.last("getPrescriptionDiagnoseByInquiryIdV2") != null })
        assertEquals("inquiryId=q1", AppRun.backend.last("getPrescriptionDiagnoseByInquiryIdV2").query)
        val save = record.findViewById<TextView>(R.id.btSave)
        // Saving with nothing filled stops at the complaint. Once the complaint is typed, the next
        // save stops at the diagnosis.
        save.performClick()
        assertEquals("请输入主诉", toast())
        record.findViewById<EditText>(R.id.etMain).setText("头痛三天")
        save.performClick()
        assertEquals("请选择临床诊断", toast())

        record.findViewById<TextView>(R.id.btChoose).performClick()
        val next = shadowOf(record).nextStartedActivityForResult
        assertEquals(DiagnosisChooseResultAty::class.java.name, next.intent.component?.className)
        // 1002 is the request code the record screen starts the chooser with.
        assertEquals(1002, next.requestCode)

        // The chooser is only created here, so its list adapter exists and auto-loading can be
        // turned off before start and resume request the first page.
        val chooser = Robolectric.buildActivity(DiagnosisChooseResultAty::class.java, next.intent).create()
        val choose = chooser.get()
        val list = choose.findViewById<RecyclerView>(R.id.listView)
        (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.isAutoLoadMore = false
        chooser.start().resume().visible()
        assertTrue(AppRun.settle { list.findViewHolderForAdapterPosition(1) != null })
        // The first ICD search asks for page 1 in a JSON body.
        assertEquals(1, JsonParser.parseString(AppRun.backend.requests().first { it.path.endsWith("prescription/searchICD") }.body).asJsonObject["pageNum"].asInt)
        val name = choose.findViewById<EditText>(R.id.etName)
        name.setText("高")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search text is sent in the body of the newest search request.
        assertTrue(AppRun.settle { AppRun.backend.last("prescription/searchICD").body.contains("高") })
        assertTrue(AppRun.settle { list.findViewHolderForAdapterPosition(1) != null })
        // Tapping rows 0 and 1 picks both diagnoses; row 0's button then shows the cancel label.
        row<View>(list, 0).performClick()
        row<View>(list, 1).performClick()
        idle()
        assertEquals("取消选择", row<TextView>(list, 0, R.id.btChoose).text.toString())
        choose.findViewById<TextView>(R.id.btSave).performClick()
        assertTrue(choose.isFinishing)
        // After the chooser saves, the record lists the two names joined with 、.
        assertEquals("高血压、糖尿病", record.findViewById<TextView>(R.id.btChoose).text.toString())

        record.findViewById<EditText>(R.id.etHistory).setText("无")
        // With complaint, diagnoses and history filled, the save goes through and the screen
        // closes.
        save.performClick()
        assertTrue(AppRun.settle { record.isFinishing })
        val req = body("inquiry/medical/record")
        assertEquals("q1", req["inquiryId"].asString)
        // Ids are sent joined by the same 、 separator as the names.
        assertEquals("i1、i2", req["icdIds"].asString)
        assertEquals("头痛三天", req["chiefComplaint"].asString)
        assertEquals("无", req["medicalHistory"].asString)
    }

    @Test
    fun recordSavedWithoutRepickingSendsTheDiagnosesItLoaded() {
        // This folder is served before the screen opens, so the first load returns a record that
        // already has diagnoses.
        AppRun.serve(File(javaClass.getResource("/backend/diagnosis-recorded")!!.toURI()))
        val intent = Intent().putExtra("id", "q1").putExtra("question", "头痛三天")
        val record = Robolectric.buildActivity(DiagnosisRecordAty::class.java, intent).setup().get()
        assertTrue(AppRun.settle { record.findViewById<TextView>(R.id.btChoose).text.toString() == "甲减、甲状腺结节" })
        record.findViewById<TextView>(R.id.btSave).performClick()
        assertTrue(AppRun.settle { record.isFinishing })
        // Saving without opening the chooser still sends the loaded ids.
        assertEquals("i3、i4", body("inquiry/medical/record")["icdIds"].asString)
    }

    @Test
    fun recordDetailShowsWhatTheServerKeeps() {
        // The detail screen needs only the inquiry id.
        val aty = Robolectric.buildActivity(DiagnosisRecordResultAty::class.java, Intent().putExtra("id", "q1")).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvMain).text.toString() == "头痛三天" })
        // The record is fetched with that id as the query.
        assertEquals("inquiryId=q1", AppRun.backend.last("inquiry/medical/get").query)
        assertEquals("张三", aty.findViewById<TextView>(R.id.patientName).text.toString())
        assertEquals("30岁", aty.findViewById<TextView>(R.id.patientAge).text.toString())
        assertEquals("无", aty.findViewById<TextView>(R.id.tvHistory).text.toString())
        assertEquals("高血压、糖尿病", aty.findViewById<TextView>(R.id.tvResult).text.toString())
    }

    @Test
    fun historyPagesOnAndOpensAnEarlierInquiryAsHistory() {
        // The data files answer every page alike: load more only on demand, so the pages can end.
        val controller = Robolectric.buildActivity(DiagnosisHIstoryAty::class.java, Intent().putExtra("patientId", "p1")).create()
        val aty = controller.get()
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        val more = (list.adapter as DiagnosisHistoryListAdp).loadMoreModule
        more.isAutoLoadMore = false
        // Only now started and resumed, after auto-loading was switched off.
        controller.start().resume().visible()
        // Two bound rows mean the first page arrived.
        assertTrue(AppRun.settle { list.findViewHolderForAdapterPosition(1) != null })
        // The first history request is read from its query: patient p1, page 1.
        val first = Uri.parse("?" + AppRun.backend.requests().first { it.path.endsWith("inquiry/history/page") }.query)
        assertEquals("p1", first.getQueryParameter("patientId"))
        assertEquals("1", first.getQueryParameter("pageNum"))
        assertEquals("复查", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.itemContent).text.toString())
        // The load-more row asks for the next page; an empty page ends the list.
        AppRun.serve(File(javaClass.getResource("/backend/diagnosis-end")!!.toURI()))
        more.loadMoreToLoading()
        assertTrue(AppRun.settle { more.loadMoreStatus == LoadMoreStatus.End })
        // Some later request asked for a page other than 1.
        assertTrue(AppRun.backend.requests().any { it.path.endsWith("inquiry/history/page") && Uri.parse("?" + it.query).getQueryParameter("pageNum") != "1" })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = shadowOf(aty).nextStartedActivity
        assertEquals(OnlineDiagnosisChatAty::class.java.name, chat.component?.className)
        assertEquals("h1", chat.getStringExtra("consultId"))
        // getBooleanExtra defaults to false, so this passes only if the flag is set.
        assertTrue(chat.getBooleanExtra("isHistory", false))

        // Leaving answers OK at once, so the chat that opened the history refreshes.
        aty.findViewById<View>(R.id.back).performClick()
        assertTrue(aty.isFinishing)
        // The result code is read from the finished screen.
        assertEquals(Activity.RESULT_OK, shadowOf(aty).resultCode)
    }
}
