/*
 * Exercises two settings screens against a scripted backend: the follow-up manager settings, whose
 * controls sit in a list header, and the remote follow-up settings. open starts a backend folder,
 * logs in and builds the manager activity. It then waits until the lohead block is visible and
 * moves the looper 50 ms, so the header is laid out before any test touches it. Each change is
 * checked first by the last body saved to its endpoint, read through ScreenUi.bodies, then by the
 * text the screen shows. ScreenUi.pick chooses a picker entry by zero-based index, so 2 is the
 * third entry.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.ScreenUi
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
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
import android.os.Looper
import java.time.Duration

/** Follow-up management settings (platform) and remote follow-up settings (hospital). */
@RunWith(RobolectricTestRunner::class)
class FollowSettingsTest {
    /**
     * This AppRun rule wraps every test in the class.
     */
    @get:Rule val ends = AppRun.Ends()
    private fun open(folder: String): RemoteManagerManagerSettingsAty {
        AppRun.start(folder)
        SPUtil.saveIsLogin(true)
        val aty = Robolectric.buildActivity(RemoteManagerManagerSettingsAty::class.java).setup().get()
        // The header block becomes visible once the first load has been applied.
        assertTrue(AppRun.settle { aty.headView.findViewById<View>(R.id.lohead).visibility == View.VISIBLE })
        // A frame passes, as before any touch: the list lays out its header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return aty
    }

    /**
     * All save bodies in order. Tests compare only the last one, so each check sees the newest
     * change.
     */
    private fun saves() = ScreenUi.bodies("serviceSet/saveFollowManageConfig")

    @Test
    fun managerSettingsLoadAndPickersSave() {
        val aty = open("service-follow")
        val head = aty.headView
        // A fee and free turns both set: the mixed mode.
        assertEquals(R.id.rbMix, head.findViewById<RadioGroup>(R.id.rgPayWay).checkedRadioButtonId)
        assertEquals(View.VISIBLE, head.findViewById<View>(R.id.btTurns).visibility)
        assertEquals("3次", head.findViewById<TextView>(R.id.tvTurns).text.toString())
        assertEquals("24小时", head.findViewById<TextView>(R.id.tvTime).text.toString())
        // Of all the price choices, only 50 is marked selected.
        assertEquals(listOf(50), aty.priceDatas.filter { it.isSelect == true }.map { it.price })
        assertEquals(View.VISIBLE, head.findViewById<View>(R.id.loTeam).visibility)
        assertEquals(1, aty.shareSetAdp.data.size)

        // First reply limit in hours, 24 to 46: the third is 26.
        head.findViewById<View>(R.id.btTime).performClick()
        // The save carries only the changed FIRST_TIME_LIMIT key, not the whole configuration.
        ScreenUi.pick(aty, 2)
        assertTrue(AppRun.settle { saves().lastOrNull() == "FIRST_TIME_LIMIT=26" })
        assertEquals("26小时", head.findViewById<TextView>(R.id.tvTime).text.toString())

        // Free turns: the fifth entry reads 5 and 5 is sent.
        head.findViewById<View>(R.id.btTurns).performClick()
        ScreenUi.pick(aty, 4)
        assertTrue(AppRun.settle { saves().lastOrNull() == "FOLLOWUP_FREE_TIME=5" })
        // After a pick the label reads 5次来回, while the loaded value read 3次, so the two paths
        // format turns differently.
        assertEquals("5次来回", head.findViewById<TextView>(R.id.tvTurns).text.toString())
    }

    /** A fee typed in the price footer is saved when the keyboard's done key is pressed. */
    @Test
    fun aTypedFeeIsSavedOnDone() {
        val aty = open("service-follow")
        // The fee input lives in the price adapter's footer, not in the header views. The !!
        // relies on that footer having been added.
        val footer = (aty.headView.findViewById<RecyclerView>(R.id.priceList).adapter as BaseQuickAdapter<*, *>).footerLayout!!
        ScreenUi.tap(footer.findViewById(R.id.itemTv))
        val fee = footer.findViewById<EditText>(R.id.itemEt)
        fee.setText("30")
        // Calling onEditorAction with IME_ACTION_DONE goes down the same path as the keyboard's
        // done key; the save holds EXTRA_FEE alone.
        fee.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(AppRun.settle { saves().lastOrNull() == "EXTRA_FEE=30" })
    }

