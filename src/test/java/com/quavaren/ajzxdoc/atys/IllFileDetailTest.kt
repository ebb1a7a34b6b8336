/*
 * Checks the illness-file detail screens, each built with the extras that its list would pass,
 * against the records-detail backend folder. open starts that folder and builds any activity class
 * from an intent, and text reads a TextView as a String. Surgery, lab, puncture, I131 and TSH
 * details are checked by the body sent to their endpoint and by the texts shown in rows, gathered
 * with the row and texts helpers. The medication detail is checked two ways: from a whole
 * MRListBean passed in the intent, and from an id alone, which it loads with a GET request.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.DialogContent
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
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

/** The illness file's record details, opened with the extras their lists set. */
@RunWith(RobolectricTestRunner::class)
class IllFileDetailTest {
    /**
     * This AppRun rule wraps every test in the class.
     */
    @get:Rule val ends = AppRun.Ends()
    /**
     * The reified type lets one helper build any activity class. Each call starts the folder again
     * before building.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A {
        AppRun.start("records-detail")
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Returns a String rather than the CharSequence, so the result compares directly with string
     * literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun surgeryDetailShowsSectionsAndPhotos() {
        val aty = open<IllFileDetailAty>(Intent().putExtra("id", "op1").putExtra("type", 1))
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        // Waits for three sections to be bound from the response.
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 3 })
        // Type 1 sends the surgery id as OP_ID in the body.
        assertEquals("OP_ID=op1", AppRun.backend.last("surgeryInfo/getSurgeryInfo").body)
        assertEquals("手术信息", aty.text(R.id.tvTitle))
        val general = texts(list.row(0))
        assertTrue(general.containsAll(listOf("手术概况", "2022-02-02", "20ml", "备注", "未填写", "手术照片")))
        // A photo item without photos is dropped.
        assertFalse(general.contains("空图片"))
        val pathology = texts(list.row(1))
        assertTrue(pathology.containsAll(listOf("病理", "病理类型", "乳头状癌", "癌灶信息", "癌灶1", "癌灶2")))

        val items = list.row(0).findViewById<RecyclerView>(R.id.listView)
        // Row 3 of the first section's inner list is the photo item, which has a list of its own;
        // its second photo, index 1, is tapped.
        items.row(3).findViewById<RecyclerView>(R.id.listView).row(1).performClick()
        val viewer = shadowOf(aty).nextStartedActivity
        assertEquals(PhotoViewMultiAty::class.java.name, viewer.component?.className)
        assertEquals(arrayListOf("a.jpg", "b.jpg"), viewer.getStringArrayListExtra("imgs"))
        // cp carries the tapped index, 1.
        assertEquals(1, viewer.getIntExtra("cp", -1))
    }

    @Test
    fun otherDetailTypesRequestNothing() {
        val aty = open<IllFileDetailAty>(Intent().putExtra("id", "x").putExtra("type", 2))
        // There is no change to wait for, so settle takes the number 300 instead of a condition.
        AppRun.settle(300)
        // For type 2 the title stays empty and no surgery request is made.
        assertEquals("", aty.text(R.id.tvTitle))
        assertNull(AppRun.backend.last("surgeryInfo/getSurgeryInfo"))
    }

    /** LabDetailAty: type 1 is a lab exam, 2 another exam, 3 an image exam, each with its own endpoint and parameters. */
    @Test
    fun labDetailPicksTheEndpointByType() {
        // Maps each type to its endpoint and expected body. The dType of 3 reaches every body, but
        // under a different key and in a different order for each type.
        val expected = mapOf(
            1 to ("labIns/getLabInsInfo" to "labInsType=3&EXAM_ID=e1"),
            2 to ("otherExam/getOtherExamInfo" to "FCID=e1&otherExamType=3"),
            3 to ("imgExam/getImgExamInfo" to "detailType=3&ID=e1")
        )
        // Each pass opens a fresh activity with the same id, name and dType, and changes only
        // type.
        for ((type, call) in expected) {
            val intent = Intent().putExtra("id", "e1").putExtra("dType", 3).putExtra("name", "甲功五项").putExtra("type", type)
            val aty = open<LabDetailAty>(intent)
            val list = aty.findViewById<RecyclerView>(R.id.listView)
            assertTrue(AppRun.settle { list.adapter!!.itemCount == 3 })
            assertEquals(call.second, AppRun.backend.last(call.first).body)
            assertEquals("甲功五项", aty.text(R.id.tvTitle))
            assertTrue(texts(list.row(0)).containsAll(listOf("TSH", "1.2mIU/L")))
            // A conclusion with no value shows 未填写.
            assertTrue(texts(list.row(1)).containsAll(listOf("结论", "未填写")))
        }
    }

