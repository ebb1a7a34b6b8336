/*
 * Tests of the doctor's profile screens, all running against the "profile-info" AppRun set.
 * UserInfoAty opens each edit screen for a result with Constant.ACTIVITY_REFRESH. The edit screen
 * saves through doctor/infoByApp and finishes with RESULT_OK, and the details then load again. The
 * follow helper presses a button, checks the started screen and builds it from that same intent.
 * The change helper reads the JSON of the last save, so each test can check just the field that
 * its edit sent.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The doctor's own details: shown in UserInfoAty and changed field by field in the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Saves the doctor id "d1", which the name-change body is expected to carry as doctorId.
     */
    private fun start() {
        AppRun.start("profile-info")
        SPUtil.saveDocId("d1")
    }

    /**
     * Reads the text of the app's custom toast view; it is null when no toast was shown or the
     * toast has no toastContent view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    private fun text(aty: Activity, id: Int) = aty.findViewById<TextView>(id).text.toString()

    /** The JSON body of the last change request. */
    private fun change() = JsonParser.parseString(AppRun.backend.last("doctor/infoByApp").body).asJsonObject

    /** Opens the screen the click starts, with the intent the click built. */
    private fun <T : Activity> follow(from: Activity, button: Int, screen: Class<T>): Pair<Intent, T> {
        from.findViewById<View>(button).performClick()
        val started = shadowOf(from).nextStartedActivityForResult
        val intent = started.intent
        assertEquals(screen.name, intent.component?.className)
        // Every edit screen is started for a result with this request code, and that is what lets
        // UserInfoAty reload on its return.
        assertEquals(Constant.ACTIVITY_REFRESH, started.requestCode)
        return intent to Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun detailsShownAndTheNameChanged() {
        start()
        val info = Robolectric.buildActivity(UserInfoAty::class.java).setup().get()
        // The details must have arrived before the values are compared, since the screen starts
        // empty.
        assertTrue(AppRun.settle { text(info, R.id.tvName) == "张医生" })
        assertEquals("13800000000", text(info, R.id.tvPhone))
        assertEquals("第一医院", text(info, R.id.tvHos))
        assertEquals("教授", text(info, R.id.tvEduTitle))
        // Specialty and introduction show only whether they are filled in: here specialty is
        // filled and introduction is not.
        assertEquals("已填写" to "未填写", text(info, R.id.tvGoodAt) to text(info, R.id.tvIntro))

        val (intent, name) = follow(info, R.id.btName, ChangeInfoAty::class.java)
        val field = name.findViewById<EditText>(R.id.etContent)
        assertEquals("张医生", field.text.toString())
        name.findViewById<View>(R.id.btClear).performClick()
        // Clearing the field also hides the clear button.
        assertEquals(View.GONE, name.findViewById<View>(R.id.btClear).visibility)
        name.findViewById<View>(R.id.btRight).performClick()
        // An empty name is refused with a toast, and the screen stays open.
        assertEquals("姓名不能为空", toast())
        field.setText("张三")
        name.findViewById<View>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { name.isFinishing })
        // The body holds just the doctor id and the new name, in that order, with no other profile
        // fields.
        assertEquals("{\"doctorId\":\"d1\",\"doctorName\":\"张三\"}", change().toString())
        assertEquals(Activity.RESULT_OK, shadowOf(name).resultCode)

        // The changed screen's RESULT_OK makes the details load again.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, null)
        // One load ran when the screen opened and one after the result, so the count of detail
        // requests reaches 2.
        assertTrue(AppRun.settle { AppRun.backend.requests().count { it.path.endsWith("getDoctorUserInfo") } == 2 })
    }

    @Test
    fun hospitalAndTitleArePicked() {
        start()
        val info = Robolectric.buildActivity(UserInfoAty::class.java).setup().get()
        val (_, hospital) = follow(info, R.id.btHos, ChooseAty::class.java)
        assertEquals("选择医院", text(hospital, R.id.tvTitle))
        val list = hospital.findViewById<RecyclerView>(R.id.listView)
        // Each poll lets 50 ms of main-looper time pass so that the list can lay out up to
        // position 2.
        assertTrue(AppRun.settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.findViewHolderForAdapterPosition(2) != null
        })
        // The hospital list is requested with filterFlag=false.
        assertTrue(AppRun.backend.last("getDropDownBoxHospitalList").query.contains("filterFlag=false"))
        // The groups are flattened into one list of names.
        assertEquals("仁爱医院", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.itemContent).text.toString())
        // The row at position 1 holds hospital h2, which the save sends as hospitalId.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(AppRun.settle { hospital.isFinishing })
        assertEquals("h2", change()["hospitalId"].asString)

        // The same ChooseAty, opened from the title button, shows the teaching-title list instead.
        val (_, title) = follow(info, R.id.btEdu, ChooseAty::class.java)
        assertEquals("教学职称", text(title, R.id.tvTitle))
        val titles = title.findViewById<RecyclerView>(R.id.listView)
        // The title list is fixed at seven entries, with no loading to wait for.
        assertEquals(7, titles.adapter!!.itemCount)
        // The titles are sent by their place in the list: 副教授 is "2", 助教 "6".
        ScreenUi.row<View>(titles, 2).performClick()
        assertTrue(AppRun.settle { title.isFinishing })
        assertEquals("2", change()["teachingTitle"].asString)
    }

    @Test
    fun hospitalWithoutANameIsPicked() {
        start()
        val hospital = Robolectric.buildActivity(ChooseAty::class.java).setup().get()
        val list = hospital.findViewById<RecyclerView>(R.id.listView)
        // Built with no extras, ChooseAty shows the hospital list; the wait ends when all four
        // rows from the set are in the adapter.
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 4 })
        // A hospital with a null name shows an empty row, and that row sends its own id.
        val row = ScreenUi.row<View>(list, 3)
        assertEquals("", row.findViewById<TextView>(R.id.itemContent).text.toString())
        row.performClick()
        assertTrue(AppRun.settle { hospital.isFinishing })
        assertEquals("h4", change()["hospitalId"].asString)
    }

    @Test
    fun specialtyIntroAndFeedbackAreWrittenInFill() {
        start()
        val info = Robolectric.buildActivity(UserInfoAty::class.java).setup().get()
        // The wait for the loaded details matters because FillAty is expected to open with the
        // current specialty text.
        assertTrue(AppRun.settle { text(info, R.id.tvName) == "张医生" })
        val (_, goodAt) = follow(info, R.id.btGoodAt, FillAty::class.java)
        assertEquals("专业擅长", text(goodAt, R.id.tvTitle))
        // FillAty comes pre-filled with the value that UserInfoAty passed in.
        assertEquals("糖尿病", goodAt.findViewById<EditText>(R.id.etContent).text.toString())
        goodAt.findViewById<EditText>(R.id.etContent).setText("糖尿病，甲状腺")
        goodAt.findViewById<View>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { goodAt.isFinishing })
        assertEquals("糖尿病，甲状腺", change()["specialty"].asString)

        val (_, intro) = follow(info, R.id.btIntro, FillAty::class.java)
        assertEquals("简介", text(intro, R.id.tvTitle))
        intro.findViewById<EditText>(R.id.etContent).setText("从医二十年")
        intro.findViewById<View>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { intro.isFinishing })
        assertEquals("从医二十年", change()["synopsis"].asString)
        // The introduction save carries no specialty, so each save sends only its own field.
        assertFalse(change().has("specialty"))

        // FillAty with type 2 is the feedback form, which posts to a different endpoint from the
        // profile edits.
        val feedback = Robolectric.buildActivity(FillAty::class.java, Intent().putExtra("type", 2)).setup().get()
        assertEquals("意见反馈", text(feedback, R.id.tvTitle))
        feedback.findViewById<EditText>(R.id.etContent).setText("希望增加夜间模式")
        feedback.findViewById<View>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { feedback.isFinishing })
        assertEquals("{\"content\":\"希望增加夜间模式\"}", AppRun.backend.last("consult/createFeedbackSuggest").body)
        // Feedback, unlike the profile edits, confirms with a toast.
        assertEquals("提交成功", toast())
    }

    @Test
    fun phoneChangedWithACode() {
        start()
        val info = Robolectric.buildActivity(UserInfoAty::class.java).setup().get()
        val (_, phone) = follow(info, R.id.btPhone, ChangePhoneAty::class.java)
        val send = phone.findViewById<TextView>(R.id.btSend)
        phone.findViewById<EditText>(R.id.etPhone).setText("13900000000")
        // The send button becomes clickable once the field holds a phone number.
        assertTrue(send.isClickable)
        send.performClick()
        // After the code request, the button shows the countdown, starting at 59 seconds.
        assertTrue(AppRun.settle { send.text.toString() == "重新获取59秒" })
        // The code request sends type 23 with the new number as query parameters.
        assertEquals("type=23&mobile=13900000000", AppRun.backend.last("getSmsValidateCode").query)
        // No second code while the countdown runs.
        send.performClick()
        AppRun.settle(300)
        // Only one code request exists after the second click, so the click during the countdown
        // sent nothing.
        assertEquals(1, AppRun.backend.requests().count { it.path.endsWith("getSmsValidateCode") })

        phone.findViewById<EditText>(R.id.etSMS).setText("6666")
        phone.findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { phone.isFinishing })
        val request = AppRun.backend.last("modifyMobile")
        // modifyMobile sends the number, the type 23 and the code as request headers, not in a
        // body.
        assertEquals(listOf("13900000000", "23", "6666"), listOf("mobile", "type", "code").map { request.headers[it] })
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
    }

    /**
     * The about screen is checked only for opening with its title.
     */
    @Test
    fun aboutOpens() {
        AppRun.start("profile-info")
        val about = Robolectric.buildActivity(AboutUsAty::class.java).setup().get()
        assertEquals("关于我们", text(about, R.id.tvTitle))
    }
}
