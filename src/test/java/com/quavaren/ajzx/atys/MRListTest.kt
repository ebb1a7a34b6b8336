/*
 * Walks every record type code through its screens: MRListAty, given only the code, must request
 * its list with the patient's ids and show one row with that record's date. A tap on the row must
 * start the detail screen mapped to the code, and that screen must show the same date. Problems go
 * into one list instead of being asserted one by one, so a single run reports every failing code.
 * A missing row or a wrong target skips the rest of that code's checks.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.atys.TakeMediDetailAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The category records (from the record overview, with the patient's ids set): each type code loads its own list
 * and opens its own detail screen with the record. Each served record of type N carries the exam date 2022-03-N.
 */
@RunWith(RobolectricTestRunner::class)
class MRListTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Maps each code to the detail screen its row must open. Several codes share a screen: 5, 6, 7
     * and 26 all go to MrPhotoAty.
     */
    private val details: Map<Int, Class<out Activity>> = mapOf(
        1 to MrTnmDetailAty::class.java, 2 to MrI131DetailAty::class.java, 3 to TakeMediDetailAty::class.java,
        4 to MrCCDetailAty::class.java, 5 to MrPhotoAty::class.java, 6 to MrPhotoAty::class.java, 7 to MrPhotoAty::class.java,
        8 to MrLabDetailAty::class.java, 9 to MrLabDetailAty::class.java, 10 to MrLabDetailAty::class.java,
        11 to MrOtherDetailAty::class.java, 12 to MrLabDetailAty::class.java, 13 to MrLabDetailAty::class.java,
        14 to MrJJccDetailAty::class.java, 15 to MrLbccDetailAty::class.java, 16 to MrGeneDetailAty::class.java,
        17 to MrLabDetailAty::class.java, 18 to MrOtherDetailAty::class.java, 19 to MrOtherDetailAty::class.java,
        20 to MrOtherDetailAty::class.java, 21 to MrOtherDetailAty::class.java, 22 to MrOtherDetailAty::class.java,
        23 to MrOtherBloodAty::class.java, 24 to MrOtherBodyDetailAty::class.java, 25 to MrSurgeryDetailAty::class.java,
        26 to MrPhotoAty::class.java, 27 to MrLabDetailAty::class.java
    )

    @Test
    fun eachTypeListsItsRecordsAndOpensTheDetail() {
        AppRun.start("records-mrlist")
        // The list screen takes the ids from these statics, so they are set once before the loop,
        // and the query check expects exactly these values.
        MedicalRecordAty.patientId = "p1"
        MedicalRecordAty.archiveId = "a1"
        val failures = ArrayList<String>()
        for ((type, detail) in details) {
            val aty = Robolectric.buildActivity(MRListAty::class.java, Intent().putExtra("type", type)).setup().get()
            val list = aty.findViewById<RecyclerView>(R.id.listView)
            // Waits until the list holds exactly one row and that row shows more than one text, so
            // its fields are bound and not only laid out.
            if (!AppRun.settle { list.adapter!!.itemCount == 1 && ScreenUi.texts(ScreenUi.row(list, 0)).size > 1 }) {
                failures.add("$type: no row"); continue
            }
            // Type 9 expects "2022-03-09"; type 1 rows show the stage "T1a" in place of a date.
            val date = if (type == 1) "T1a" else "2022-03-%02d".format(type)
            // Takes the latest /medical/ request, which is this code's own list request because
            // each loop pass comes after the previous one.
            val request = AppRun.backend.requests().last { it.path.contains("/medical/") }
            if (request.query != "patientId=p1&archiveId=a1") failures.add("$type: query ${request.query}")
            if (aty.findViewById<TextView>(R.id.tvTitle).text.isEmpty()) failures.add("$type: no title")
            if (!ScreenUi.texts(ScreenUi.row(list, 0)).contains(date)) failures.add("$type: row ${ScreenUi.texts(ScreenUi.row(list, 0))}")

            ScreenUi.row<android.view.View>(list, 0).performClick()
            val next = shadowOf(aty).nextStartedActivity
            // The target is compared by class name, and the type code must also be passed on as
            // the detail's "type" extra.
            if (next.component?.className != detail.name) { failures.add("$type: opened ${next.component?.className}"); continue }
            assertEquals(type, next.getIntExtra("type", 0))
            try {
                // Any throw while building the detail is recorded for this code, so the loop
                // carries on with the next one.
                val shown = Robolectric.buildActivity(detail, next).setup().get()
                ScreenUi.idle()
                if (!ScreenUi.texts(shown.window.decorView).any { it.contains(date) }) failures.add("$type: detail ${ScreenUi.texts(shown.window.decorView)}")
            } catch (e: Throwable) {
                failures.add("$type: detail $e")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
