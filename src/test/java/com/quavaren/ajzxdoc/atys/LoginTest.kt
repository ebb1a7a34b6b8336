/*
 * Covers sign-in under Robolectric with the "login", "login-codes" and "register" scenarios. It
 * checks each request's body, query and headers, and what ends up in SPUtil and the JPush alias.
 * WeChat sign-in is completed by calling the stored callback with a profile. Phone sign-in runs
 * the SMS countdown on a TestScheduler installed as RxJava's computation scheduler, and the
 * handler is reset in finally. Server codes send the user to BindPhoneAty, LoginAty or
 * FillInfoAty. Registration picks a hospital from a searchable popup and ends on WaitAty.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.utils.SPUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import java.util.concurrent.TimeUnit

/** Signing in: with WeChat (its profile as WXEntryActivity hands it on), by phone and SMS code, binding a phone, registering and waiting for review. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * A getter, so the current application is fetched on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun weChatLoginSavesTheSession() {
        AppRun.start("login")
        // Built without extras, LoginAty shows the WeChat and phone buttons checked below.
        val login = Robolectric.buildActivity(LoginAty::class.java).setup().get()
        val btLogin = login.findViewById<TextView>(R.id.btLogin)
        btLogin.performClick()
        // Without the agreement box ticked, the click only shows this toast.
        assertEquals("请阅读并同意《隐私政策》与《用户协议》", ScreenUi.toast())
        login.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        btLogin.performClick()
        // The WeChat app is not installed here: the code's own branch.
        assertEquals("请先安装微信", ScreenUi.toast())

        // WXEntryActivity hands the WeChat profile to the registered LoginAty.
        com.quavaren.ajzx.Util.wechat.WechatUtil.callBacks[LoginAty::class.java.name]!!
            .loginCallBack(com.quavaren.ajzx.ktbean.WechatUserInfoBean(nickname = "李医生", unionid = "u1", openid = "o1"))
        // The callback starts the sign-in request; the activity finishes once the response is
        // handled.
        assertTrue(AppRun.settle { login.isFinishing })
        // The profile's unionid is sent as "unionId" in the JSON body.
        assertEquals("u1", ScreenUi.body("weChatLogin")["unionId"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SPUtil.isLogin)
        assertEquals("tok-w", SPUtil.getToken())
        assertEquals("d1", SPUtil.docId)
        // The JPush alias is set to the doctor id from the response.
        assertEquals("d1", JPushInterface.getAlias())
    }

    @Test
    fun phoneLoginWithSmsCode() {
        AppRun.start("login")
        ScreenUi.homeBelow()
        val login = Robolectric.buildActivity(LoginAty::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        login.findViewById<TextView>(R.id.btLogin2).performClick()
        // The phone button opens the bind screen with "type" 1; this Intent is used to build it
        // below.
        val open = shadowOf(login).nextStartedActivity
        assertEquals(1, open.getIntExtra("type", 0))

        val clock = TestScheduler()
        // Installed before the countdown starts, so the countdown moves only when the clock is
        // advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val aty = Robolectric.buildActivity(BindPhoneAty::class.java, open).setup().get()
            assertEquals("手机号登录", aty.findViewById<TextView>(R.id.tv1).text.toString())
            val phone = aty.findViewById<EditText>(R.id.etPhone)
            val send = aty.findViewById<TextView>(R.id.btSend)
            val commit = aty.findViewById<TextView>(R.id.btCommit)
            // Sending needs exactly 11 digits; committing needs phone, code and the agreement.
            phone.setText("1380013800")
            assertFalse(send.isClickable)
            phone.setText("13800138000")
            send.performClick()
            assertTrue(AppRun.settle { AppRun.backend.last("getSmsValidateCode") != null })
            // The SMS request sends the mobile number in the query.
            assertEquals("type=22&mobile=13800138000", AppRun.backend.last("getSmsValidateCode")!!.query)
            // The countdown is subscribed on the main looper, so its first tick comes one second after that runs.
            AppRun.settle(2000) { clock.advanceTimeBy(1, TimeUnit.SECONDS); ScreenUi.idle(); send.text.startsWith("重新获取") }
            // After one tick the label shows 59 seconds left.
            assertEquals("重新获取59秒", send.text.toString())
            assertFalse(send.isClickable)
            // Another 59 seconds makes 60 in all, and the label returns to its start text.
            clock.advanceTimeBy(59, TimeUnit.SECONDS)
            ScreenUi.idle()
            assertEquals("获取验证码", send.text.toString())

            aty.findViewById<EditText>(R.id.etSMS).setText("1234")
            // Phone and code are filled but the agreement box is not, so commit stays disabled.
            assertFalse(commit.isClickable)
            aty.findViewById<CheckBox>(R.id.rbOk).isChecked = true
            commit.performClick()
            assertTrue(AppRun.settle { aty.isFinishing })
            val request = AppRun.backend.last("mobileLogin")!!
            // The SMS code travels as a request header, while the mobile number goes in the JSON
            // body.
            assertEquals("1234", request.headers["code"])
            assertEquals("13800138000", ScreenUi.body("mobileLogin")["mobile"].asString)
            assertTrue(SPUtil.isLogin)
            assertEquals("d2", SPUtil.docId)
            // A successful phone sign-in also finishes the LoginAty that opened the bind screen.
            assertTrue(login.isFinishing)
        } finally {
            // Runs even when an assertion fails, so later tests get the default computation
            // scheduler back.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    /** A doctor without a phone (sent here on 45009) binds one: the bind's session is kept as a login's. */
    @Test
    fun bindingAPhoneSavesTheSession() {
        AppRun.start("login")
        ScreenUi.homeBelow()
        // The doctor id is saved before the screen is built, and the same id is passed as the
        // "docId" extra.
        SPUtil.saveDocId("d5")
        val bind = Robolectric.buildActivity(BindPhoneAty::class.java, Intent().putExtra("docId", "d5")).setup().get()
        bind.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        bind.findViewById<EditText>(R.id.etSMS).setText("5678")
        bind.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        bind.findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { bind.isFinishing })
        assertEquals("13800138000", ScreenUi.body("bindingMobile")["mobile"].asString)
        assertTrue(SPUtil.isLogin)
        // The token from the bind response is saved, just as after a sign-in.
        assertEquals("tok-b", SPUtil.getToken())
        assertEquals("d5", SPUtil.docId)
        assertEquals("d5", JPushInterface.getAlias())
    }

    /** The response codes that route elsewhere: 45009 binds a phone, 403 signs out, 45010 fills details, 45020 goes to WeChat. */
    @Test
    fun serverCodesRoute() {
        AppRun.start("login-codes")
        ScreenUi.homeBelow()
        val login = Robolectric.buildActivity(LoginAty::class.java).setup().get()
        // Calls the callback on the activity directly rather than through WechatUtil.callBacks.
        login.loginCallBack(com.quavaren.ajzx.ktbean.WechatUserInfoBean(nickname = "李医生", unionid = "u1", openid = "o1"))
        // peek leaves the Intent queued, so nextStartedActivity can still take it below.
        assertTrue(AppRun.settle { shadowOf(login).peekNextStartedActivity() != null })
        val bindIntent = shadowOf(login).nextStartedActivity
        assertEquals(BindPhoneAty::class.java.name, bindIntent.component?.className)
        assertEquals("d5", bindIntent.getStringExtra("docId"))
        // On 45009 the login screen stays open and only the bind screen is started.
        assertFalse(login.isFinishing)

        val bind = Robolectric.buildActivity(BindPhoneAty::class.java, bindIntent).setup().get()
        // Without a "type" extra the bind screen shows the registration title.
        assertEquals("手机号快捷注册", bind.findViewById<TextView>(R.id.tv1).text.toString())
        bind.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        bind.findViewById<EditText>(R.id.etSMS).setText("5678")
        bind.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        bind.findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { bind.isFinishing })
        // The bind sends "21" in the type header, while the SMS request's query uses type 22.
        assertEquals("21", AppRun.backend.last("bindingMobile")!!.headers["type"])
        assertEquals("d5", ScreenUi.body("bindingMobile")["doctorId"].asString)
        assertEquals(LoginAty::class.java.name, shadowOf(bind).nextStartedActivity.component?.className)
        // This bind does not sign in; it sends the user back to LoginAty.
        assertFalse(SPUtil.isLogin)

        val phone = Robolectric.buildActivity(BindPhoneAty::class.java, Intent().putExtra("type", 1)).setup().get()
        phone.findViewById<EditText>(R.id.etPhone).setText("13900139000")
        phone.findViewById<EditText>(R.id.etSMS).setText("1111")
        phone.findViewById<CheckBox>(R.id.rbOk).isChecked = true
        phone.findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { shadowOf(phone).peekNextStartedActivity() != null })
        val fill = shadowOf(phone).nextStartedActivity
        assertEquals(FillInfoAty::class.java.name, fill.component?.className)
        // The phone sign-in's response leads to FillInfoAty with the doctor id from that response.
        assertEquals("d6", fill.getStringExtra("docId"))

        val unknown = Robolectric.buildActivity(BindPhoneAty::class.java, Intent().putExtra("type", 1)).setup().get()
        unknown.findViewById<EditText>(R.id.etPhone).setText("13700137000")
        unknown.findViewById<TextView>(R.id.btSend).performClick()
        // Here the SMS request alone makes the screen finish and start LoginAty.
        assertTrue(AppRun.settle { unknown.isFinishing })
        assertEquals("type=22&mobile=13700137000", AppRun.backend.last("getSmsValidateCode")!!.query)
        assertEquals(LoginAty::class.java.name, shadowOf(unknown).nextStartedActivity.component?.className)
        // The send label keeps its start text, so no countdown began.
        assertEquals("获取验证码", unknown.findViewById<TextView>(R.id.btSend).text.toString())
    }

    @Test
    fun registerPicksAHospitalAndWaits() {
        AppRun.start("register")
        ScreenUi.homeBelow()
        SPUtil.saveDocId("d7")
        val aty = Robolectric.buildActivity(FillInfoAty::class.java, Intent().putExtra("docId", "d7")).setup().get()
        val commit = aty.findViewById<TextView>(R.id.btCommit)
        aty.findViewById<EditText>(R.id.etName).setText("王医生")
        aty.findViewById<EditText>(R.id.etNum).setText("110")
        // Commit stays off until a hospital is picked.
        assertFalse(commit.isClickable)
        aty.findViewById<TextView>(R.id.btHos).performClick()
        // Waits for the hospital popup, read through the application shadow's latest popup window.
        assertTrue(AppRun.settle { shadowOf(app).latestPopupWindow?.isShowing == true })
        val pop: PopupWindow = shadowOf(app).latestPopupWindow
        // The first hospital request is made with no search text.
        assertEquals("filterFlag=false", AppRun.backend.last("getDropDownBoxHospitalList")!!.query)
        val groups = pop.contentView.findViewById<RecyclerView>(R.id.listView)
        // Row 1 of the popup is the group headed "B".
        assertEquals("B", ScreenUi.row<TextView>(groups, 1, R.id.tv_0).text.toString())
        // Typing searches the hospitals by name.
        pop.contentView.findViewById<EditText>(R.id.etSearch).setText("协和")
        // The search text is checked in its percent-encoded form within the query.
        assertTrue(AppRun.settle { AppRun.backend.last("getDropDownBoxHospitalList")!!.query.contains("hospitalName=%E5%8D%8F%E5%92%8C") })
        // Each group row holds a nested list of hospitals.
        val hospitals = ScreenUi.row<RecyclerView>(groups, 1, R.id.childList)
        ScreenUi.row<View>(hospitals, 0).performClick()
        assertFalse(pop.isShowing)
        assertEquals("北京协和医院", aty.findViewById<TextView>(R.id.btHos).text.toString())
        // Picking a hospital closes the popup, names the button after it and enables commit.
        assertTrue(commit.isClickable)

        commit.performClick()
        assertTrue(AppRun.settle { aty.isFinishing })
        val sent = ScreenUi.body("perfectData")
        assertEquals("d7", sent["doctorId"].asString)
        // The hospital is sent by the id of the picked entry, not by its name.
        assertEquals("h2", sent["hospitalId"].asString)
        assertEquals("110", sent["practiceNumber"].asString)
        // The token from the registration response is saved.
        assertEquals("tok-r", SPUtil.getToken())
        // The activity started by the commit becomes WaitAty.
        val wait = Robolectric.buildActivity(WaitAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        wait.findViewById<TextView>(R.id.btn).performClick()
        assertTrue(wait.isFinishing)
        // The wait screen's button finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(wait).resultCode)
    }
}