    @Test
    fun punctureDetailShowsItsSections() {
        // Type 2 is sent as punctureExamType, ahead of PIERCING_ID.
        val aty = open<PunchDetailAty>(Intent().putExtra("id", "pc1").putExtra("type", 2))
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        // Two sections, no footer.
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 2 })
        assertEquals("punctureExamType=2&PIERCING_ID=pc1", AppRun.backend.last("punctureExam/getPunctureExamInfo").body)
        assertTrue(texts(list.row(0)).containsAll(listOf("穿刺日期", "2022-08-01")))
        assertTrue(texts(list.row(1)).containsAll(listOf("病理结果", "Bethesda分级", "II类")))
    }

    /** Units only follow real values; "未填写" stands alone. */
    @Test
    fun i131AndTshDetailsFormatTheirValues() {
        val i131 = open<I131DetailAty>(Intent().putExtra("id", "i1").putExtra("pid", "p1"))
        // The start date is the last of the response's fields to be checked, and the test waits
        // for it before reading the others.
        assertTrue(AppRun.settle { i131.text(R.id.tvStartTime) == "2022-07-05" })
        // Both ids go in the body, the patient first.
        assertEquals("PATIENTID=p1&I131_ID=i1", AppRun.backend.last("i131/getI131DetailInfo").body)
        assertEquals("100mCi", i131.text(R.id.tvDose))
        assertEquals("未填写", i131.text(R.id.tvSuck))
        assertEquals("恶心(乏力)", i131.text(R.id.tvAfter))
        assertEquals("是", i131.text(R.id.tvIsLeft))
        assertEquals(View.VISIBLE, i131.findViewById<View>(R.id.loPhoto).visibility)
        // The photo block shows with a single photo bound.
        assertEquals(1, i131.findViewById<RecyclerView>(R.id.photoList).adapter!!.itemCount)

        val tsh = open<TshDetailAty>(Intent().putExtra("id", "ts1").putExtra("pid", "p1"))
        assertTrue(AppRun.settle { tsh.text(R.id.tvStartTime) == "2022-01-01" })
        assertEquals("PATIENTID=p1&ID=ts1", AppRun.backend.last("tsh/getTshRecordDetail").body)
        assertEquals("未填写", tsh.text(R.id.tvEndTime))
        assertEquals("优甲乐 (雷替斯)", tsh.text(R.id.tvMediName))
        // The TSH dose puts a space before its unit, unlike the I131 dose's 100mCi.
        assertEquals("1.5 片/天", tsh.text(R.id.tvDose))
        assertEquals("未填写", tsh.text(R.id.tvTarget))
    }

    /** The medication record, passed whole from the record list; calcium and vitamin D rows only when present. */
    @Test
    fun medicationDetailAndItsContentDialog() {
        // Only the fields under test are set: the dose differs by day, and calcium is given but
        // vitamin D is not.
        val take = SummaryTakeUpBean(
            beginTakeDate = "2023-01-02", takeLevothyroxineSodiumTablets = true, levothyroxineSodiumTabletsName = "优甲乐",
            dailyDoseTheSame = false, doseDifferentDesc = arrayListOf("周一1片", "周二半片"),
            calcium = SummaryTakeUpBean.Calcium("每日1次", "钙尔奇")
        )
        // The bean's constructor argument 3 matches the type extra passed with it.
        val bean = MRListBean(3).apply { this.take = take }
        // No wait follows, because the data arrives in the intent and the views are read at once.
        val aty = open<TakeMediDetailAty>(Intent().putExtra("data", bean).putExtra("type", 3))
        assertEquals("是", aty.text(R.id.tvLeft))
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.loIsLeft).visibility)
        assertEquals("否", aty.text(R.id.tvIsSame))
        assertEquals("钙尔奇", aty.text(R.id.tvCname))
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.btCDose).visibility)
        // With no vitamin D in the bean, its row is gone.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.btVtName).visibility)

        aty.findViewById<View>(R.id.btCDose).performClick()
        // The cast holds only if this content dialog is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog() as DialogContent
        assertTrue(dialog.isShowing)
        assertEquals("钙剂服药频率", dialog.findViewById<TextView>(R.id.itemTitle).text)
        assertEquals("每日1次", dialog.findViewById<TextView>(R.id.itemContent).text)
        assertEquals("4", dialog.findViewById<TextView>(R.id.itemNum).text)
        // Cancel dismisses the dialog.
        dialog.findViewById<View>(R.id.btCancel).performClick()
        assertFalse(dialog.isShowing)
    }

    /** From the illness file's medication list only the record's id comes: the record is loaded by it. */
    @Test
    fun medicationDetailLoadedById() {
        val aty = open<TakeMediDetailAty>(Intent().putExtra("id", "t1"))
        assertTrue(AppRun.settle { aty.text(R.id.tvMediName) == "优甲乐" })
        // The id travels in the path of a GET, not in a body. last returns null when no such
        // request was recorded, hence the !!.
        assertEquals("GET", AppRun.backend.last("takeMedicine/getInfo/t1")!!.method)
        assertEquals("2023-01-02", aty.text(R.id.tvExamDay))
        assertEquals("是", aty.text(R.id.tvIsSame))
        assertEquals("每日1片", aty.text(R.id.tvTakeContent))
        assertEquals("每日1次", aty.text(R.id.tvCDose))
        // The vitamin D row is gone here as well.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.btVtName).visibility)
    }
}
