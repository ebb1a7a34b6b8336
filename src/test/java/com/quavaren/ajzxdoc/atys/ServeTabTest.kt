package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.fragments.ServiceFragment
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The service lists of the workspace (the "type" extra) and the screens their rows open. The lists with
 * load-more page on until a page comes back empty: their data folder holds that empty page 2.
 */
@RunWith(RobolectricTestRunner::class)
class ServeTabTest {
    @get:Rule val ends = AppRun.Ends()
    private lateinit var run: ActivityController<ServeTabAty>
    private lateinit var aty: ServeTabAty

    /** Opens the screen and waits until the first tab's list holds this many rows. */
    private fun open(intent: Intent, rows: Int): RecyclerView {
        AppRun.start("serve")
        SPUtil.saveIsLogin(true)
        run = Robolectric.buildActivity(ServeTabAty::class.java, intent).setup()
        aty = run.get()
        return shown(rows)
    }

    /** Waits until the first tab's list holds this many rows. */
    private fun shown(rows: Int): RecyclerView {
        lateinit var list: RecyclerView
        // BRVAH counts its empty and load-more views in itemCount: the rows are its data.
        assertTrue(AppRun.settle {
            val page = aty.supportFragmentManager.fragments.firstOrNull { it is ServiceFragment }?.view
            (page?.findViewById<RecyclerView>(R.id.listView)?.also { list = it }?.adapter as BaseQuickAdapter<*, *>?)?.data?.size == rows
        })
        return list
    }

    private fun type(f: WorkRoomFunctionEnum) = Intent().putExtra("type", f.code)

    /** Whether a request to the path ending so has come with a query holding this part. */
    private fun asked(pathEnd: String, part: String) =
        AppRun.settle { AppRun.backend.requests().any { it.path.endsWith(pathEnd) && it.query.orEmpty().contains(part) } }

    /** Showing the rows asks for the next page; the empty one ends the list, its rows kept. */
    private fun ends(list: RecyclerView, pathEnd: String) {
        ScreenUi.row<View>(list, 0)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        val rows = adapter.data.size
        assertTrue(AppRun.settle { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End })
        assertTrue(asked(pathEnd, "pageNum=2"))
        assertEquals(rows, adapter.data.size)
    }

    private fun next() = shadowOf(aty).nextStartedActivity

