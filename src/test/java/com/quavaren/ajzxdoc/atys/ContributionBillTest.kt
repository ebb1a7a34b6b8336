/*
 * Drives the contribution screen and the bill screen it opens. The backend answers come from a
 * named data folder, and the tests check both the requests sent and the text shown. Each test logs
 * in first. Before asserting, it waits on AppRun.settle for a request or a view state, because
 * results arrive after the screen is built. The month is always last month, as computed by
 * lastMonth(), so the expected queries, extras and labels follow the clock. One test walks the
 * bill through to a confirmation. The other covers an empty month, a bill opened with only its id,
 * and a dispute.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.HisBillDialog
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
import java.util.Calendar

/** Contribution of last month, its bill, and confirming or disputing the bill. */
@RunWith(RobolectricTestRunner::class)
class ContributionBillTest {
    @get:Rule val ends = AppRun.Ends()
    /** Last month as the screens count it: year and 1-based month. */
    private fun lastMonth(): Pair<Int, Int> {
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, -1)
        // Calendar months are 0-based, hence the + 1. Subtracting one month in January rolls the
        // year back, giving (previous year, 12).
        return c[Calendar.YEAR] to c[Calendar.MONTH] + 1
    }

    /**
     * Starts the backend on the given data folder and marks the user logged in before the screen
     * is built, so the first load already runs logged in. It returns only after the month request
     * was sent and the contribution number is filled.
     */
    private fun contribution(folder: String): ContributionAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(ContributionAty::class.java).setup().get()
        assertTrue(AppRun.settle { AppRun.backend.last("contribution/thisMonthInfo") != null && aty.findViewById<TextView>(R.id.contributionNum).text.isNotEmpty() })
        ScreenUi.idle()
        return aty
    }

    /**
     * Returns the newest CommonDialog on screen. last() throws if none is shown, which fails the
     * test.
     */
    private fun confirmDialog() = ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last()

    @Test
    fun contributionOpensTheBillWhichIsConfirmed() {
        val aty = contribution("service-bill")
        val (year, month) = lastMonth()
        // The month in the query is 1-based and not zero-padded, matching lastMonth().
        assertEquals("exchangeYear=$year&exchangeMonth=$month", AppRun.backend.last("contribution/thisMonthInfo")!!.query)
        assertEquals("120.50", aty.findViewById<TextView>(R.id.contributionNum).text.toString())
        assertEquals(1, aty.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)

        aty.findViewById<View>(R.id.btBill).performClick()
        val next = shadowOf(aty).nextStartedActivity
        assertEquals(BillAty::class.java.name, next.component?.className)
        // The time extra is the same year and month joined by a dash, again without padding. dcid
        // is the bill id taken from the data folder.
        assertEquals("$year-$month", next.getStringExtra("time"))
        assertEquals("x1", next.getStringExtra("dcid"))

        // The bill screen is built from the very intent the contribution screen started, so it
        // sees the same time and dcid.
        val bill = Robolectric.buildActivity(BillAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { bill.findViewById<TextView>(R.id.num).text.toString() == "120.50" })
        // The bill is fetched by the dcid extra alone.
        assertEquals("doctorExchangeId=x1", AppRun.backend.last("contribution/billInfo")!!.query)
        assertEquals("${month}月贡献值", bill.findViewById<TextView>(R.id.tvMonth).text.toString())
        assertEquals("张主任", bill.findViewById<TextView>(R.id.mineName).text.toString())
        assertEquals("服务人数：3", bill.findViewById<TextView>(R.id.onlineNum).text.toString())

        // Last month's remainder opens its list.
        bill.findViewById<View>(R.id.btDetail).performClick()
        assertTrue(ScreenUi.shownDialogs().any { it is HisBillDialog })
        // "Check" goes back to the contribution screen, which opened this one.
        bill.findViewById<View>(R.id.btCheck).performClick()
        assertTrue(bill.isFinishing)

        // The first bill screen is finishing, so a fresh one is built from the same intent to try
        // the confirm path.
        val again = Robolectric.buildActivity(BillAty::class.java, next).setup().get()
        assertTrue(AppRun.settle { again.findViewById<TextView>(R.id.num).text.toString() == "120.50" })
        again.findViewById<View>(R.id.btYes).performClick()
        // btYes only opens a CommonDialog; nothing is sent until the dialog's btCommit is pressed.
        confirmDialog().findViewById<View>(R.id.btCommit).performClick()
        // Both the confirm request and the screen closing are waited for.
        assertTrue(AppRun.settle { AppRun.backend.last("contribution/doctorConfirm") != null && again.isFinishing })
        // Confirming sends agree true together with the bill id.
        assertEquals("""{"doctorExchangeId":"x1","agree":true}""", AppRun.backend.last("contribution/doctorConfirm")!!.body)
        assertEquals("确认成功", ScreenUi.toast())
    }

    @Test
    fun noBillNoRemainderAndADispute() {
        val aty = contribution("service-bill-none")
        // With this data folder the number shows one decimal place, while the bill screen below
        // shows two.
        assertEquals("0.0", aty.findViewById<TextView>(R.id.contributionNum).text.toString())
        aty.findViewById<View>(R.id.btBill).performClick()
        assertEquals("该月无账单", ScreenUi.toast())
        // nextStartedActivity is null: the bill button only showed the toast and started nothing.
        assertNull(shadowOf(aty).nextStartedActivity)

        // Opened from a push, with only the bill id: the month is last month.
        val bill = Robolectric.buildActivity(BillAty::class.java, Intent().putExtra("dcid", "x2")).setup().get()
        assertTrue(AppRun.settle { bill.findViewById<TextView>(R.id.num).text.toString() == "0.00" })
        assertEquals("${lastMonth().second}月贡献值", bill.findViewById<TextView>(R.id.tvMonth).text.toString())
        // btYes is not clickable for this bill, so confirming is not offered.
        assertFalse(bill.findViewById<View>(R.id.btYes).isClickable)
        bill.findViewById<View>(R.id.btDetail).performClick()
        assertEquals("暂无上月结余贡献值", ScreenUi.toast())
        // Without "isf", "check" opens the contribution screen.
        bill.findViewById<View>(R.id.btCheck).performClick()
        assertEquals(ContributionAty::class.java.name, shadowOf(bill).nextStartedActivity.component?.className)

        // btqus also goes through a CommonDialog. Its commit sends agree false with x2, the id
        // from the intent.
        bill.findViewById<View>(R.id.btqus).performClick()
        confirmDialog().findViewById<View>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { AppRun.backend.last("contribution/doctorConfirm") != null && bill.isFinishing })
        assertEquals("""{"doctorExchangeId":"x2","agree":false}""", AppRun.backend.last("contribution/doctorConfirm")!!.body)
        assertEquals("操作成功", ScreenUi.toast())
    }
}
