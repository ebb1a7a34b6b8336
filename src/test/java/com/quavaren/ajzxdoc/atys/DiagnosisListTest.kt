/*
 * Checks the consultation list screen. It covers five tab titles carrying counts, one page request
 * per tab state, paging one tab to its end, and what tapping a row does. A row that needs an
 * appointment opens DiagnosisConfirmAppointmentDialog, whose yes button posts an accept request
 * and then starts the chat; other rows start the chat directly. Backend requests are read back
 * from AppRun.backend and compared by path and query. A name search at the end must request all
 * five states again.
 */
package com.quavaren.ajzxdoc.atys

import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi.body
import com.quavaren.ajzxdoc.ScreenUi.idle
import com.quavaren.ajzxdoc.ScreenUi.toast
import com.quavaren.ajzxdoc.dialog.DiagnosisConfirmAppointmentDialog
import com.quavaren.ajzxdoc.fragments.DiagnosisListFgm
import com.quavaren.ajzxdoc.utils.SPUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The consultation inbox: five status tabs with counts, rows, the appointment dialog and accepting. */
@RunWith(RobolectricTestRunner::class)
class DiagnosisListTest {
    /**
     * JUnit rule wrapping each test, declared on the getter as JUnit requires.
     */
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun tabsLoadAndAnAcceptedAppointmentOpensTheChat() {
        AppRun.start("diagnosis")
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        val aty = Robolectric.buildActivity(DiagnosisListAty::class.java).setup().get()
        // The data files answer every page alike: no tab loads more on its own, so the pages can end.
        fun lists() = aty.supportFragmentManager.fragments.filterIsInstance<DiagnosisListFgm>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.listView)?.adapter as BaseQuickAdapter<*, *>? }
        // Done right after setup, before any list is filled, so further pages load only when the
        // test asks for them.
        lists().forEach { it.loadMoreModule.isAutoLoadMore = false }

        val nav = aty.findViewById<MagicIndicator>(R.id.tabLayout).navigator as CommonNavigator
        fun title(i: Int) = (nav.getPagerTitleView(i) as TextView).text.toString()
        // Waits on the first tab's count, then reads all five titles in tab order.
        assertTrue(AppRun.settle { title(0) == "待接单(2)" })
        assertEquals(listOf("待接单(2)", "候诊中(1)", "进行中(4)", "已取消(0)", "已完成(9)"), (0..4).map { title(it) })
        // Collects the state parameter of every page request whose name parameter equals name,
        // with a missing name counting as empty. The query is prefixed with ? so Uri.parse reads
        // it as a query. For example, state=waiting counts for the empty name, while
        // state=waiting&name=X counts only for X. The set drops repeats from later pages.
        fun states(name: String = "") = AppRun.backend.requests().filter { it.path.endsWith("inquiry/page/v3.0.7") }
            .map { Uri.parse("?" + it.query) }.filter { (it.getQueryParameter("name") ?: "") == name }.map { it.getQueryParameter("state") }.toSet()
        // Every tab's page stays attached: each asks for its state at once.
        val all = setOf("wait_accept", "waiting", "in_progress", "canceled", "completed")
        assertTrue(AppRun.settle { states() == all })

        // The wait-to-accept tab is picked by its state argument, not by its position.
        val fgm = aty.supportFragmentManager.fragments.filterIsInstance<DiagnosisListFgm>()
            .first { it.arguments?.getString("state") == "wait_accept" }
        val list = fgm.view!!.findViewById<RecyclerView>(R.id.listView)
        // A holder at position 1 means at least two rows are bound.
        assertTrue(AppRun.settle { list.findViewHolderForAdapterPosition(1) != null })
        val more = (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule
        // The next page comes back empty and ends the list.
        AppRun.serve(File(javaClass.getResource("/backend/diagnosis-end")!!.toURI()))
        // Auto-loading is off, so the next page is asked for by hand.
        more.loadMoreToLoading()
        // End status shows the empty page closed the list.
        assertTrue(AppRun.settle { more.loadMoreStatus == LoadMoreStatus.End })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("张三", row.findViewById<TextView>(R.id.itemTitle).text.toString())
        assertEquals("30岁", row.findViewById<TextView>(R.id.itemAge).text.toString())

        // A video consultation waiting for its appointment asks first.
        row.performClick()
        idle()
        // single() fails unless exactly one such dialog is shown.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<DiagnosisConfirmAppointmentDialog>().single()
        assertTrue(AppRun.settle { dialog.findViewById<TextView>(R.id.itemName).text.toString() == "张三，男，30岁" })
        // The dialog loads the appointment for the row's inquiry id.
        assertEquals("inquiryId=q1", AppRun.backend.last("inquiry/appointment/get").query)
        assertEquals("视频问诊", dialog.findViewById<TextView>(R.id.itemWay).text.toString())
        dialog.findViewById<TextView>(R.id.btYes).performClick()
        // peek leaves the started intent queued, so nextStartedActivity can still read it below.
        assertTrue(AppRun.settle { shadowOf(aty).peekNextStartedActivity() != null })
        val accept = AppRun.backend.last("inquiry/accept")
        assertEquals("POST", accept.method)
        // The accept body is JSON carrying the same inquiry id.
        assertEquals("q1", JsonParser.parseString(accept.body).asJsonObject["inquiryId"].asString)
        assertEquals("操作成功", toast())
        val chat = shadowOf(aty).nextStartedActivity
        assertEquals(OnlineDiagnosisChatAty::class.java.name, chat.component?.className)
        assertEquals("q1", chat.getStringExtra("consultId"))

        // An image consultation opens the chat at once.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // No dialog this time: the next started intent already carries q2.
        assertEquals("q2", shadowOf(aty).nextStartedActivity.getStringExtra("consultId"))

        // A name search reloads every tab, also those never opened.
        aty.findViewById<EditText>(R.id.etName).setText("张")
        // The search fires on the IME search action, not on the text change.
        aty.findViewById<EditText>(R.id.etName).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Every one of the five states is asked for again with the name, including tabs never
        // shown.
        assertTrue(AppRun.settle { states("张") == all })
    }
}
