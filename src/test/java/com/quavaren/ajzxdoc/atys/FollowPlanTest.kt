/*
 * Drives ConfirmRemoteAty, the follow-up plan form, in the modes its extras choose. Type 1 builds
 * the next plan from the previous one, type 2 changes it, and isNeedMode invites the patient to
 * complete data. The form loads the previous plan from followup/next/planInfo; rows are edited in
 * place or on AddContentAty. submit() presses the commit button and, when asked, the confirm
 * dialog. Sent bodies are parsed by sent() and checked field by field; type 2 sends
 * followup/changeFollowupPlan instead of followup/followupPlan. The validation cases use the
 * follow-ask folder and submit without confirming, and the last test lists the hospital's default
 * plans.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SPUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Follow-up plan: the form filled from the previous plan, edited and sent; the hospital's default plans. */
@RunWith(RobolectricTestRunner::class)
class FollowPlanTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Runs queued main-looper tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Starts the folder and logs in before building the form with the given extras.
     */
    private fun open(folder: String, intent: Intent): ConfirmRemoteAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        return Robolectric.buildActivity(ConfirmRemoteAty::class.java, intent).setup().get()
    }

    private fun list(aty: ConfirmRemoteAty) = aty.findViewById<RecyclerView>(R.id.listView).also {
        // A 20000-pixel height keeps every row attached, so each can be found among the children.
        it.measure(0, 0); it.layout(0, 0, 1080, 20000)
    }

    /** Presses the screen's submit button and confirms its dialog when one asks. */
    private fun submit(aty: ConfirmRemoteAty, confirm: Boolean = true) {
        aty.findViewById<TextView>(R.id.btCommit).performClick()
        idle()
        // With confirm false no dialog button is pressed, for cases where validation stops the
        // submit or a dialog must be read first.
        if (confirm) ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btCommit).performClick()
        idle()
    }

    /**
     * Parses the newest request body on that path as a JSON object.
     */
    private fun sent(path: String): JsonObject = JsonParser.parseString(AppRun.backend.last(path).body).asJsonObject

    /**
     * Turns a JSON array of strings into a Kotlin list.
     */
    private fun strings(o: JsonObject, name: String) = o.getAsJsonArray(name).map { it.asString }

    @Test
    fun previousPlanIsEditedAndSent() {
        // Type 1 with the patient and plan ids: a next plan built from the previous one.
        val intent = Intent().putExtra("type", 1).putExtra("pid", "pa1").putExtra("planId", "p1")
        val aty = open("follow-plan", intent)
        assertTrue(AppRun.settle { AppRun.backend.last("followup/next/planInfo") != null })
        // Lets the loaded plan bind into rows before they are read.
        idle()
        assertEquals("followupId=p1", AppRun.backend.last("followup/next/planInfo").query)
        assertEquals("随访计划", aty.findViewById<TextView>(R.id.tvTitle).text.toString())

        // The date and the ticked levothyroxine row show the previous plan; the doctor types a new dose.
        val rv = list(aty)
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
        // The date shows with slashes and no padding, and is sent below zero-padded with dashes.
        assertEquals("2024/5/1", rows.firstNotNullOf { it.findViewById<TextView>(R.id.itemTime) }.text.toString())
        // cbLeft is ticked on the first row that has one: the previous plan's medicine.
        assertTrue(rows.firstNotNullOf { it.findViewById<CheckBox>(R.id.cbLeft) }.isChecked)
        val dose = rows.firstNotNullOf { it.findViewById<EditText>(R.id.editext) }
        assertEquals("50ug qd", dose.text.toString())
        assertTrue(dose.requestFocus())
        dose.setText("75ug qd")
        // Focus is taken before typing and dropped after; the sent plan then carries the new dose.
        dose.clearFocus()

        // The health advice is edited on its own screen and comes back to the form.
        val memo = rows.first { it.findViewById<TextView>(R.id.btAddContent) != null }
        // The health advice row is the one with an edit button.
        assertEquals("多休息", memo.findViewById<TextView>(R.id.itemContent).text.toString())
        memo.findViewById<TextView>(R.id.btAddContent).performClick()
        val edit = shadowOf(aty).nextStartedActivity
        assertEquals(AddContentAty::class.java.name, edit.component?.className)
        assertEquals("多休息", edit.getStringExtra("des"))
        val add = Robolectric.buildActivity(AddContentAty::class.java, edit).setup().get()
        add.findViewById<EditText>(R.id.etContent).setText("多休息，低碘饮食")
        add.findViewById<TextView>(R.id.btRight).performClick()
        // Saving finishes the editor, and its text shows up in the sent healthAdvice.
        assertTrue(add.isFinishing)

        submit(aty)
        assertTrue(AppRun.settle { AppRun.backend.last("followup/followupPlan") != null })
        val body = sent("followup/followupPlan")
        // Type 1 sends next_plan with the plan id as followupId.
        assertEquals("next_plan", body["planType"].asString)
        assertEquals("p1", body["followupId"].asString)
        val plan = body.getAsJsonObject("examPlanOptionInfo")
        assertEquals("2024-05-01", plan["nextPlanDate"].asString)
        assertEquals("多休息，低碘饮食", plan["healthAdvice"].asString)
        assertEquals(listOf("TSH"), strings(plan, "thyroidOptions"))
        assertTrue(plan["colorDopplerFlag"].asBoolean && plan["geneFlag"].asBoolean)
        assertFalse(plan["boneDensityFlag"].asBoolean || plan["tnmFlag"].asBoolean)
        // Medicines go as name and dosage pairs in row order; the first one carries the typed
        // dose.
        assertEquals(listOf("左甲状腺素钠" to "75ug qd", "钙片" to "1片 bid"), plan.getAsJsonArray("takeMedicineAdvice")
            .map { it.asJsonObject["medicineName"].asString to it.asJsonObject["dosageDesc"].asString })
        assertEquals(listOf("碘131治疗", "中药调理"), strings(plan, "therapyMode"))

        // After sending, a dialog reports the plan; its commit closes the form.
        assertTrue(AppRun.settle { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text == "计划已生成" })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(aty.isFinishing)
    }

    @Test
    fun planNeedsANextDate() {
        val aty = open("follow-ask", Intent().putExtra("planId", "p1"))
        AppRun.settle { AppRun.backend.last("followup/next/planInfo") != null }
        idle()
        // No confirm is pressed: the missing date stops the submit with a toast, and no plan
        // request is made.
        submit(aty, confirm = false)
        assertEquals("请确认下次随访时间", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
        assertNull(AppRun.backend.last("followup/followupPlan"))
    }

    @Test
    fun changingTheNextPlanUsesItsOwnRequest() {
        // Type 2 without a patient id changes the existing next plan.
        val aty = open("follow-plan", Intent().putExtra("type", 2).putExtra("planId", "p1"))
        assertTrue(AppRun.settle { AppRun.backend.last("followup/next/planInfo") != null })
        idle()
        // Unticking levothyroxine leaves it out of the plan.
        val rv = list(aty)
        (0 until rv.childCount).firstNotNullOf { rv.getChildAt(it).findViewById<CheckBox>(R.id.cbLeft) }.performClick()
        // Submitted after unticking the first cbLeft row, so only the second medicine is sent.
        submit(aty)
        assertTrue(AppRun.settle { aty.isFinishing })
        val body = sent("followup/changeFollowupPlan")
        assertEquals("p1", body["followupId"].asString)
        assertEquals(listOf("钙片"), body.getAsJsonObject("examPlanOptionInfo").getAsJsonArray("takeMedicineAdvice").map { it.asJsonObject["medicineName"].asString })
        // Changing never sends followupPlan.
        assertNull(AppRun.backend.last("followup/followupPlan"))
        assertEquals("修改成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
    }

    @Test
    fun inviteToCompleteAsksForAtLeastOneItem() {
        // isNeedMode switches the form to the invitation title and its rules.
        val aty = open("follow-ask", Intent().putExtra("isNeedMode", true).putExtra("planId", "p1"))
        AppRun.settle { AppRun.backend.last("followup/next/planInfo") != null }
        idle()
        assertEquals("邀请完善信息", aty.findViewById<TextView>(R.id.tvTitle).text.toString())
        submit(aty, confirm = false)
        // With nothing ticked, a dialog explains the rule; its commit only dismisses it.
        assertEquals("需要勾选内容才能提交确认", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogDes).text.toString())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btCommit).performClick()

        // Ticking the gene test makes it a request for the patient to fill in, with no date.
        val rv = list(aty)
        val gene = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == "基因检测" }
        // The gene row, found by its label, is ticked through its loClick area.
        gene.findViewById<android.view.View>(R.id.loClick).performClick()
        submit(aty)
        assertTrue(AppRun.settle { AppRun.backend.last("followup/followupPlan") != null })
        val body = sent("followup/followupPlan")
        // Invitations send improve_data and no nextPlanDate key.
        assertEquals("improve_data", body["planType"].asString)
        val plan = body.getAsJsonObject("examPlanOptionInfo")
        assertTrue(plan["geneFlag"].asBoolean)
        assertFalse(plan.has("nextPlanDate"))
        assertTrue(AppRun.settle { aty.isFinishing })
    }

    @Test
    fun inviteToCompleteTakesThePreviousPlan() {
        // Same mode but with follow-plan data: the previous plan's ticks carry over, so the submit
        // passes without ticking anything.
        val aty = open("follow-plan", Intent().putExtra("isNeedMode", true).putExtra("planId", "p1"))
        assertTrue(AppRun.settle { AppRun.backend.last("followup/next/planInfo") != null })
        idle()
        submit(aty)
        assertTrue(AppRun.settle { AppRun.backend.last("followup/followupPlan") != null })
        val plan = sent("followup/followupPlan").getAsJsonObject("examPlanOptionInfo")
        assertEquals(listOf("TSH"), strings(plan, "thyroidOptions"))
        assertTrue(plan["colorDopplerFlag"].asBoolean)
    }

    @Test
    fun defaultPlansAreListed() {
        AppRun.start("follow-plan")
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(DefaultRemoteAty::class.java).setup().get()
        val rv = aty.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { rv.adapter!!.itemCount == 2 })
        // Default plans are paged with a form body, like the application list.
        assertEquals("page=1&rows=10", AppRun.backend.last("getHosDefaultPlanList").body)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // Row 1 is the second default plan from the data.
        assertEquals("术后3个月高危", row.findViewById<TextView>(R.id.itemTitle).text.toString())
    }
}
