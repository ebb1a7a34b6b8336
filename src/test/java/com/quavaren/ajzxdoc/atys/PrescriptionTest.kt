/*
 * Drives the prescription screens under Robolectric against the answers of a data folder, checking
 * both what each screen shows and what it sends. Every test calls start before building any
 * screen. A screen reached by a click is built from the Intent the previous screen started, read
 * with shadowOf(...).nextStartedActivity, so its extras arrive as they would on a device. Each
 * wait for loading goes through AppRun.settle, whose result is asserted, so a condition that never
 * comes true fails the test.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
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

/** Writing a prescription: diagnosis, drugs with their dosage, saving and sending it. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Loads the given folder, marks the doctor logged in and applies ScreenUi.homeBelow. Most
     * tests share the default folder; only the five-drug test passes its own.
     */
    private fun start(folder: String = "prescription") {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        ScreenUi.homeBelow()
    }

    /**
     * Fails with a null pointer if the id is not in the activity's layout, since findViewById then
     * returns null.
     */
    private fun text(aty: android.app.Activity, id: Int) = aty.findViewById<TextView>(id).text.toString()

    /** As OnlineDiagnosisChatAty opens it for its inquiry. */
    private fun add(extras: Intent = Intent().putExtra("diagnosisId", "i1").putExtra("isNormal", false)) =
        Robolectric.buildActivity(AddPrescriptionAty::class.java, extras).setup().get()

    /**
     * The add-drug control is the adapter's last position, the footer (the five-drug test shows a
     * footer counted in itemCount). The first child of that row's ViewGroup is the view that takes
     * the click.
     */
    private fun addDrugRow(aty: AddPrescriptionAty): View {
        val list = aty.findViewById<RecyclerView>(R.id.drugListView)
        return ScreenUi.row<ViewGroup>(list, list.adapter!!.itemCount - 1).getChildAt(0)
    }

    @Test
    fun writeAndSend() {
        start()
        val add = add()
        // The diagnosisId extra goes out as inquiryId: "i1" gives the query inquiryId=i1, and the
        // answer's diagnosis fills btResult.
        assertTrue(AppRun.settle { text(add, R.id.btResult) == "甲状腺结节" })
        assertEquals("inquiryId=i1", AppRun.backend.last("inquiry/medical/get")!!.query)

        // The diagnosis, chosen from the ICD list.
        add.findViewById<TextView>(R.id.btResult).performClick()
        // The click on btResult started the ICD chooser. Building it from that Intent keeps
        // whatever extras the add screen gave it.
        val chooseIntent = shadowOf(add).nextStartedActivity
        val choose = Robolectric.buildActivity(DiagnosisChooseResultAty::class.java, chooseIntent).setup().get()
        val icd = choose.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { icd.adapter!!.itemCount >= 2 })
        // Picking row 0 and saving closes the chooser and writes "甲亢" into the add screen's
        // btResult, replacing the inquiry's diagnosis.
        ScreenUi.row<View>(icd, 0).performClick()
        choose.findViewById<TextView>(R.id.btSave).performClick()
        assertTrue(choose.isFinishing)
        assertEquals("甲亢", text(add, R.id.btResult))

        // A drug from the common ones, with its dosage.
        addDrugRow(add).performClick()
        // The footer click opened the list of common drugs, which this folder answers with exactly
        // one drug.
        val normal = Robolectric.buildActivity(NormalDrugAty::class.java, shadowOf(add).nextStartedActivity).setup().get()
        val drugs = normal.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { drugs.adapter!!.itemCount == 1 })
        ScreenUi.row<View>(drugs, 0, R.id.btnDrug).performClick()
        val detail = Robolectric.buildActivity(DrugDetailAty::class.java, shadowOf(normal).nextStartedActivity).setup().get()
        // The detail screen asks this path twice. The pickers below are only opened once both
        // answers are in, so they have choices to pick from.
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("getDictUsageDosageByType") } == 2 })
        detail.findViewById<TextView>(R.id.btWay).performClick()
        ScreenUi.pick(detail, 0)
        assertEquals("口服", text(detail, R.id.btWay))
        detail.findViewById<EditText>(R.id.etDose).setText("1")
        detail.findViewById<TextView>(R.id.btFrequenncy).performClick()
        // Frequency choice 1 shows up in the row's text as "每日3次".
        ScreenUi.pick(detail, 1)
        detail.findViewById<EditText>(R.id.etNUm).setText("2")
        detail.findViewById<TextView>(R.id.btSave).performClick()
        assertTrue(detail.isFinishing)
        // One save finishes both the detail screen and the common-drug list, returning straight to
        // the add screen.
        assertTrue(normal.isFinishing)
        val row = ScreenUi.row<View>(add.findViewById(R.id.drugListView), 0)
        // The row key is name*count followed by the count unit: count 2 and unit 盒 give "优甲乐*2盒".
        // The usage line below ends in a space that is part of the expected text.
        assertEquals("优甲乐*2盒", row.findViewById<TextView>(R.id.itemKey).text.toString())
        assertEquals("用法用量：口服，每日3次，每次1片 ", row.findViewById<TextView>(R.id.itemUnit).text.toString())

        add.findViewById<TextView>(R.id.btAdd).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("prescription/createPrescription") != null })
        // The saved prescription carries the chosen ICD entry's id, icd2, not the diagnosis text.
        // The count "2" is sent as a string.
        val sent = ScreenUi.body("prescription/createPrescription")
        assertEquals("icd2", sent["diseaseDiagnosisList"].asJsonArray[0].asJsonObject["diagnosisId"].asString)
        assertEquals("2", sent["drugList"].asJsonArray[0].asJsonObject["drugNumber"].asString)
        // Once created, the add screen opens the send screen with the new prescription's id, p1,
        // from the create answer.
        val sendIntent = shadowOf(add).nextStartedActivity
        assertEquals("p1", sendIntent.getStringExtra("id"))

        val send = Robolectric.buildActivity(SendPrescriptionAty::class.java, sendIntent).setup().get()
        send.findViewById<TextView>(R.id.btSend).performClick()
        // Sending posts prescriptionId=p1, closes the send screen and also closes the add screen
        // underneath it.
        assertTrue(AppRun.settle { send.isFinishing })
        assertEquals("prescriptionId=p1", AppRun.backend.last("prescription/sendPrescription")!!.query)
        assertTrue(add.isFinishing)
    }

    @Test
    fun dosageRules() {
        start()
        // The drug goes in as the same "drug" extra the catalogue screens put on the Intent for
        // DrugDetailAty.
        val drug = DrugInfoResponse(drugId = "m1", drugName = "优甲乐", drugDosageUnit = "片", drugNumberUnit = "盒")
        val detail = Robolectric.buildActivity(DrugDetailAty::class.java, Intent().putExtra("drug", drug)).setup().get()
        val save = detail.findViewById<TextView>(R.id.btSave)
        val dose = detail.findViewById<EditText>(R.id.etDose)
        val count = detail.findViewById<EditText>(R.id.etNUm)
        // Each field is asked for in turn.
        save.performClick()
        assertEquals("请选择给药方式", ScreenUi.toast())
        detail.findViewById<TextView>(R.id.btWay).text = "口服"
        save.performClick()
        assertEquals("请输入单量", ScreenUi.toast())
        // A dose has up to three decimals and stays below 10000; a count is whole and below 1000.
        "12.34567".forEach { dose.text.append(it) }
        assertEquals("12.345", dose.text.toString())
        dose.setText("")
        "10000".forEach { dose.text.append(it) }
        assertEquals("1000", dose.text.toString())
        save.performClick()
        assertEquals("请选择频次", ScreenUi.toast())
        detail.findViewById<TextView>(R.id.btFrequenncy).text = "3"
        save.performClick()
        assertEquals("请输入总量", ScreenUi.toast())
        "1.5".forEach { count.text.append(it) }
        assertEquals("15", count.text.toString())
        count.setText("")
        "1000".forEach { count.text.append(it) }
        assertEquals("100", count.text.toString())
        // Save was not pressed again after the count was typed, so the screen is still open.
        assertFalse(detail.isFinishing)
    }

    @Test
    fun editAndRemoveDrugsUpToFive() {
        start()
        // Four drugs m1 to m4, named 药1 to 药4, each one box.
        val drugs = ArrayList((1..4).map { DrugInfoResponse(drugId = "m$it", drugName = "药$it", drugNumber = "1", drugNumberUnit = "盒") })
        // A repeat prescription brings its drugs and diagnoses along; no drug can be added to it.
        val add = add(Intent().putExtra("diagnosisId", "fv1").putExtra("isNormal", false).putExtra("isRp", true)
            .putExtra("drugList", drugs).putExtra("dList", ArrayList<com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest.DiagnosisModel>()))
        val list = add.findViewById<RecyclerView>(R.id.drugListView)
        // Four drugs and itemCount 4 means no footer: a repeat prescription has no add-drug row.
        assertEquals(4, list.adapter!!.itemCount)
        // With no diagnosis text the bottom bar stays hidden.
        assertEquals(View.GONE, add.findViewById<View>(R.id.loBottom).visibility)

        // Editing row 1 (药2) opens the detail screen with the delete button shown, which a new
        // drug does not have.
        ScreenUi.row<View>(list, 1, R.id.btEdit).performClick()
        val editIntent = shadowOf(add).nextStartedActivity
        val edit = Robolectric.buildActivity(DrugDetailAty::class.java, editIntent).setup().get()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.btDelete).visibility)
        edit.findViewById<TextView>(R.id.btWay).text = "口服"
        edit.findViewById<EditText>(R.id.etDose).setText("1")
        edit.findViewById<TextView>(R.id.btFrequenncy).text = "2"
        edit.findViewById<EditText>(R.id.etNUm).setText("3")
        edit.findViewById<TextView>(R.id.btSave).performClick()
        // An edited drug keeps its place.
        assertEquals(4, list.adapter!!.itemCount)
        // A count of 3 turns the key into "药2*3盒", still at index 1.
        assertEquals("药2*3盒", ScreenUi.row<TextView>(list, 1, R.id.itemKey).text.toString())

        ScreenUi.row<View>(list, 0, R.id.btEdit).performClick()
        val remove = Robolectric.buildActivity(DrugDetailAty::class.java, shadowOf(add).nextStartedActivity).setup().get()
        // Deleting from the detail screen drops 药1 and closes the screen. The list shrinks to
        // three and 药2 moves up to index 0.
        remove.findViewById<TextView>(R.id.btDelete).performClick()
        assertTrue(remove.isFinishing)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("药2*3盒", ScreenUi.row<TextView>(list, 0, R.id.itemKey).text.toString())
    }

    @Test
    fun editedPrescriptionOfFiveDrugsTakesNoMore() {
        start("prescription-five")
        // A common prescription of five drugs, opened for editing as OpenPrescriptionAty opens it.
        val add = add(Intent().putExtra("id", "n5").putExtra("isNormal", true))
        val list = add.findViewById<RecyclerView>(R.id.drugListView)
        // Six positions: five drugs plus the footer. With five drugs in, the footer's add row is
        // hidden.
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 6 })
        // The add-drug row, the list's footer, is hidden.
        assertEquals(View.GONE, (list.adapter as BaseQuickAdapter<*, *>).footerLayout!!.getChildAt(0).visibility)
    }

    @Test
    fun drugCatalogueSearch() {
        start()
        // replaceId is handed from the common list to the full catalogue, and on to the drug
        // detail.
        val normal = Robolectric.buildActivity(NormalDrugAty::class.java, Intent().putExtra("replaceId", "m9")).setup().get()
        // "All" replaces the common list: it finishes and starts AllDrugAty with the same
        // replaceId.
        normal.findViewById<TextView>(R.id.btAll).performClick()
        assertTrue(normal.isFinishing)
        val allIntent = shadowOf(normal).nextStartedActivity
        assertEquals("m9", allIntent.getStringExtra("replaceId"))
        val all = Robolectric.buildActivity(AllDrugAty::class.java, allIntent).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { list.adapter!!.itemCount >= 2 })
        val name = all.findViewById<EditText>(R.id.etName)
        name.setText("赛治")
        // The IME search action sends the typed name. The wait lasts until a searchDrug body
        // carries drugName.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppRun.settle { ScreenUi.body("prescription/searchDrug").has("drugName") })
        assertEquals("赛治", ScreenUi.body("prescription/searchDrug")["drugName"].asString)
        // Row 1's drug button opens the detail screen with drug m2 and still replaceId m9.
        ScreenUi.row<View>(list, 1, R.id.btnDrug).performClick()
        val detail = shadowOf(all).nextStartedActivity
        assertEquals("m2", (detail.getSerializableExtra("drug") as DrugInfoResponse).drugId)
        assertEquals("m9", detail.getStringExtra("replaceId"))
    }

    /** A name typed but not searched for stays out of the next page of the full catalogue. */
    @Test
    fun moreOfTheCatalogueLeavesAnUnsearchedNameOut() {
        start()
        // No extras: the catalogue opens without a replaceId.
        val all = Robolectric.buildActivity(AllDrugAty::class.java).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle { list.adapter!!.itemCount >= 2 })
        all.findViewById<EditText>(R.id.etName).setText("赛治")
        // Counts the searchDrug bodies so far, so the load-more request can be told apart from the
        // first page.
        val asked = ScreenUi.bodies("prescription/searchDrug").size
        // Scrolled to the end of the list: the next page is asked for.
        ScreenUi.row<View>(list, list.adapter!!.itemCount - 1)
        assertTrue(AppRun.settle { ScreenUi.bodies("prescription/searchDrug").size > asked })
        // The typed name counts only after a search action, so the page request leaves drugName
        // out.
        assertFalse(ScreenUi.body("prescription/searchDrug").has("drugName"))
    }

    @Test
    fun suggestionAndTemplateSaves() {
        start()
        // A medical suggestion from an online consultation.
        val sugg = add(Intent().putExtra("id", "c1").putExtra("type", 1).putExtra("isSugg", true))
        assertEquals("医学建议", text(sugg, R.id.tvTitle))
        sugg.findViewById<TextView>(R.id.btAdd).performClick()
        assertTrue(AppRun.settle { sugg.isFinishing })
        assertEquals("c1", ScreenUi.body("prescription/proposal/create")["relationId"].asString)
        assertEquals(1, ScreenUi.body("prescription/proposal/create")["typeFlag"].asInt)

        // A new common prescription (a template).
        val template = add(Intent().putExtra("isNormal", true))
        template.findViewById<TextView>(R.id.btAdd).performClick()
        assertTrue(AppRun.settle { template.isFinishing })
        assertEquals("操作成功", ScreenUi.toast())
        assertTrue(ScreenUi.body("prescription/addUsualPrescription")["isNormal"].asBoolean)
    }
}
