/*
 * Drives the online-consult settings screen under Robolectric, with a backend that answers from a
 * named folder. It checks that the loaded settings fill the header, the two footers and the lists,
 * and that each control posts a body holding only the field it changed. Every test goes through
 * open, which starts the backend, marks the user logged in and then waits for the scroll layout to
 * show, so assertions run only on loaded data. saves lists the bodies posted to
 * modifyDoctorConsultSetting. A test can note its size before a click and wait for it to grow, so
 * an older body is not mistaken for the new one.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.SharePercentDialog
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Online-consult settings: the doctor's consult settings load, and each control saves its one field. */
@RunWith(RobolectricTestRunner::class)
class OnlineSettingsTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * The login flag is saved before the activity is built, so setup already sees a logged-in
     * user. The folder picks which answers the backend serves. If loScroll never turns VISIBLE,
     * settle returns false and the test fails here.
     */
    private fun open(folder: String): OnlineSettingsAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(OnlineSettingsAty::class.java).setup().get()
        assertTrue(AppRun.settle { aty.findViewById<View>(R.id.loScroll).visibility == View.VISIBLE })
        return aty
    }

    /**
     * Every body posted so far to the doctor's consult-setting endpoint, oldest first, so last()
     * is the newest save.
     */
    private fun saves() = ScreenUi.bodies("doctorSetting/modifyDoctorConsultSetting")

    @Test
    fun settingsLoadAndEachPickSavesItsField() {
        val aty = open("service-online")
        // Loading also shows a dialog whose text begins 配置仅查看. It is found by scanning every
        // TextView in each shown dialog's decor view rather than by id.
        assertTrue(ScreenUi.shownDialogs().any { ScreenUi.all(it.window!!.decorView, TextView::class.java).any { t -> t.text.startsWith("配置仅查看") } })
        assertEquals("2天", aty.headView.findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("3条", aty.findViewById<TextView>(R.id.tvFreeTimes).text.toString())
        // priceDatas holds the preset prices, and after load exactly one is selected, 50.
        // freeDayTimes below is matched the same way.
        assertEquals(listOf(50), aty.priceDatas.filter { it.isSelect == true }.map { it.price })
        assertEquals("20次", aty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString())
        assertEquals(listOf(50), aty.freeDayTimes.filter { it.isSelect == true }.map { it.price })
        assertEquals(2, aty.shareSetAdp.data.size)

        // A preset price sends only the price.
        val before = saves().size
        // Row 4 of the preset list is the 100 preset. The body carries paymentPrice as a string
        // and nothing else.
        ScreenUi.row<TextView>(aty.headView.findViewById(R.id.priceList), 4, R.id.itemTv).performClick()
        assertTrue(AppRun.settle { saves().size > before })
        assertEquals("""{"paymentPrice":"100"}""", saves().last())

        // The reply time picker is in days: the third entry is 3 days, sent as "3".
        aty.headView.findViewById<View>(R.id.btTime).performClick()
        // ScreenUi.pick chooses by zero-based index, so 2 moves the header from the loaded 2天 to
        // 3天.
        ScreenUi.pick(aty, 2)
        // This wait compares the newest body itself, so it passes only once this pick's save is
        // the latest one.
        assertTrue(AppRun.settle { saves().last() == """{"firstReply":"3"}""" })
        assertEquals("3天", aty.headView.findViewById<TextView>(R.id.tvTime).text.toString())

        // Free consultations a day: the fifth entry is 5.
        aty.findViewById<View>(R.id.btFreeNum).performClick()
        // Index 4 turns the loaded 3条 into 5条.
        ScreenUi.pick(aty, 4)
        assertTrue(AppRun.settle { saves().last() == """{"freeNumber":"5"}""" })
        assertEquals("5条", aty.findViewById<TextView>(R.id.tvFreeTimes).text.toString())
    }

    @Test
    fun paidOffHidesPriceAndTeamAndCustomPriceGoesToTheFooter() {
        // The off folder loads with paid and team consulting both off and a price of 35.
        val aty = open("service-online-off")
        assertFalse(aty.headView.findViewById<SwitchButton>(R.id.swEnable).isChecked)
        assertEquals(View.GONE, aty.headView.findViewById<View>(R.id.loPrice).visibility)
        assertEquals(View.GONE, aty.headView.findViewById<View>(R.id.loTeam).visibility)
        assertFalse(aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked)
        // The members are parked, not dropped.
        assertEquals(0, aty.datas.size)
        assertEquals(1, aty.tempDatas.size)
        // 35 is no preset: no preset is selected and the footer holds the price.
        assertTrue(aty.priceDatas.none { it.isSelect == true })
        // inflate is the custom-price footer; its EditText shows the amount with 元 appended.
        assertEquals("35元", aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString())
        // With paid consulting off, the free-times-per-day list is hidden as well.
        assertEquals(View.GONE, aty.findViewById<View>(R.id.freeDayTimesList).visibility)
    }

    /** Paid consulting on again: choosing the footer's 35元 and leaving it saves the price as the number 35. */
    @Test
    fun leavingTheCustomPriceSavesItAsANumber() {
        val aty = open("service-online-off")
        // swClick is the touch area over the paid switch; clicking it turns paid consulting back
        // on and shows the price list.
        aty.headView.findViewById<View>(R.id.swClick).performClick()
        // A frame passes: the price list shown lays out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val price = aty.inflate.findViewById<EditText>(R.id.itemEt)
        // Clicking the footer label moves focus into its EditText. Nothing is expected to save
        // until that focus is lost.
        aty.inflate.findViewById<View>(R.id.itemTv).performClick()
        assertTrue(price.hasFocus())
        price.clearFocus()
        // Waits for any body naming paymentPrice, then checks that the newest one is exactly 35,
        // without the 元 shown in the field.
        assertTrue(AppRun.settle { saves().lastOrNull()?.contains("paymentPrice") == true })
        assertEquals("""{"paymentPrice":"35"}""", saves().last())
    }

    @Test
    fun teamSwitchAndMemberShareSave() {
        val aty = open("service-online")
        val list = aty.findViewById<RecyclerView>(R.id.listView)

        // A member's share: the dialog takes at most 100; the new share is saved for that member.
        ScreenUi.row<View>(list, 1, R.id.btChange).performClick()
        // single() fails if no SharePercentDialog is showing, or if more than one is.
        val dialog = ScreenUi.shownDialogs().filterIsInstance<SharePercentDialog>().single()
        val et = dialog.findViewById<EditText>(R.id.etNum)
        et.setText("")
        "150".forEach { et.append(it.toString()) }
        assertEquals("15", et.text.toString())
        et.setText("40")
        dialog.findViewById<View>(R.id.btYes).performClick()
        // backend.last returns null until a request reaches that path. The member body carries the
        // id m1, consultOpenFlag true and the share as the string 40.
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamMemberConsultSetting") != null })
        assertEquals("""{"doctorTeamMemberId":"m1","consultOpenFlag":true,"consultShareRatio":"40"}""",
            AppRun.backend.last("doctorSetting/modifyTeamMemberConsultSetting")!!.body)

        // Team consulting off: saved, every member unchecked and parked.
        aty.headView.findViewById<View>(R.id.teamClick).performClick()
        // Runs pending main-looper work so the team switch's handling finishes before the wait.
        ScreenUi.idle()
        assertTrue(AppRun.settle { AppRun.backend.last("doctorSetting/modifyTeamSetting") != null })
        assertEquals("""{"consultOpenFlag":false}""", AppRun.backend.last("doctorSetting/modifyTeamSetting")!!.body)
        // Team off empties datas and keeps the members in tempDatas with consultOpenFlag false.
        assertEquals(0, aty.datas.size)
        assertTrue(aty.tempDatas.all { it.consultOpenFlag == false })
    }
}
