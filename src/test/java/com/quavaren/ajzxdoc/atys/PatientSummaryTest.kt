/*
 * Opens the patient summary for archive a1 and checks how the archive/info answer is drawn: age,
 * record counts, the follow-up button, the result and medication lists, and where each tap leads.
 * open waits for the patient name, so every check runs on loaded data. text and next are
 * shorthands for reading a TextView and for the activity the screen last started.
 * followUpButtonByReplyType calls setData directly with built responses, testing each
 * showReplyType and record count on the already-loaded screen.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzx.atys.MRListAty
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse
import com.quavaren.ajzxdoc.row
import com.quavaren.ajzxdoc.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The patient overview, opened from my patients with the patient's archiveId. */
@RunWith(RobolectricTestRunner::class)
class PatientSummaryTest {
    @get:Rule val ends = AppRun.Ends()
    private fun open(): PatientSummaryAty {
        AppRun.start("records-patients")
        val intent = Intent().putExtra("archiveId", "a1")
        val aty = Robolectric.buildActivity(PatientSummaryAty::class.java, intent).setup().get()
        // settle fails the test if 张三 never appears, which is the sign that the archive has
        // loaded.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.itemName).text == "张三" })
        return aty
    }

    private fun PatientSummaryAty.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call sees only the
     * next start.
     */
    private fun PatientSummaryAty.next() = shadowOf(this).nextStartedActivity

    @Test
    fun overviewShowsTheArchiveAndLeadsOn() {
        val aty = open()
        assertEquals("archiveId=a1", AppRun.backend.last("patient/archive/info").query)
        assertEquals("40岁", aty.text(R.id.itemAge))
        assertEquals("全部记录：2", aty.text(R.id.onlineNum))
        assertEquals("全部记录：3", aty.text(R.id.followNum))
        // No face-to-face records: a backslash for the count, and the row does not respond.
        assertEquals("全部记录：\\", aty.text(R.id.faceNum))
        assertFalse(aty.findViewById<View>(R.id.loFace).isClickable)
        assertTrue(texts(aty.findViewById<RecyclerView>(R.id.jgListView).row(0)).contains("2023-05-06"))
        val take = aty.findViewById<RecyclerView>(R.id.takeListView)
        assertEquals(3, take.adapter!!.itemCount)
        // The medication list has three rows. The first row's texts include the drug, its 药品名称 and
        // 服用情况 labels and a date.
        assertTrue(texts(take.row(0)).containsAll(listOf("左甲状腺素钠片", "药品名称：优甲乐", "服用情况：每日1片", "2023-05-01")))
        // An empty calcium name counts as none: a backslash in place of name and dose.
        assertTrue(texts(take.row(1)).containsAll(listOf("钙剂", "药品名称：\\", "服用情况：\\")))

        // With the loaded follow-up, btReply opens the chat with the patient's pid p1 and the
        // follow-up's planId f1.
        aty.findViewById<View>(R.id.btReply).performClick()
        aty.next().let {
            assertEquals(ChatAty::class.java.name, it.component?.className)
            assertEquals("p1", it.getStringExtra("pid"))
            assertEquals("f1", it.getStringExtra("planId"))
        }
        aty.findViewById<View>(R.id.loPatient).performClick()
        aty.next().let {
            assertEquals(MedicalRecordAty::class.java.name, it.component?.className)
            assertEquals("a1", it.getStringExtra("archiveId"))
            assertEquals("p1", it.getStringExtra("pid"))
        }
        // btJgMore opens the record list with type 8. The archive and patient ids are checked in
        // MedicalRecordAty's static fields, not in intent extras.
        aty.findViewById<View>(R.id.btJgMore).performClick()
        aty.next().let {
            assertEquals(MRListAty::class.java.name, it.component?.className)
            assertEquals(8, it.getIntExtra("type", 0))
            assertEquals("a1", MedicalRecordAty.archiveId)
            assertEquals("p1", MedicalRecordAty.patientId)
        }
    }

    /** The follow-up row: its button by showReplyType, and no records disable the row whatever the type. */
    @Test
    fun followUpButtonByReplyType() {
        val aty = open()
        val reply = aty.findViewById<TextView>(R.id.btReply)
        val row = aty.findViewById<View>(R.id.loFollow)
        // Builds a response holding only a patient id and follow-up info, in the order id f2,
        // record count, showReplyType.
        fun show(type: Int?, count: Int?) = aty.setData(
            PatientSummaryResponse(patientId = "p2", followupInfo = PatientSummaryResponse.FollowupInfo("f2", count, type))
        )

        // Type 0 with one record: the button reads 去审核 and opens FollowUpWaitAty with apid and
        // pid. The row stays unclickable even though there is a record.
        show(0, 1)
        assertEquals("去审核", reply.text)
        assertFalse(row.isClickable)
        reply.performClick()
        aty.next().let {
            assertEquals(FollowUpWaitAty::class.java.name, it.component?.className)
            assertEquals("f2", it.getStringExtra("apid"))
            assertEquals("p2", it.getStringExtra("pid"))
        }

        // Type 2 with 4 records: the button reads 沟通记录 and leads to ChatAty, and the row is
        // clickable and shows the count.
        show(2, 4)
        assertEquals("沟通记录", reply.text)
        assertTrue(row.isClickable)
        assertEquals("全部记录：4", aty.text(R.id.followNum))
        reply.performClick()
        assertEquals(ChatAty::class.java.name, aty.next().component?.className)

        // A zero count turns the count into a backslash and disables the row, though the type is
        // still 2.
        show(2, 0)
        assertFalse(row.isClickable)
        assertEquals("全部记录：\\", aty.text(R.id.followNum))

        // A null showReplyType hides the button entirely.
        show(null, 2)
        assertEquals(View.GONE, reply.visibility)
    }
}
