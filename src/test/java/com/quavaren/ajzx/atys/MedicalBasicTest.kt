/*
 * Walks the structured record from MedicalRecordAty into MedicalBasicAty, then into its blood,
 * body, disease, heart and judge sections. Each section must load the records-mr answers and,
 * where checked, send the patient and archive ids as its query. Navigation goes through follow,
 * which clicks a button and builds whatever activity that click asked to start, so each section is
 * reached the way a user reaches it. A second test builds the edit form directly from an
 * MrBasicBean and reads back its fields.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The structured record's basic sections, opened from the patient overview (pid and archiveId). */
@RunWith(RobolectricTestRunner::class)
class MedicalBasicTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Gives the shown text of a TextView on this screen as a String, for comparing.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks a button of [from] and starts the screen it opens. */
    private fun follow(from: Activity, button: Int): Activity {
        from.findViewById<View>(button).performClick()
        // Robolectric only records the started intent. A button that starts nothing leaves it
        // null, and this helper then throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Gives null when nothing is checked, because checkedRadioButtonId is then -1 and no view is
     * found.
     */
    private fun checked(group: RadioGroup): String? =
        group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString()

    @Test
    fun basicInfoAndItsSections() {
        AppRun.start("records-mr")
        // The overview stores its pid extra in a static that the section screens read later.
        val record = Robolectric.buildActivity(MedicalRecordAty::class.java, Intent().putExtra("pid", "p1").putExtra("archiveId", "a1")).setup().get()
        assertEquals("p1", MedicalRecordAty.patientId)

        // The cast means btBasic must open MedicalBasicAty; any other screen fails here.
        val basic = follow(record, R.id.btBasic) as MedicalBasicAty
        assertTrue(AppRun.settle { basic.text(R.id.tvName) == "李四" })
        assertEquals("patientId=p1&archiveId=a1", AppRun.backend.last("medical/base/patientBaseInfo").query)
        assertEquals("女", basic.text(R.id.tvSex))
        assertEquals("是", basic.text(R.id.tvIsSurgery))
        assertEquals("浙江杭州", basic.text(R.id.tvLocation))
        // Women get the pregnancy, lactation and menstruation block.
        assertEquals(View.VISIBLE, basic.findViewById<View>(R.id.loWomen).visibility)
        assertEquals("否", basic.text(R.id.tvIsGiven))
        assertEquals("是", basic.text(R.id.tvIsBread))
        assertEquals("围绝经期", basic.text(R.id.tvPeriod))

        // Each section is opened from the same basic screen, since follow reads only the latest
        // started intent.
        val blood = follow(basic, R.id.btBlood)
        assertTrue(AppRun.settle { blood.text(R.id.etSS) == "120" })
        assertEquals("patientId=p1&archiveId=a1", AppRun.backend.last("medical/base/cardiovascular").query)
        assertEquals("80", blood.text(R.id.etSz))
        assertEquals("", blood.text(R.id.etOx))

        val body = follow(basic, R.id.btBody)
        assertTrue(AppRun.settle { body.text(R.id.etBMI) == "19.5" })
        assertEquals("160", body.text(R.id.etHeight))

        // Serious illnesses: known names tick their boxes; any other name goes to "other".
        val disease = follow(basic, R.id.btDisease)
        assertTrue(AppRun.settle { disease.findViewById<CheckBox>(R.id.cbOther).isChecked })
        assertEquals("痛风", disease.text(R.id.etOther))
        assertEquals(View.VISIBLE, disease.findViewById<View>(R.id.etOther).visibility)
        // Of the known boxes only 高血压 is ticked, so 痛风 appears only in the other field.
        assertEquals(listOf("高血压"), boxes(disease.findViewById(R.id.loContainer)))

        val heart = follow(basic, R.id.btHeart)
        assertTrue(AppRun.settle { boxes(heart.findViewById(R.id.loContainer)) == listOf("心律失常") })
        assertFalse(heart.findViewById<CheckBox>(R.id.cbOther).isChecked)

        val judge = follow(basic, R.id.btJudge)
        assertTrue(AppRun.settle { checked(judge.findViewById(R.id.rgHasSmork)) == "是" })
        assertEquals("否", checked(judge.findViewById(R.id.hasRadio)))
        // rgLung has no button checked, so the helper gives null.
        assertEquals(null, checked(judge.findViewById(R.id.rgLung)))
    }

    /** The edit form (started by nothing) fills from the record it is given; men get no women's block. */
    @Test
    fun editFormShowsTheRecordItIsGiven() {
        AppRun.start("records-mr")
        // sex = 1 must select the male button, and operationFlag = false must select the "否"
        // button.
        val bean = MrBasicBean(patientName = "王五", sex = 1, operationFlag = false, provinceName = "江苏")
        val aty = Robolectric.buildActivity(MrBasicEditAty::class.java, Intent().putExtra("data", bean)).setup().get()
        assertEquals("王五", aty.text(R.id.etName))
        assertEquals(R.id.rbMale, aty.findViewById<RadioGroup>(R.id.rgSex).checkedRadioButtonId)
        assertEquals("否", checked(aty.findViewById(R.id.rgIsSurgery)))
        assertEquals("江苏", aty.text(R.id.tvLocation))
        assertEquals(View.GONE, aty.findViewById<View>(R.id.loWomen).visibility)
    }

    /**
     * Returns the texts of the checked CheckBoxes that are direct children of the group, in child
     * order; boxes nested deeper are not seen.
     */
    private fun boxes(group: android.view.ViewGroup): List<String> =
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<CheckBox>().filter { it.isChecked }.map { it.text.toString() }
}
