/*
 * Exercises follow-up applications from the list screen through the review screen. The tests cover
 * loading an application with its images, summary and checks, accepting, refusing with reasons,
 * losing the application to another doctor, and an application already reviewed. Each test starts
 * a data folder and logs in before building screens; openWait opens the review screen directly on
 * application a1. Requests are read back from AppRun.backend, and body() parses them as JSON. A
 * last test reads the application detail, which asks whether the next plan may change and hands
 * over to ConfirmRemoteAty in change mode.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.dialog.RefuseFollowDialog
import com.quavaren.ajzxdoc.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Follow-up applications: the list, the review screen, accepting and refusing. */
@RunWith(RobolectricTestRunner::class)
class FollowApplyTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Runs queued main-looper tasks so clicks take effect before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Text of the newest toast's toastContent view. It is null if no toast was shown or the view
     * lacks that id.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    /**
     * Parses the newest request body on that path as a JSON object.
     */
    private fun body(path: String) = JsonParser.parseString(AppRun.backend.last(path).body).asJsonObject

    /**
     * Sets up the folder and login, then opens the review screen for application a1.
     */
    private fun openWait(folder: String): FollowUpWaitAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        return Robolectric.buildActivity(FollowUpWaitAty::class.java, Intent().putExtra("apid", "a1")).setup().get()
    }

    @Test
    fun listOpensTheApplicationWhichIsAccepted() {
        AppRun.start("follow-apply")
        SPUtil.saveIsLogin(true)
        val list = Robolectric.buildActivity(RemoteAskAty::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { rv.adapter!!.itemCount == 2 })
        // The list request sends its paging as a form body: first page, ten rows.
        assertEquals("page=1&rows=10", AppRun.backend.last("getFollowUpManageApplyList").body)
        // Measuring and laying out gives the list real view holders to click.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(FollowUpWaitAty::class.java.name, next.component?.className)
        assertEquals("a1", next.getStringExtra("apid"))

        val aty = Robolectric.buildActivity(FollowUpWaitAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text == "王五" })
        // The review screen loads the application by the apid extra.
        assertEquals("followupId=a1", AppRun.backend.last("followup/msgPageInfo").query)
        assertEquals("复查结果正常吗", aty.findViewById<TextView>(R.id.tvDescription).text.toString())
        // The surgery image loads into the row's one image view.
        val imgs = aty.findViewById<RecyclerView>(R.id.imgList)
        // Laid out so position 0 has a holder whose image can be checked.
        imgs.measure(0, 0); imgs.layout(0, 0, 1080, 400)
        assertNotNull(imgs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.wait_ask_img).drawable)
        assertTrue(AppRun.settle { aty.findViewById<View>(R.id.loGudieSummary).visibility == View.VISIBLE })
        // Four checks: two are listed, the other two are named in the footer.
        val checks = aty.findViewById<RecyclerView>(R.id.imgChildList)
        checks.measure(0, 0); checks.layout(0, 0, 1080, 4000)
        assertEquals(3, checks.adapter!!.itemCount)
        assertEquals("更多检查:骨密度、血糖。", aty.findViewById<TextView>(R.id.itemTv).text.toString())

        aty.findViewById<TextView>(R.id.btNoMore).performClick()
        // btNoMore closes the popup with a PUT, and the screen stays open.
        assertTrue(AppRun.settle { AppRun.backend.last("medical/popup/close")?.method == "PUT" })

        aty.findViewById<TextView>(R.id.btAccept).performClick()
        assertTrue(AppRun.settle { aty.isFinishing })
        // Compared as a JSON string, so the key order, receive then followupId, matters.
        assertEquals("{\"receive\":true,\"followupId\":\"a1\"}", body("followup/receiveFollowup").toString())
        val chat = shadowOf(aty).nextStartedActivity
        assertEquals(ChatAty::class.java.name, chat.component?.className)
        // Accepting opens the team chat for the same application.
        assertEquals("a1", chat.getStringExtra("planId"))
    }

    @Test
    fun refusingNeedsAReasonAndSendsIt() {
        val aty = openWait("follow-apply")
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text == "王五" })
        aty.findViewById<TextView>(R.id.btDeny).performClick()
        // The cast fails the test if the deny button opened some other dialog.
        val dialog = ShadowDialog.getLatestDialog() as RefuseFollowDialog
        dialog.findViewById<TextView>(R.id.btAccept).performClick()
        assertEquals("请至少选择一种拒绝原因", toast())
        // With no reason chosen, nothing is sent.
        assertNull(AppRun.backend.last("followup/receiveFollowup"))

        dialog.findViewById<EditText>(R.id.etReason).setText("路途太远")
        dialog.findViewById<RadioButton>(R.id.rb1).isChecked = true
        Thread.sleep(1100) // the button drops taps within 1000 ms of the last one
        dialog.findViewById<TextView>(R.id.btAccept).performClick()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvTitle).text == "已拒绝" })
        val sent = body("followup/receiveFollowup")
        assertEquals(false, sent["receive"].asBoolean)
        // The reason is the typed text, a semicolon, then rb1's label.
        assertEquals("路途太远;你提供的病历治疗和检查结果不齐全", sent["refuseReason"].asString)
        assertEquals("路途太远;你提供的病历治疗和检查结果不齐全", aty.findViewById<TextView>(R.id.refuseReason).text.toString())
        // After refusing, the screen stays open; its title and the accept button's text change.
        assertEquals("返回", aty.findViewById<TextView>(R.id.btAccept).text.toString())
    }

    @Test
    fun acceptRefusedByTheServerLeadsToTheFollowUpList() {
        // The notice's button clears the screens back to the home screen below.
        ScreenUi.homeBelow()
        val aty = openWait("follow-apply")
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text == "王五" })
        // Served only after the screen loaded, so just the accept request meets the already-taken
        // answer.
        AppRun.backend.serve(File(javaClass.getResource("/backend/follow-apply-taken")!!.toURI()))
        aty.findViewById<TextView>(R.id.btAccept).performClick()
        // Waits until the notice dialog is showing.
        assertTrue(AppRun.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("该申请已被团队其他医生接受", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<TextView>(R.id.btCommit).performClick()
        idle()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(ServeTabAty::class.java.name, next.component?.className)
        // The notice leads to ServeTabAty with type 2. getIntExtra defaults to 0, so the extra
        // must be present.
        assertEquals(2, next.getIntExtra("type", 0))
    }

    @Test
    fun anAlreadyReviewedApplicationCloses() {
        val aty = openWait("follow-apply-done")
        // An application already reviewed closes the screen on load and shows a toast.
        assertTrue(AppRun.settle { aty.isFinishing })
        assertEquals("随访已审核", toast())
    }

    @Test
    fun applicationDetailOffersToChangeTheNextPlan() {
        AppRun.start("follow-ask")
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(AskDetailAty::class.java, Intent().putExtra("apid", "a1")).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<View>(R.id.loShouldChange).visibility == View.VISIBLE })
        assertEquals("随访患者：王五", aty.findViewById<TextView>(R.id.remotePatient).text.toString())
        assertEquals("甲功、彩超", aty.findViewById<TextView>(R.id.examPro).text.toString())
        assertEquals("中危", aty.findViewById<TextView>(R.id.rrDanger).text.toString())
        assertTrue(aty.findViewById<TextView>(R.id.itemContent).text.contains("最后出院时间:  2023-06-01"))
        // The detail calls nextPlanIsUpdate with a form body of the application id, type 1 and the
        // patient id.
        assertEquals("ID=a1&TYPE=1&PATIENTID=pa1", AppRun.backend.last("nextPlanIsUpdate").body)
        aty.findViewById<TextView>(R.id.btChange).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(ConfirmRemoteAty::class.java.name, next.component?.className)
        assertEquals("p9", next.getStringExtra("planId"))
        // Type 2 is the mode FollowPlanTest opens ConfirmRemoteAty with when it expects the
        // changeFollowupPlan request.
        assertEquals(2, next.getIntExtra("type", 0))
    }
}
