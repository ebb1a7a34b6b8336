/*
 * Tests of the dialogs and pop-up shared by the screens, mostly hosted on AboutUsAty under the
 * "profile-articles" set. CommonDialog instances come from CommenDialogBuidler, and an Answers
 * object records each yes or no in order, so that one list can check several dialogs in sequence.
 * The other tests drive BaseAty's loading dialog, the NoNetDialog shown on a connectivity
 * broadcast, and SelectionsPop's pick callback.
 */
package com.quavaren.ajzxdoc.dialog

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.AboutUsAty
import com.quavaren.ajzxdoc.customview.SelectionsPop
import com.quavaren.ajzxdoc.customview.dialog.LoadingDialog
import com.quavaren.ajzxdoc.services.NetStateChangeReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The dialogs every screen shares: confirm, no-button, loading, no network, and the drop-down list. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * AboutUsAty serves only as a live host for dialogs and the pop-up.
     */
    private fun screen(): AboutUsAty {
        AppRun.start("profile-articles")
        return Robolectric.buildActivity(AboutUsAty::class.java).setup().get()
    }

    /**
     * One instance is shared by several dialogs in a test, so the list records their answers
     * across them in order.
     */
    private class Answers : CommonDialog.YesCallBack {
        val got = ArrayList<String>()
        override fun yes() {
            got.add("yes")
        }

        override fun no() {
            got.add("no")
        }
    }

    /**
     * Reads a dialog view's visible text, so HTML markup shows as it is rendered.
     */
    private fun CommonDialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun confirmDialogAnswers() {
        val aty = screen()
        val answers = Answers()
        val dialog = CommenDialogBuidler(aty).setTitle("确定删除?").setDes("删除后<b>不可恢复</b>").setYesText("删除")
            .setNoText("再想想").setCallBack(answers).get()!!
        dialog.showit()
        // The description is rendered as HTML: the bold tags are gone from the text.
        assertEquals(listOf("确定删除?", "删除后不可恢复", "删除", "再想想"),
            listOf(R.id.tvTitle, R.id.dialogDes, R.id.btCommit, R.id.btDiss).map { dialog.text(it) })
        dialog.findViewById<View>(R.id.btDiss).performClick()
        // The no-text button reports "no" and closes the dialog.
        assertFalse(dialog.isShowing)

        val yes = CommenDialogBuidler(aty).setTitle("提交?").setCallBack(answers).get()!!
        yes.showit()
        // With no description set, the description view is GONE.
        assertEquals(View.GONE, yes.findViewById<View>(R.id.dialogDes).visibility)
        yes.findViewById<View>(R.id.btCommit).performClick()
        assertFalse(yes.isShowing)

        // Without auto dismiss the answer "no" leaves the dialog for the caller to close.
        val kept = CommenDialogBuidler(aty).setTitle("离开?").setAutoDismiss(false).setCallBack(answers).get()!!
        kept.showit()
        kept.findViewById<View>(R.id.btDiss).performClick()
        assertTrue(kept.isShowing)
        // The three recorded answers come from the no click, the yes click and the kept dialog's
        // no click, in that order.
        assertEquals(listOf("no", "yes", "no"), answers.got)
    }

    @Test
    fun reversedAndSingleButtonDialogs() {
        val aty = screen()
        val answers = Answers()
        val reversed = CommenDialogBuidler(aty).setTitle("退出?").setYesText("退出").setNoText("留下").setReverse(true)
            .setCallBack(answers).get()!!
        reversed.showit()
        // Reversed swaps the texts: btCommit shows the no text and btDiss the yes text.
        assertEquals("留下" to "退出", reversed.text(R.id.btCommit) to reversed.text(R.id.btDiss))
        reversed.findViewById<View>(R.id.btCommit).performClick()
        // In reversed mode, the btCommit click records no answer at all.
        assertTrue(answers.got.isEmpty())
        // The dialog is shown again because the btCommit click closed it.
        reversed.showit()
        reversed.findViewById<View>(R.id.btDiss).performClick()
        // The btDiss click in reversed mode reports "yes".
        assertEquals(listOf("yes"), answers.got)

        // With no callback and the dismiss button turned off, only the commit button is left.
        val single = CommenDialogBuidler(aty).setTitle("已提交").setDissButton(false).get()!!
        single.showit()
        assertEquals(View.GONE, single.findViewById<View>(R.id.btDiss).visibility)

        val info = CommenDialogBuidler(aty).initNoBt()!!
        // The no-button variant takes its title and description as properties set after it is
        // built.
        info.title = "提示"
        info.des = "审核中"
        info.showit()
        assertEquals("审核中", info.findViewById<TextView>(R.id.dialogDes).text.toString())
        // The sub-description stays GONE when it is not set.
        assertEquals(View.GONE, info.findViewById<View>(R.id.dialogSubDes).visibility)
        // This variant keeps btDiss as its close button.
        info.findViewById<View>(R.id.btDiss).performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun loadingCanBeMadeUncancelable() {
        val aty = screen()
        // Passing false makes the loading dialog ignore the back key.
        aty.showLoading(false)
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        loading.onBackPressed()
        assertTrue(loading.isShowing)
        aty.hideLoading()
        assertFalse(loading.isShowing)
        // The test keeps the first LoadingDialog reference, so it relies on showLoading reusing
        // that same dialog.
        aty.showLoading()
        loading.onBackPressed()
        // Shown without an argument, the dialog closes on the back key.
        assertFalse(loading.isShowing)
    }

    @Test
    fun noNetDialogFollowsTheConnection() {
        AppRun.start("profile-articles")
        val controller = Robolectric.buildActivity(AboutUsAty::class.java).setup()
        val aty = controller.get()
        val connectivity = shadowOf(aty.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // The receiver is registered on the application, and the activity's broadcast goes through
        // the application too.
        NetStateChangeReceiver.registerReceiver(aty.application)
        // Sets the active network, broadcasts the connectivity change and runs the main looper so
        // that the receiver and the dialog react before the next check.
        fun network(info: NetworkInfo?) {
            connectivity.setActiveNetworkInfo(info)
            aty.application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A null active network counts as no connection and shows NoNetDialog.
        network(null)
        val dialog = ShadowDialog.getLatestDialog() as NoNetDialog
        assertTrue(dialog.isShowing)
        // The go button opens the airplane-mode settings but leaves the dialog open.
        dialog.findViewById<View>(R.id.btGo).performClick()
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(aty).nextStartedActivity.action)
        assertTrue(dialog.isShowing)
        // A connected Wi-Fi network closes the dialog without any click.
        network(wifi)
        assertFalse(dialog.isShowing)

        // Only a screen in front reacts.
        controller.pause()
        network(null)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun dropDownHandsBackThePick() {
        val aty = screen()
        val anchor = aty.findViewById<View>(R.id.tvTitle)
        val picked = ArrayList<String>()
        // The pop-up gets the two names, a callback that receives the picked name, and the anchor
        // view.
        val pop = SelectionsPop(aty, arrayListOf("上午", "下午"), object : SelectionsPop.OnSelect {
            override fun select(name: String) {
                picked.add(name)
            }
        }, anchor)
        pop.showAsDropDown(anchor)
        val list = pop.contentView.findViewById<RecyclerView>(R.id.listView)
        // Each poll lets 50 ms of main-looper time pass so that the pop-up's list can lay out row
        // 1.
        assertTrue(AppRun.settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.findViewHolderForAdapterPosition(1) != null
        })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("下午"), picked)
        // Picking a row both reports the name and closes the pop-up.
        assertFalse(pop.isShowing)
    }
}
