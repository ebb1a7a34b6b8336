/*
 * Drives SearchAty, the patient search, against the records-patients folder. A search by name
 * sends patient/page with patientName, lists the matches, and a tapped row opens
 * PatientSummaryAty. The search history kept through SPUtil shows as tags, and each test clears it
 * first so it starts from a known list. firstPageThenEnd waits off the main looper for the first
 * page request, then serves the end folder so the load-more that follows gets an empty page.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.tagView.TagContainerLayout
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Searching my patients by name, with the search history as tags. */
@RunWith(RobolectricTestRunner::class)
class SearchAtyTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Picks out page requests by path ending, whatever their query.
     */
    private fun pageRequests() = AppRun.backend.requests().filter { it.path.endsWith("patient/page") }

    /**
     * The body of the first page request, once answered (the main looper not yet run); then the next pages are
     * served empty, the only thing that ends this list's load-more.
     */
    private fun firstPageThenEnd(): String {
        // Polls every 20 ms for at most two seconds. If no request came, single() below fails the
        // test.
        val end = System.currentTimeMillis() + 2000
        while (pageRequests().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(500)
        // single() also fails if the search sent more than one page request.
        val body = pageRequests().single().body
        AppRun.serve(File(AppRun::class.java.getResource("/backend/records-patients-end")!!.toURI()))
        return body
    }

    @Test
    fun searchByNameAndOpenThePatient() {
        AppRun.start("records-patients")
        SPUtil.clearSearch()
        val aty = Robolectric.buildActivity(SearchAty::class.java).setup().get()
        val box = aty.findViewById<EditText>(R.id.etSearch)

        // An empty box sends nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRun.settle(200)
        assertTrue(pageRequests().isEmpty())

        box.setText("张")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val body = JsonParser.parseString(firstPageThenEnd()).asJsonObject
        assertEquals("张", body["patientName"].asString)
        val rows = (aty.findViewById<RecyclerView>(R.id.listView).adapter as BaseQuickAdapter<*, *>).data
        // Waits up to a second for one row, then lets 300 ms more run and checks again, so an
        // empty next page has had time to come in without changing the count.
        assertTrue(AppRun.settle(1000) { rows.size == 1 })
        AppRun.settle(300)
        assertEquals(1, rows.size)
        // The heading switches to "搜索结果" while results are shown.
        assertEquals("搜索结果", aty.findViewById<TextView>(R.id.tv1).text)
        val row = aty.findViewById<RecyclerView>(R.id.listView).row(0)
        assertTrue(texts(row).contains("张三"))
        row.performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(PatientSummaryAty::class.java.name, next.component?.className)
        assertEquals("a1", next.getStringExtra("archiveId"))
        // A search typed and sent is kept in the history.
        assertEquals(listOf("张"), SPUtil.getSearch())
    }

    /** Back from the results shows the history; a tag searches again; clearing empties the history and its tags. */
    @Test
    fun historyTagsSearchAndClear() {
        AppRun.start("records-patients")
        SPUtil.clearSearch()
        SPUtil.saveSearch("李")
        SPUtil.saveSearch("王")
        val aty = Robolectric.buildActivity(SearchAty::class.java).setup().get()
        val tags = aty.findViewById<TagContainerLayout>(R.id.tagContainer)
        // Tags come newest first: saving 李 then 王 shows 王, 李.
        assertEquals(listOf("王", "李"), texts(tags))

        // Child 1 is 李. Searching by it hides the tags while results show.
        tags.getChildAt(1).performClick()
        assertEquals("李", JsonParser.parseString(firstPageThenEnd()).asJsonObject["patientName"].asString)
        assertEquals(View.GONE, tags.visibility)
        // A tag search is not added to the history again.
        assertEquals(listOf("王", "李"), SPUtil.getSearch())

        // btLeft leaves the results, shows the tags again and empties the box.
        aty.findViewById<View>(R.id.btLeft).performClick()
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals("", aty.findViewById<EditText>(R.id.etSearch).text.toString())
        // btButton clears the history: getSearch returns null, and the tag container is emptied.
        aty.findViewById<View>(R.id.btButton).performClick()
        assertEquals(null, SPUtil.getSearch())
        assertEquals(emptyList<String>(), texts(tags))
    }
}