    @Test
    fun onlineConsultations() {
        val list = open(type(WorkRoomFunctionEnum.ONLINE_CONSULTATION), 1)
        assertEquals("在线咨询", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(asked("consult/page/v3.0.7", "pageNum=1&pageSize=10&consultFilterStateEnum=WAITING_REPLY"))
        ends(list, "consult/page/v3.0.7")
        val titles = { ScreenUi.all(aty.window.decorView, TransitionPagerTitleView::class.java).map { it.text.toString() } }
        assertTrue(AppRun.settle { titles() == listOf("待回复(2)", "进行中(1)", "已取消(0)", "已完成(5)") })
        assertEquals("张三", ScreenUi.row<TextView>(list, 0, R.id.hospiatal).text.toString())
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.loSearch).visibility)
        ScreenUi.row<View>(list, 0).performClick()
        val chat = next()
        assertEquals(OnlineChatAty::class.java.name, chat.component?.className)
        assertEquals("c1", chat.getStringExtra("consultId"))
        // Searching by the patient's name filters the list and its counts; clearing drops the filter.
        val search = aty.findViewById<EditText>(R.id.etSearch)
        search.setText("张")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(asked("consult/page/v3.0.7", "patientName=%E5%BC%A0"))
        assertTrue(asked("consult/page/count", "patientName=%E5%BC%A0"))
        aty.findViewById<View>(R.id.btClear).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("consult/page/v3.0.7")!!.query?.contains("patientName") == false })
        assertEquals("", search.text.toString())
    }

    @Test
    fun onlineRecordsOfOnePatient() {
        // PatientSummaryAty passes the function itself (not its code) and the patient's archive.
        val list = open(Intent().putExtra("type", WorkRoomFunctionEnum.ONLINE_CONSULTATION).putExtra("archiveId", "a1"), 1)
        assertTrue(asked("consult/getConsultListByParam/v3.0.7", "archiveId=a1"))
        assertTrue(asked("getConsultCountByParam/v3.0.7", "archiveId=a1"))
        assertEquals(View.GONE, aty.findViewById<View>(R.id.loSearch).visibility)
        ends(list, "consult/getConsultListByParam/v3.0.7")
        ScreenUi.row<View>(list, 0).performClick()
        assertEquals("c9", next().getStringExtra("consultId"))
    }

    @Test
    fun followUps() {
        val list = open(type(WorkRoomFunctionEnum.FOLLOW_MANAGEMENT), 1)
        assertEquals("随访管理", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(asked("followup/patients", "followUpPatientStatus=1"))
        ends(list, "followup/patients")
        val review = ScreenUi.row<TextView>(list, 0, R.id.btnVisit)
        assertEquals("去审核", review.text.toString())
        review.performClick()
        val wait = next()
        assertEquals(FollowUpWaitAty::class.java.name, wait.component?.className)
        assertEquals("f1", wait.getStringExtra("apid"))
    }

    @Test
    fun expertFaceToFaceFiltersByTime() {
        val list = open(type(WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE), 1)
        assertTrue(asked("face/diagnose/doctor/list", "type=1&pageNum=1&pageSize=10"))
        ends(list, "face/diagnose/doctor/list")
        assertEquals("孙七", ScreenUi.row<TextView>(list, 0, R.id.itemTitle).text.toString())
        assertEquals("时间筛选", aty.findViewById<TextView>(R.id.btRight).text.toString())
        val times = aty.findViewById<RecyclerView>(R.id.drawerList)
        // Row 0 is the header, row 1 "all times"; row 2 is the first date.
        assertTrue(AppRun.settle { (times.adapter?.itemCount ?: 0) >= 3 })
        ScreenUi.row<View>(times, 2).performClick()
        assertEquals("2024-05-02", aty.expertTime)
        assertTrue(asked("face/diagnose/doctor/list", "time=2024-05-02"))
    }

    @Test
    fun aiReportsOpenByState() {
        val list = open(type(WorkRoomFunctionEnum.NODULE_RISK_MANAGE), 2)
        assertEquals("报告解读", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(asked("getNoduleRiskListOnDoctor", "pageSize=10&pageNum=1"))
        ends(list, "getNoduleRiskListOnDoctor")
        // Interpreted reports open for viewing, the others for interpreting.
        ScreenUi.row<View>(list, 0).performClick()
        var report = next()
        assertEquals(AiViewAty::class.java.name, report.component?.className)
        assertEquals("ai1", report.getStringExtra("id"))
        ScreenUi.row<View>(list, 1).performClick()
        report = next()
        assertEquals(AiDetailAty::class.java.name, report.component?.className)
        assertEquals("ai2", report.getStringExtra("id"))
    }

    @Test
    fun multiDisciplinaryConsultations() {
        val list = open(type(WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE), 1)
        assertEquals("多学科会诊", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(AppRun.backend.requests().any { it.path.endsWith("getReservedPatientList") && it.query == "pageNum=1&pageSize=10" })
        ends(list, "getReservedPatientList")
        ScreenUi.row<View>(list, 0).performClick()
        val detail = next()
        assertEquals(MultiDocDetailAty::class.java.name, detail.component?.className)
        assertEquals("r1", detail.getStringExtra("id"))
    }

    /** After a rotation or the process's end Android makes the screen again, its list pages made anew by the fragment manager. */
    @Test
    fun theListComesBackWhenTheScreenIsRecreated() {
        open(type(WorkRoomFunctionEnum.FOLLOW_MANAGEMENT), 1)
        run.recreate()
        aty = run.get()
        shown(1)
    }
}
