/*
 * Builds the whole HomeAty against workspace data folders and checks its 工作室 tab. It covers to-do
 * counts and folding, service tiles, team rows, and the review and 403 states, plus InviteDocAty
 * and AlltodoPop reached from the tab. started points the backend at a folder and saves the login
 * flag before setup, so the first load runs as logged in. Most tests wait until a homePage/v307
 * request is recorded and drain the UI with ScreenUi.idle before reading views. tab finds a
 * fragment by its tag, and each click's started intent is taken from the activity shadow's queue,
 * one per check.
 */
package com.quavaren.ajzxdoc.fragments

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.atys.AiDetailAty
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.FillInfoAty
import com.quavaren.ajzxdoc.atys.HomeAty
import com.quavaren.ajzxdoc.atys.InviteDocAty
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.MemberDetailAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.RePrescriptionListAty
import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.atys.ShareSetAty
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.windows.AlltodoPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The workspace tab: to-dos, service tiles, the team, its review and logged-out states; inviting doctors. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceTest {
    /**
     * Drops the controller; tests that must pause and resume the activity call started instead.
     */
    private fun home(folder: String): HomeAty = started(folder).get()

    private fun started(folder: String): ActivityController<HomeAty> {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        return Robolectric.buildActivity(HomeAty::class.java).setup()
    }

    /**
     * The !! fails with a NullPointerException when no fragment carries that tag, and requireView
     * fails if its view is not created yet.
     */
    private fun tab(home: HomeAty, tag: String) = home.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun list(root: View, id: Int) = root.findViewById<RecyclerView>(id)

    /** The texts of the first row of a list: its empty view when it has no data. */
    private fun firstRow(root: View, id: Int) = ScreenUi.texts(ScreenUi.row(list(root, id), 0))

    @get:Rule val ends = AppRun.Ends()

    @Test
    fun dashboardOpensServicesAndInvites() {
        val home = home("workspace")
        // last returns null until a matching request has been recorded, so the wait ends once the
        // workspace has been requested.
        assertTrue(AppRun.settle { AppRun.backend.last("homePage/v307") != null })
        ScreenUi.idle()
        val ws = tab(home, "工作室")
        // The header shows 4 while five to-dos are loaded; the pop test below notes that one of
        // the five is already done.
        assertEquals("4", ws.findViewById<TextView>(R.id.toDoNum).text.toString())
        // Two to-dos are shown of the five; the footer shows them all and folds them again.
        val todos = list(ws, R.id.todoList)
        assertEquals(2, todos.adapter!!.itemCount)
        assertEquals("新的咨询", ScreenUi.row<TextView>(todos, 0, R.id.todoTitle).text.toString())
        val more = ws.findViewById<View>(R.id.loMore)
        assertEquals(View.VISIBLE, more.visibility)
        // The footer toggles: the first click shows all five and labels itself 收起, the second
        // folds back to two with the original label.
        more.performClick()
        assertEquals(5, todos.adapter!!.itemCount)
        assertEquals("收起", ws.findViewById<TextView>(R.id.btMore).text.toString())
        more.performClick()
        assertEquals(2, todos.adapter!!.itemCount)
        assertEquals("查看更多待办", ws.findViewById<TextView>(R.id.btMore).text.toString())
        // A to-do is read and opens its target.
        ScreenUi.row<View>(todos, 0).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorTodo/completed") != null })
        // The to-do is marked complete with a form body naming its id, t1, before its consult c1
        // is opened.
        assertEquals("doctorTodoId=t1", AppRun.backend.last("doctorTodo/completed")!!.body)
        assertEquals("c1", shadowOf(home).nextStartedActivity.getStringExtra("consultId"))
        assertEquals(View.VISIBLE, ws.findViewById<View>(R.id.loServe).visibility)

        val tiles = list(ws, R.id.serList)
        assertEquals("在线咨询", ScreenUi.row<TextView>(tiles, 0, R.id.type).text.toString())
        assertEquals("未开通", ScreenUi.row<TextView>(tiles, 1, R.id.status).text.toString())
        ScreenUi.row<View>(tiles, 0).performClick()
        val serve = shadowOf(home).nextStartedActivity
        assertEquals(ServeTabAty::class.java.name, serve.component?.className)
        // The first tile passes type 1; the default of 0 given here would only come back if the
        // extra were missing.
        assertEquals(1, serve.getIntExtra("type", 0))
        // A tile not opened does nothing.
        ScreenUi.row<View>(tiles, 1).performClick()
        // Null means the tap on the unopened tile started nothing, since the earlier starts were
        // already taken off the queue.
        assertNull(shadowOf(home).nextStartedActivity)
        ScreenUi.row<View>(tiles, 2).performClick()
        assertEquals(DiagnosisListAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        ScreenUi.row<View>(tiles, 3).performClick()
        assertEquals(RePrescriptionListAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // A service this app does not know still opens the service lists.
        ScreenUi.row<View>(tiles, 4).performClick()
        assertEquals(ServeTabAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // The 全部 button goes to the same service lists as the tiles.
        ws.findViewById<TextView>(R.id.btAll).performClick()
        assertEquals(ServeTabAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // A leader without members is asked to invite doctors.
        assertEquals(View.VISIBLE, ws.findViewById<View>(R.id.btTeamManager).visibility)
        ws.findViewById<TextView>(R.id.btTeamManager).performClick()
        assertEquals(ShareSetAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        ScreenUi.row<View>(list(ws, R.id.teamList), 0).findViewById<TextView>(R.id.btInvite).performClick()
        val invite = shadowOf(home).nextStartedActivity
        assertEquals(InviteDocAty::class.java.name, invite.component?.className)
        // The team id T1 travels to InviteDocAty as the teamId extra.
        assertEquals("T1", invite.getStringExtra("teamId"))

        // The captured intent is used to build the screen, so it reads the same teamId the
        // workspace passed.
        val aty = Robolectric.buildActivity(InviteDocAty::class.java, invite).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount == 2 })
        // The first doctor search sends an empty doctorName.
        assertEquals("doctorName=", AppRun.backend.last("doctor/bandTeam")!!.query)
        val docs = aty.findViewById<RecyclerView>(R.id.listView)
        assertEquals("赵医生", ScreenUi.row<TextView>(docs, 0, R.id.title).text.toString())
        val btn = ScreenUi.row<TextView>(docs, 0, R.id.btBtn)
        btn.performClick()
        // The invite button only opens a confirm dialog; the request is sent after its commit
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { btn.text.toString() == "邀请成功" })
        // The invite names the first doctor's id, d3, as a form field.
        assertEquals("DOCTOR_ID=d3", AppRun.backend.last("serviceManage/inviteDoctor")!!.body)

        val search = aty.findViewById<EditText>(R.id.etSearch)
        search.setText("钱")
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard would, and the new
        // query carries the typed text percent-encoded.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppRun.settle { AppRun.backend.last("doctor/bandTeam")!!.query == "doctorName=%E9%92%B1" })
    }

    /**
     * With ten to-dos, two show; the footer, scrolled to, brings eight and then all ten, and the tenth opens its target.
     * A reload shows two again, with the footer offering the rest.
     */
    @Test
    fun theFooterShowsTheHiddenTodos() {
        // The controller is kept so the activity can be paused and resumed later.
        val run = started("workspace-10")
        val home = run.get()
        assertTrue(AppRun.settle { AppRun.backend.last("homePage/v307") != null })
        val ws = tab(home, "工作室")
        val todos = list(ws, R.id.todoList)
        assertEquals(2, todos.adapter!!.itemCount)
        ScreenUi.tap(ws.findViewById(R.id.loMore))
        // The footer opens in steps for ten to-dos: from two, the first tap shows eight and the
        // second shows all ten, and only then does the label read 收起.
        assertEquals(8, todos.adapter!!.itemCount)
        ScreenUi.tap(ws.findViewById(R.id.loMore))
        assertEquals(10, todos.adapter!!.itemCount)
        assertEquals("收起", ws.findViewById<TextView>(R.id.btMore).text.toString())
        // Position 9 is the tenth to-do; the !! fails if no holder is laid out at that position.
        ScreenUi.tap(todos.findViewHolderForAdapterPosition(9)!!.itemView)
        assertTrue(AppRun.settle { AppRun.backend.last("doctorTodo/completed") != null })
        assertEquals("doctorTodoId=t10", AppRun.backend.last("doctorTodo/completed")!!.body)
        assertEquals("c10", shadowOf(home).nextStartedActivity.getStringExtra("consultId"))

        // The number of loads is counted before pausing, so the reload is told apart from the
        // first load.
        val loads = AppRun.backend.requests().count { it.path.endsWith("homePage/v307") }
        run.pause().resume()
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("homePage/v307") } > loads })
        // A reload folds the list again: two rows, the original label and the arrow's rotation
        // back at 0.
        assertEquals(2, todos.adapter!!.itemCount)
        assertEquals("查看更多待办", ws.findViewById<TextView>(R.id.btMore).text.toString())
        assertEquals(0f, ws.findViewById<View>(R.id.tagIcon).rotation)
    }

    @Test
    fun teamMembersOpenTheirDetail() {
        val home = home("workspace-team")
        assertTrue(AppRun.settle { AppRun.backend.last("homePage/v307") != null })
        ScreenUi.idle()
        val ws = tab(home, "工作室")
        // With no to-dos, the first row is the empty view and its text is the empty message.
        assertEquals("暂无待办事项", firstRow(ws, R.id.todoList).first())
        val member = ScreenUi.row<View>(list(ws, R.id.teamList), 0)
        assertEquals("赵医生", member.findViewById<TextView>(R.id.itemMateName).text.toString())
        assertEquals("团队咨询", member.findViewById<TextView>(R.id.itemType1).text.toString())
        // This member shows a single service type, so the second type label is hidden.
        assertEquals(View.GONE, member.findViewById<View>(R.id.itemType2).visibility)
        member.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(MemberDetailAty::class.java.name, detail.component?.className)
        assertEquals("d3", detail.getStringExtra("doctorId"))
        // A member row passes both its own doctor id and the team's id.
        assertEquals("T1", detail.getStringExtra("teamId"))
    }

    @Test
    fun loggedOutTabsOpenLogin() {
        val home = home("workspace-403")
        // The wait uses the 患者 tab's page requests, which are made alongside the workspace load,
        // before either tab is read.
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("patient/page") } >= 2 })
        ScreenUi.idle()
        assertFalse(SPUtil.isLogin)
        val ws = tab(home, "工作室")
        // Logged out, the count falls to 0 and the service and team areas are hidden.
        assertEquals("0", ws.findViewById<TextView>(R.id.toDoNum).text.toString())
        assertEquals(View.GONE, ws.findViewById<View>(R.id.loServe).visibility)
        assertEquals(View.GONE, ws.findViewById<View>(R.id.loManager).visibility)
        // Row 0 of the to-do list is a prompt whose button opens the login.
        ScreenUi.row<View>(list(ws, R.id.todoList), 0).findViewById<TextView>(R.id.btn).performClick()
        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginAty::class.java.name, login.component?.className)
        // Back from a successful login the workspace loads again.
        val before = AppRun.backend.requests().count { it.path.endsWith("homePage/v307") }
        // receiveResult hands RESULT_OK for the login intent back to HomeAty, and the test then
        // expects a further homePage/v307 request.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null)
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("homePage/v307") } > before })

        val patients = tab(home, "患者")
        // The patients tab shows its own login prompt in the first row of its list.
        ScreenUi.row<View>(list(patients, R.id.listView), 0).findViewById<TextView>(R.id.btn).performClick()
        assertEquals(LoginAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun reviewStates() {
        var ws = tab(home("workspace-45015"), "工作室")
        // Idling inside the condition lets each poll see the UI after the response is bound.
        assertTrue(AppRun.settle { ScreenUi.idle(); ws.findViewById<View>(R.id.loServe).visibility == View.GONE })
        // This folder's state shows a waiting message in place of to-dos.
        assertEquals("资料审核中，请耐心等待", firstRow(ws, R.id.todoList).first())

        val home = home("workspace-45016")
        ws = tab(home, "工作室")
        assertTrue(AppRun.settle { ScreenUi.idle(); ws.findViewById<View>(R.id.loServe).visibility == View.GONE })
        // In the second folder's state, the row's button sends the doctor to FillInfoAty.
        ScreenUi.row<View>(list(ws, R.id.todoList), 0).findViewById<TextView>(R.id.btn).performClick()
        assertEquals(FillInfoAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /** AlltodoPop is built though nothing in the app constructs it: reading, clearing and opening to-dos. */
    @Test
    fun allTodosPop() {
        val home = home("workspace")
        var refreshed = 0
        // The callback only counts its runs, for the check at the end.
        val pop = AlltodoPop(home) { refreshed++ }
        // The pop requests its own to-do list, so the wait is on its data and not on the home tab.
        assertTrue(AppRun.settle { pop.todoListData.size == 5 })
        val view = pop.contentView
        // As on the tab, the count is 4 of the five loaded to-dos.
        assertEquals("4", view.findViewById<TextView>(R.id.tvAll).text.toString())
        // One to-do is already done, so finished ones can be cleared.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btDelete).visibility)
        val todos = view.findViewById<RecyclerView>(R.id.listView)
        ScreenUi.row<View>(todos, 0).performClick()
        // The tapped item is already flagged complete locally when the click returns, before the
        // backend has been reached.
        assertEquals(true, pop.todoListData[0].isComplete)
        assertTrue(AppRun.settle { AppRun.backend.last("doctorTodo/completed") != null })
        assertEquals("PUT", AppRun.backend.last("doctorTodo/completed")!!.method)
        // The call is a PUT, and the id is accepted in either the query or the body.
        assertEquals("doctorTodoId=t1", AppRun.backend.last("doctorTodo/completed")!!.query ?: AppRun.backend.last("doctorTodo/completed")!!.body)
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(OnlineChatAty::class.java.name, chat.component?.className)
        assertEquals("c1", chat.getStringExtra("consultId"))

        // A report to-do asks for the report's state first: still waiting, so it opens for reading.
        ScreenUi.row<View>(todos, 1).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("getNoduleRiskOnDoctor") != null })
        // The report's state is asked for by its noduleRiskManageId, ai1.
        assertEquals("noduleRiskManageId=ai1", AppRun.backend.last("getNoduleRiskOnDoctor")!!.query)
        assertEquals(AiDetailAty::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        view.findViewById<TextView>(R.id.btDelete).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorTodo/clear/completed") != null })
        // By the end, the pop's refresh callback has run twice.
        assertTrue(AppRun.settle { refreshed == 2 })
    }
}
