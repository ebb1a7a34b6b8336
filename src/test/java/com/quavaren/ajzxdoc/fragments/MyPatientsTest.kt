/*
 * Drives MyPatientFragment inside a bare FragmentActivity against a backend data folder and checks
 * both what the list shows and what it asks the backend for. Each test calls open first, which
 * points the backend at a folder, saves a logged-in doctor and commits the fragment synchronously.
 * After that, every lookup goes through v. The patient/page requests recorded by the backend carry
 * the paging and filter criteria. The tests read those criteria through pageRequests and lastBody,
 * and the number of such requests is how a test knows a reload has happened.
 */
package com.quavaren.ajzxdoc.fragments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.liaoinstan.springview.widget.SpringView
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.PatientSummaryAty
import com.quavaren.ajzxdoc.atys.SearchAty
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My patients (the home tab's MyPatientFragment): the list, its filter drawer, and the way on to search and the overview. */
@RunWith(RobolectricTestRunner::class)
class MyPatientsTest {
    /**
     * As a JUnit rule it wraps each test of the class.
     */
    @get:Rule val ends = AppRun.Ends()
    /**
     * Both are set only by open; reading either before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: FragmentActivity
    private lateinit var fgm: MyPatientFragment

    private fun open(folder: String) {
        AppRun.start(folder)
        // The login flag and doctor id are saved before the fragment is created, so they are
        // already in place for its first load.
        SPUtil.saveIsLogin(true)
        SPUtil.saveDocId("d1")
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fgm = MyPatientFragment()
        // commitNow adds the fragment synchronously, so requireView works on the next line; a
        // plain commit would leave the view missing until the main looper ran.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fgm).commitNow()
    }

    /**
     * The view type is inferred at the call site; requireView throws IllegalStateException if the
     * fragment has no view.
     */
    private fun <T : View> v(id: Int): T = fgm.requireView().findViewById(id)
    /**
     * Matching on the end of the path ignores the query, and the list keeps the order in which
     * requests arrived.
     */
    private fun pageRequests() = AppRun.backend.requests().filter { it.path.endsWith("patient/page") }
    /**
     * last() throws NoSuchElementException when no page request has been made yet, so call it only
     * after a wait on pageRequests.
     */
    private fun lastBody(): JsonObject = JsonParser.parseString(pageRequests().last().body).asJsonObject

    @Test
    fun listFilterAndOpenTheOverview() {
        open("records-patients")
        // Waiting on the count text makes sure the first page has arrived before any row is read.
        assertTrue(AppRun.settle { v<TextView>(R.id.tvNum).text == "(1)" })
        val first = v<RecyclerView>(R.id.listView).row(0)
        assertTrue(texts(first).containsAll(listOf("张三", "40岁", "已手术")))
        // One chip per disease of "甲状腺癌、甲状腺结节".
        assertEquals(2, first.findViewById<RecyclerView>(R.id.childListView).adapter!!.itemCount)
        // The exact string also pins key order: the unfiltered first load sends only page 1 of 20,
        // with no filter keys at all.
        assertEquals("{\"pageNum\":1,\"pageSize\":20}", pageRequests().single().body)

        // The drawer's disease choices come from the dictionary; 女, 41-65岁 and the second disease are picked.
        assertTrue(AppRun.settle { v<RecyclerView>(R.id.illList).adapter!!.itemCount == 2 })
        // List positions are not the sent values for sex: row 1 is sent as 0 here, and the next
        // test's row 0 is sent as 1.
        v<RecyclerView>(R.id.sexList).row(1).performClick()
        v<RecyclerView>(R.id.ageList).row(2).performClick()
        v<RecyclerView>(R.id.illList).row(1).performClick()
        v<View>(R.id.btFilter).performClick()
        // The second page request is the reload that the filter button starts.
        assertTrue(AppRun.settle { pageRequests().size == 2 })
        val body = lastBody()
        assertEquals("[0]", body["sex"].toString())
        assertEquals("[2]", body["ageStage"].toString())
        assertEquals("[\"dz2\"]", body["diseaseType"].toString())
        // A group with nothing picked is sent as an empty array once a filter is applied, unlike
        // the first load, which leaves the key out.
        assertEquals("[]", body["operationFlag"].toString())
        assertEquals("已筛选", v<TextView>(R.id.btRight).text)

        v<View>(R.id.btSearch).performClick()
        // nextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the click before it.
        assertEquals(SearchAty::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        AppRun.settle(300)
        v<RecyclerView>(R.id.listView).row(0).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PatientSummaryAty::class.java.name, next.component?.className)
        // The row's archive id goes to the overview screen as the archiveId extra.
        assertEquals("a1", next.getStringExtra("archiveId"))
    }

    /** Clearing drops every criterion (null, so absent from the body) and restarts at page 1; paging keeps the filter. */
    @Test
    fun clearingAndPagingTheFilter() {
        open("records-patients")
        assertTrue(AppRun.settle { v<RecyclerView>(R.id.illList).adapter!!.itemCount == 2 })
        // Age row 3 is sent as [3], while sex row 0 is sent as [1], the reverse of test one's row
        // 1 giving [0].
        v<RecyclerView>(R.id.ageList).row(3).performClick()
        v<RecyclerView>(R.id.sexList).row(0).performClick()
        v<View>(R.id.btFilter).performClick()
        assertTrue(AppRun.settle { pageRequests().size == 2 })
        assertEquals("[3]", lastBody()["ageStage"].toString())
        assertEquals("[1]", lastBody()["sex"].toString())

        // Calls the SpringView's listener directly instead of making a pull gesture; it must
        // produce a third request for page 2 that keeps ageStage [3].
        v<SpringView>(R.id.spView).listener.onLoadmore()
        assertTrue(AppRun.settle { pageRequests().size == 3 })
        assertEquals(2, lastBody()["pageNum"].asInt)
        assertEquals("[3]", lastBody()["ageStage"].toString())

        v<View>(R.id.btClearFilter).performClick()
        assertTrue(AppRun.settle { pageRequests().size == 4 })
        // After clearing, the body equals the first load's exactly, so the page number is back at
        // 1 and no criteria keys remain.
        assertEquals("{\"pageNum\":1,\"pageSize\":20}", pageRequests().last().body)
        assertEquals("筛选", v<TextView>(R.id.btRight).text)
    }

    /** A 403 that survives the token refresh empties the tab, hides search, filter and count, and offers the login. */
    @Test
    fun notLoggedInShowsTheLoginPrompt() {
        open("records-patients-403")
        assertTrue(AppRun.settle { v<View>(R.id.btSearch).visibility == View.GONE })
        assertEquals(View.GONE, v<View>(R.id.btRight).visibility)
        assertEquals(View.GONE, v<View>(R.id.tvNum).visibility)
        // The 403 path also clears the saved login flag.
        assertFalse(SPUtil.isLogin)
        val list = v<RecyclerView>(R.id.listView)
        val prompt = list.row(0)
        prompt.findViewById<View>(R.id.btn).performClick()
        // generateSequence drains the queue until it returns null, and only the last start is
        // checked as the login screen.
        val intents = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertEquals(LoginAty::class.java.name, intents.last().component?.className)
    }
}