    /** A tap on a member's switch asks before closing; after 确认 the member's save carries the closed flag. */
    @Test
    fun closingAMemberIsConfirmed() {
        val aty = open("service-follow")
        val list = aty.findViewById<RecyclerView>(R.id.listView)
        list.scrollToPosition(1)
        // After the scroll, a 50 ms step lets the list bind row 1 before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val member = list.findViewHolderForAdapterPosition(1)!!.itemView
        ScreenUi.tap(member.findViewById(R.id.swEnable))
        // The last CommonDialog shown is taken as the close confirmation.
        val dialog = ScreenUi.shownDialogs().filterIsInstance<CommonDialog>().last()
        assertEquals("确认关闭权限", dialog.findViewById<TextView>(R.id.tvTitle).text.toString().trim())
        ScreenUi.tap(dialog.findViewById(R.id.btCommit))
        // The check is contains rather than equals because the member's save carries more fields
        // than the flag.
        assertTrue(AppRun.settle { saves().lastOrNull()?.contains("IS_JOIN_FOLLOW=0") == true })
        // After confirming, the switch stays off.
        assertFalse(member.findViewById<SwitchButton>(R.id.swEnable).isChecked)
    }

    @Test
    fun payModeFollowsFeeAndTurnsAndSwitchingItSavesItsDefaults() {
        // This folder scripts a fee of 0 and a user who is not the team leader.
        val aty = open("service-follow-free")
        val head = aty.headView
        // Fee 0: the free mode, no price list; not the team leader: no team row, team switch off.
        assertEquals(R.id.rbFree, head.findViewById<RadioGroup>(R.id.rgPayWay).checkedRadioButtonId)
        assertEquals(View.GONE, head.findViewById<View>(R.id.priceList).visibility)
        assertEquals(View.GONE, head.findViewById<View>(R.id.loTeam).visibility)
        assertFalse(head.findViewById<SwitchButton>(R.id.swTeam).isChecked)
        // In this folder, datas stays empty.
        assertEquals(0, aty.datas.size)

        // Choosing the mixed mode by hand saves its defaults: 5 turns at 50.
        head.findViewById<RadioButton>(R.id.rbMix).performClick()
        // One save holds both defaults, turns first and then fee.
        assertTrue(AppRun.settle { saves().lastOrNull() == "FOLLOWUP_FREE_TIME=5&EXTRA_FEE=50" })
        assertEquals("5次", head.findViewById<TextView>(R.id.tvTurns).text.toString())
        assertEquals(listOf(50), aty.priceDatas.filter { it.isSelect == true }.map { it.price })
        // The free mode saves no turns and no fee.
        head.findViewById<RadioButton>(R.id.rbFree).performClick()
        // Both keys are sent again, set to 0, rather than left out.
        assertTrue(AppRun.settle { saves().lastOrNull() == "FOLLOWUP_FREE_TIME=0&EXTRA_FEE=0" })
        assertEquals(View.GONE, head.findViewById<View>(R.id.btTurns).visibility)
    }

    @Test
    fun remoteSettingsLoadAndSave() {
        AppRun.start("service-follow")
        // No login is saved here, unlike in open.
        val aty = Robolectric.buildActivity(RemoteSettingsAty::class.java).setup().get()
        // The price shows with two decimals and a per-time suffix.
        assertTrue(AppRun.settle { aty.findViewById<TextView>(R.id.tvPrice).text.toString() == "30.00元/次" })
        assertEquals("7次/天", aty.findViewById<TextView>(R.id.tvTimes).text.toString())
        assertEquals(View.VISIBLE, aty.findViewById<View>(R.id.loBottom).visibility)

        aty.findViewById<View>(R.id.btFee).performClick()
        // Index 3 is sent as 50.00, keeping the two decimals.
        ScreenUi.pick(aty, 3)
        assertTrue(AppRun.settle { ScreenUi.bodies("serviceSet/saveRemoteFollowSettings").lastOrNull() == "REMOTE_FOLLOWUP_FEE=50.00" })
        assertEquals("50.00元/次", aty.findViewById<TextView>(R.id.tvPrice).text.toString())
        aty.findViewById<View>(R.id.btTurns).performClick()
        ScreenUi.pick(aty, 1)
        // Index 1 is sent as a day count of 10.
        assertTrue(AppRun.settle { ScreenUi.bodies("serviceSet/saveRemoteFollowSettings").lastOrNull() == "REMOTE_FOLLOWUP_DAY_NUM=10" })

        // Setting isChecked directly, with no tap, still triggers the save of
        // IS_OPEN_REMOTE_FOLLOWUP=0 and hides loBottom.
        aty.findViewById<SwitchButton>(R.id.swEnable).isChecked = false
        assertTrue(AppRun.settle { ScreenUi.bodies("serviceSet/saveRemoteFollowSettings").lastOrNull() == "IS_OPEN_REMOTE_FOLLOWUP=0" })
        assertEquals(View.GONE, aty.findViewById<View>(R.id.loBottom).visibility)
    }
}
