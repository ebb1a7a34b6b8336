/*
 * Walks the prescription screens against the prescription backend. It covers opening templates
 * from a follow-up plan, editing and deleting common templates, and the doctor's own prescriptions
 * with their status tabs. It also covers reviewing suggested prescriptions and repeat-prescription
 * requests with paging and search. start logs in and calls ScreenUi.homeBelow before any activity
 * is built. page waits until a tab's fragment list has data and returns that list, and titles
 * reads the tab labels. Requests are checked through the recorded backend calls, either by query
 * string or by JSON bodies parsed with Gson.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Prescription templates, the doctor's own prescriptions with suggestion review, and repeat-prescription requests. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionListsTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Order: the backend starts first, then the login flag is saved, then homeBelow runs, all
     * before a test builds its activity.
     */
    private fun start() {
        AppRun.start("prescription")
        SPUtil.saveIsLogin(true)
        ScreenUi.homeBelow()
    }

    /**
     * The list of the page fragment at this index, once the page has loaded rows (the template
     * lists append each further page the stand-in serves, so at least that many).
     */
    private fun page(aty: FragmentActivity, index: Int, rows: Int): RecyclerView {
        lateinit var list: RecyclerView
        assertTrue(AppRun.settle {
            // Page fragments are told apart from others by having both a view and arguments. index
            // counts only those, in the fragment manager's order.
            val pages = aty.supportFragmentManager.fragments.filter { it.view != null && it.arguments != null }
            val f: Fragment? = pages.getOrNull(index)
            (f?.view?.findViewById<RecyclerView>(R.id.listView)?.also { list = it }?.adapter as BaseQuickAdapter<*, *>?)?.data?.size ?: 0 >= rows
        })
        return list
    }

    /**
     * Tab titles are read from every TransitionPagerTitleView under the window, in view-tree
     * order.
     */
    private fun titles(aty: FragmentActivity) = ScreenUi.all(aty.window.decorView, TransitionPagerTitleView::class.java).map { it.text.toString() }

    @Test
    fun templatesToUse() {
        start()
        // ChatAty opens the templates for its follow-up plan.
        val aty = Robolectric.buildActivity(OpenPrescriptionAty::class.java, Intent().putExtra("planId", "plan1")).setup().get()
        // With a planId and no isNormal, the screen titles itself 开处方 and shows both template
        // tabs.
        assertEquals("开处方", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        val common = page(aty, 0, 1)
        // first picks the earliest template request, the first page load, since later pages may
        // follow it.
        assertEquals("pageNum=1&pageSize=20", AppRun.backend.requests().first { it.path.endsWith("prescription/getUsualPrescription") }.query)
        assertEquals("常用处方1", ScreenUi.row<TextView>(common, 0, R.id.itemTitle).text.toString())
        assertEquals(listOf("常用处方", "历史处方"), titles(aty))
        val use = ScreenUi.row<TextView>(common, 0, R.id.btSelect)
        assertEquals("使用该处方", use.text.toString())
        // 使用该处方 starts AddPrescriptionAty with the template id n1, the plan id passed through, and
        // type 1.
        use.performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(AddPrescriptionAty::class.java.name, next.component?.className)
        assertEquals("n1", next.getStringExtra("id"))
        assertEquals("plan1", next.getStringExtra("planId"))
        assertEquals(1, next.getIntExtra("type", 0))

        // Built from that intent, the screen loads the template by id and shows two drugs, the
        // title 修改处方 and the diagnosis 甲状腺结节.
        val add = Robolectric.buildActivity(AddPrescriptionAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { add.findViewById<RecyclerView>(R.id.drugListView).adapter!!.itemCount == 2 })
        assertEquals("prescriptionId=n1", AppRun.backend.last("prescription/getUsualPrescriptionInfo")!!.query)
        assertEquals("修改处方", add.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("甲状腺结节", add.findViewById<TextView>(R.id.btResult).text.toString())
    }

    @Test
    fun commonTemplatesEditAndDelete() {
        start()
        val mine = Robolectric.buildActivity(MyPrescriptionAty::class.java).setup().get()
        // btRight on my prescriptions starts the template screen with isNormal true, and the next
        // step builds it from that same intent.
        mine.findViewById<TextView>(R.id.btRight).performClick()
        val openIntent = shadowOf(mine).nextStartedActivity
        assertTrue(openIntent.getBooleanExtra("isNormal", false))
        val aty = Robolectric.buildActivity(OpenPrescriptionAty::class.java, openIntent).setup().get()
        assertEquals("常用处方", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        // In isNormal mode the title is 常用处方, the tab bar is hidden, and each row's button reads
        // 修改 instead of 使用该处方.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.tabLayout).visibility)
        val edit = ScreenUi.row<TextView>(page(aty, 0, 1), 0, R.id.btSelect)
        assertEquals("修改", edit.text.toString())
        edit.performClick()
        val add = Robolectric.buildActivity(AddPrescriptionAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        val delete = add.findViewById<TextView>(R.id.btSave)
        // Opened through 修改, the btSave button reads 删除 and is shown.
        assertEquals("删除", delete.text.toString())
        assertEquals(View.VISIBLE, delete.visibility)
        // Deleting sends the template id as a query, finishes the screen and shows the toast 操作成功.
        delete.performClick()
        assertTrue(AppRun.settle { add.isFinishing })
        assertEquals("prescriptionId=n1", AppRun.backend.last("prescription/delUsualPrescription")!!.query)
        assertEquals("操作成功", ScreenUi.toast())

        // btCreate starts a new template, again with isNormal true.
        aty.findViewById<TextView>(R.id.btCreate).performClick()
        val create = shadowOf(aty).nextStartedActivity
        assertEquals(AddPrescriptionAty::class.java.name, create.component?.className)
        assertTrue(create.getBooleanExtra("isNormal", false))
    }

    @Test
    fun myPrescriptionsAndSuggestionReview() {
        start()
        val mine = Robolectric.buildActivity(MyPrescriptionAty::class.java).setup().get()
        assertEquals("我的处方", mine.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Two rows are needed: row 0 is a suggestion and row 1 is a plain prescription.
        val list = page(mine, 0, 2)
        // Every tab asks for its own filter at once.
        assertEquals(setOf("0", "4", "1", "3", "2"), ScreenUi.bodies("prescriptionOfDoctor").map { JsonParser.parseString(it).asJsonObject["filterState"].asString }.toSet())
        // The titles are checked in tab order, while the filterState values above are compared as
        // an unordered set.
        assertEquals(listOf("全部记录", "待处理", "进行中", "未通过", "已通过"), titles(mine))
        // A plain prescription opens its picture only.
        ScreenUi.row<View>(list, 1).performClick()
        val pic = shadowOf(mine).nextStartedActivity
        assertEquals(SendPrescriptionAty::class.java.name, pic.component?.className)
        // The picture screen titles itself 处方详情 and hides btSend.
        val shown = Robolectric.buildActivity(SendPrescriptionAty::class.java, pic).setup().get()
        assertEquals("处方详情", shown.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.btSend).visibility)
        // A suggestion (state 6) opens for review.
        ScreenUi.row<View>(list, 0).performClick()
        val review = shadowOf(mine).nextStartedActivity
        assertEquals(SuggAty::class.java.name, review.component?.className)
        // The review receives the prescription id p5 under the extra id.
        assertEquals("p5", review.getStringExtra("id"))

        val name = mine.findViewById<EditText>(R.id.etName)
        name.setText("张")
        // The search fires on the IME search action, after which the newest body includes
        // patientName.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppRun.settle { ScreenUi.body("prescriptionOfDoctor").has("patientName") })
        assertEquals("张", ScreenUi.body("prescriptionOfDoctor")["patientName"].asString)

        // The review screen is built from the same intent twice, once to refuse here and once to
        // accept below.
        val sugg = Robolectric.buildActivity(SuggAty::class.java, review).setup().get()
        assertTrue(AppRun.settle { sugg.findViewById<TextView>(R.id.itemName).text.toString() == "张三" })
        assertEquals("prescriptionId=p5", AppRun.backend.last("prescription/getPrescriptionInfo")!!.query)
        assertEquals("李医生", sugg.findViewById<TextView>(R.id.fromName).text.toString())
        sugg.findViewById<TextView>(R.id.btRefuse).performClick()
        // Refusing opens a PopupWindow, which Robolectric's shadow application returns as the
        // latest one.
        val pop: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        pop.contentView.findViewById<TextView>(R.id.btn).performClick()
        // Submitting empty shows 请填写内容 and sends nothing, which the null from backend.last
        // confirms.
        assertEquals("请填写内容", ScreenUi.toast())
        assertEquals(null, AppRun.backend.last("proposal/confirm/doctor"))
        pop.contentView.findViewById<EditText>(R.id.itemDes).setText("剂量不对")
        // The counter counts characters: 剂量不对 makes 4 of 100.
        assertEquals("4/100", pop.contentView.findViewById<TextView>(R.id.tvLimit).text.toString())
        pop.contentView.findViewById<TextView>(R.id.btn).performClick()
        assertTrue(AppRun.settle { sugg.isFinishing })
        // The refusal body carries the prescription id, sendFlag false and the reason text.
        val refused = ScreenUi.body("proposal/confirm/doctor")
        assertEquals("p5", refused["prescriptionId"].asString)
        assertFalse(refused["sendFlag"].asBoolean)
        assertEquals("剂量不对", refused["reason"].asString)

        val accept = Robolectric.buildActivity(SuggAty::class.java, review).setup().get()
        // btYes accepts without a reason and sends sendFlag true.
        accept.findViewById<TextView>(R.id.btYes).performClick()
        assertTrue(AppRun.settle { accept.isFinishing })
        assertTrue(ScreenUi.body("proposal/confirm/doctor")["sendFlag"].asBoolean)
        assertEquals("操作成功", ScreenUi.toast())
    }

    @Test
    fun repeatPrescriptionRequests() {
        start()
        val aty = Robolectric.buildActivity(RePrescriptionListAty::class.java).setup().get()
        assertEquals("复诊续方", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = page(aty, 0, 1)
        // Each of the four tabs posts its own state to getFurtherVisitList at load.
        assertEquals(setOf(1, 3, 2, 4), ScreenUi.bodies("getFurtherVisitList").map { JsonParser.parseString(it).asJsonObject["state"].asInt }.toSet())
        // Counts reach the tab titles later, so each try idles the looper before checking whether
        // the first title carries its number.
        assertTrue(AppRun.settle { ScreenUi.idle(); titles(aty).first() == "待开方(2)" })
        assertEquals(listOf("待开方(2)", "进行中(1)", "已取消(0)", "已完成(3)"), titles(aty))
        val row = ScreenUi.row<View>(list, 0)
        assertEquals("王五", row.findViewById<TextView>(R.id.itemName).text.toString())
        // Only the 后超时 suffix of the state text is checked.
        assertTrue(row.findViewById<TextView>(R.id.itemState).text.toString().endsWith("后超时"))
        row.performClick()
        val chat = shadowOf(aty).nextStartedActivity
        assertEquals(OnlineDiagnosisChatAty::class.java.name, chat.component?.className)
        assertEquals("fv1", chat.getStringExtra("consultId"))
        // The chat opens with consultId fv1 and isRe true.
        assertTrue(chat.getBooleanExtra("isRe", false))

        // A search after paging starts again at page 1.
        (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreToLoading()
        // A pageNum of at least 2 shows the load-more request went out before the search.
        assertTrue(AppRun.settle { ScreenUi.body("getFurtherVisitList")["pageNum"].asInt >= 2 })
        val name = aty.findViewById<EditText>(R.id.etName)
        name.setText("王")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search also reruns the state counts, with 王 percent-encoded in UTF-8 as %E7%8E%8B.
        assertTrue(AppRun.settle { AppRun.backend.last("getFurtherVisitStateCount")!!.query == "archiveName=%E7%8E%8B" })
        // Picks the list body carrying archiveName 王 rather than simply the newest list body.
        val search = ScreenUi.bodies("getFurtherVisitList").map { JsonParser.parseString(it).asJsonObject }.first { it["archiveName"].asString == "王" }
        assertEquals(1, search["pageNum"].asInt)
    }
}
