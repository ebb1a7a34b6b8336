/*
 * Drives the AI nodule-risk screens against three backend folders: a report waiting for
 * interpretation, one already interpreted, and one that can no longer be changed. The detail
 * helper serves a folder, marks the doctor logged in, opens AiDetailAty for report n1 and waits
 * for its patient name, so each test starting there begins with the answer already shown.
 * Committing on the detail finishes it and opens AiViewAty. Committing on the view finishes it and
 * opens AiDetailAty again, now in change mode. Requests are checked through the backend's recorded
 * paths, queries and bodies.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.AiVoiceDialog
import com.quavaren.ajzxdoc.dialog.ChooseTempPop
import com.quavaren.ajzxdoc.utils.SPUtil
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.time.Duration

/** AI nodule-risk reports: interpreting one by text (and voice), viewing and changing it, the settings. */
@RunWith(RobolectricTestRunner::class)
class AiReportTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * start must come first, so the app points at the folder before the screen is built and sends
     * its first request.
     */
    private fun detail(folder: String): AiDetailAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(AiDetailAty::class.java, Intent().putExtra("id", "n1")).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.pName).text.toString() == "患者乙" })
        return aty
    }

    /**
     * Sends the event straight to the view at its own point (1, 1), passing over the window's hit
     * test, so the view needs no room on screen.
     */
    private fun press(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun interpretByTextThenView() {
        val aty = detail("service-ai")
        assertEquals("noduleRiskManageId=n1", AppRun.backend.last("doctor/getNoduleRiskOnDoctor")!!.query)
        // A report not yet interpreted offers "提交"; one already interpreted shows "修改" in its
        // place.
        assertEquals("提交", aty.findViewById<TextView>(R.id.btCommit).text.toString())
        assertEquals("TI-RADS 3类", aty.findViewById<TextView>(R.id.tvResult).text.toString())

        // The opinion and a template go into the interpretation.
        aty.findViewById<View>(R.id.btY2).performClick()
        aty.findViewById<View>(R.id.btTemp).performClick()
        // The template list is the application's latest popup window, read from Robolectric's
        // shadow.
        val pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow as ChooseTempPop
        // The template's wording is read from the popup, so the expected text does not depend on
        // it.
        val template = pop.contentView.findViewById<TextView>(R.id.tvD1).text.toString()
        pop.contentView.findViewById<View>(R.id.btDefault1).performClick()
        // The result and the template are joined with no separator: "TI-RADS 3类" followed by the
        // template text.
        val text = "TI-RADS 3类$template"
        assertEquals(text, aty.findViewById<EditText>(R.id.etExplain).text.toString())
        // The counter shows the current length over the 5000-character limit.
        assertEquals("${text.length}/5000", aty.findViewById<TextView>(R.id.tvLimit).text.toString())

        aty.findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { aty.isFinishing })
        // No clip was recorded, so voices is an empty array; the JSON must match exactly, field
        // order included.
        assertEquals("""{"noduleRiskManageId":"n1","voices":[],"planContent":"$text"}""",
            AppRun.backend.last("doctor/doctorInterpretation")!!.body)
        assertEquals("操作成功", ScreenUi.toast())
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(AiViewAty::class.java.name, next.component?.className)
        assertEquals("n1", next.getStringExtra("id"))
    }

    @Test
    fun viewedReportIsChangedWithItsPlan() {
        AppRun.start("service-ai-done")
        val view = Robolectric.buildActivity(AiViewAty::class.java, Intent().putExtra("id", "n1")).setup().get()
        assertTrue(AppRun.settle { view.findViewById<TextView>(R.id.etExplain).text.toString() == "半年复查" })
        // The done folder's report comes with ten clips.
        assertEquals(10, view.voices.size)
        view.findViewById<View>(R.id.btCommit).performClick()
        // No settle is needed here: the view finishes at once on the click.
        assertTrue(view.isFinishing)
        val next = shadowOf(view).nextStartedActivity
        assertEquals(AiDetailAty::class.java.name, next.component?.className)

        // The detail is built from the view's intent, so it reloads the same report in change
        // mode.
        val aty = Robolectric.buildActivity(AiDetailAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.btCommit).text.toString() == "修改" })
        // Ten voices already: no more can be added.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.btAddVoice).visibility)
        aty.findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("doctor/modifyInterpretation") != null })
        val body = ScreenUi.body("doctor/modifyInterpretation")
        assertEquals("t1", body["treatmentPlanId"].asString)
        assertEquals("半年复查", body["planContent"].asString)
        // All ten existing clips are sent back with the change.
        assertEquals(10, body["voices"].asJsonArray.size())
    }

    @Test
    fun aChangedReportCannotBeChangedAgain() {
        val aty = detail("service-ai-locked")
        // A locked report shows no commit button on the detail and no bottom bar on the view.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.btCommit).visibility)
        val view = Robolectric.buildActivity(AiViewAty::class.java, Intent().putExtra("id", "n1")).setup().get()
        assertTrue(AppRun.settle { view.findViewById<TextView>(R.id.etExplain).text.toString() == "半年复查" })
        assertEquals(View.GONE, view.findViewById<View>(R.id.loBottom).visibility)
    }

    @Test
    fun voiceIsRecordedAndUploaded() {
        val aty = detail("service-ai")
        // Recording needs the audio permission, so it is granted before the dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        aty.findViewById<View>(R.id.btAddVoice).performClick()
        ScreenUi.idle()
        // single() also checks that exactly one voice dialog is showing.
        val dialog = ScreenUi.shownDialogs().filterIsInstance<AiVoiceDialog>().single()
        val record = dialog.findViewById<TextView>(R.id.btRecord)

        // Shorter than a second: not kept.
        press(record, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        press(record, MotionEvent.ACTION_UP)
        // The half-second press is turned down with a toast, and the dialog stays open for another
        // try.
        assertEquals("说话时间太短", ScreenUi.toast())
        assertTrue(dialog.isShowing)

        // Three seconds: the clip is handed over and its upload starts with a bucket for the file.
        press(record, MotionEvent.ACTION_DOWN)
        assertEquals("松开 结束", record.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // Three seconds of looper time make the hint count 3".
        assertEquals("3\"", dialog.findViewById<TextView>(R.id.tvHint).text.toString())
        press(record, MotionEvent.ACTION_UP)
        // Letting go of a press that is long enough closes the dialog and hands the clip on.
        assertFalse(dialog.isShowing)
        assertTrue(AppRun.settle { AppRun.backend.last("aliYunOss/generateObjectKey") != null })
        // The requested key is for a file named by digits and ending in .amr.
        assertTrue(AppRun.backend.last("aliYunOss/generateObjectKey")!!.query.matches(Regex("fileName=\\d+\\.amr")))
        // This folder names no storage bucket, so the upload fails: the failure is told on the main thread.
        assertTrue(AppRun.settle(10000) { ScreenUi.toast() == "语音上传失败请重新上传" })
    }

    @Test
    fun settingsShowThePrice() {
        AppRun.start("service-ai")
        val aty = Robolectric.buildActivity(AiSettingAty::class.java).setup().get()
        // The settings root is shown once their answer is handled; the switch and the price come
        // from that answer.
        assertTrue(AppRun.settle { aty.findViewById<View>(R.id.root).visibility == View.VISIBLE })
        assertTrue(aty.findViewById<SwitchButton>(R.id.swTeam).isChecked)
        assertEquals("30.00", aty.findViewById<TextView>(R.id.itemPrice).text.toString())
        // loPrice is checked only after one more looper pass.
        ScreenUi.idle()
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.loPrice).visibility)
    }
}
