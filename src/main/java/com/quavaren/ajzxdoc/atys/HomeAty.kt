/*
 * Runs the home screen: three tab fragments sit behind a bottom radio bar, and extras from
 * notification intents are handed to NotifyJumpUtil. initView registers with EventBus and
 * NetStateChangeReceiver, then builds or reuses the fragments. It also runs the signature check,
 * starts the XUpdate check and asks once for notification consent. onDestroy undoes both
 * registrations. onResume and each ReFreshHomeEvent call logicStart on every fragment field that
 * is set. Tab switching in setListener needs all three fragment fields to be non-null, and initFgm
 * sets them.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Handler

import cn.jpush.android.api.JPushInterface

import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.fragments.MineFragment
import com.quavaren.ajzxdoc.fragments.MyPatientFragment
import com.quavaren.ajzxdoc.fragments.WorkSpaceFragment
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.HomeView
import com.quavaren.ajzxdoc.javabean.ReFreshHomeEvent
import com.quavaren.ajzxdoc.ktbean.JumpExtraBean
import com.quavaren.ajzxdoc.presenter.HomePresenter
import com.quavaren.ajzxdoc.services.NetStateChangeReceiver
import com.quavaren.ajzxdoc.utils.NotifyJumpUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.SignCheck
import com.quavaren.ajzxdoc.utils.upgrade.UpGradeParser
import com.xuexiang.xupdate.XUpdate

import kotlinx.android.synthetic.main.aty_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeAty : BaseAty<HomeView, HomePresenter>(),
    HomeView {
    /**
     * Set to 1 after a first back press and set back to 0 by the delayed Runnable 2000 ms later.
     */
    var isExit = 0
    override fun initView() {
        EventBus.getDefault().register(this)
        initFgm()
        NetStateChangeReceiver.registerReceiver(this)
        val checksum = SignCheck(this, Constant.rightSign).check()
        if (!checksum) {
            Toast("签名被篡改，请通过正规渠道下载App")
            ActivityStack.popAll()
        }
        XUpdate.newBuild(this).updateUrl(UrlPaths.version).updateParser (UpGradeParser()).update()
        // JPush is initialised and the flag is saved only in yes(). If the user declines,
        // SPUtil.jp stays false and the dialog appears again the next time initView runs.
        if (!SPUtil.jp) {
            CommenDialogBuidler(this).setTitle("为了您能及时获取最新的信息，我们将申请您允许通知权限").setYesText("我同意")
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        JPushInterface.setDebugMode(true)
                        JPushInterface.init(application)
                        SPUtil.saveJP(true)
                    }
                    // Only delegates to the interface's default no().
                    override fun no() {
                        super.no()
                    }
                }).get()?.showit()
        } else {
            SPUtil.saveJP(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetStateChangeReceiver.unRegisterReceiver(this)
        EventBus.getDefault().unregister(this)
    }
    override fun onBackPressed() {
        // Example: a first press sets isExit to 1 and shows the toast. A second press within 2000
        // ms reaches super.onBackPressed(). After 2000 ms a press only shows the toast again.
        if (isExit == 1) {
            super.onBackPressed()
        } else {
            isExit = 1;
            Toast("再按一次退出App")
            // Handler() binds to the Looper of the calling thread, so the reset runs on the same
            // thread as the back press.
            Handler().postDelayed(object:Runnable{
                override fun run() {
                    isExit = 0;
                }
            },2000)
        }
    }

    private var workspaceFgm: WorkSpaceFragment? = null
    private var myPatientFragment: MyPatientFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Reloads whichever fragments exist each time the activity comes to the front.
     */
    override fun onResume() {
        super.onResume()
        workspaceFgm?.logicStart()
        myPatientFragment?.logicStart()
        mineFragment?.logicStart()
    }
    private fun initFgm() {

        // All adds share one transaction: the workspace tab is shown and the other two are hidden.
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        // Fragments restored by tag keep whatever shown or hidden state they had.
        val transaction = supportFragmentManager.beginTransaction()
        // A tab is created only when no fragment with its tag was restored.
        workspaceFgm = supportFragmentManager.findFragmentByTag("工作室") as WorkSpaceFragment?
        if (workspaceFgm == null) {
            workspaceFgm = WorkSpaceFragment()
            transaction.add(R.id.rp, workspaceFgm!!, "工作室")
                .show(workspaceFgm!!)
        }
        myPatientFragment = supportFragmentManager.findFragmentByTag("患者") as MyPatientFragment?
        if (myPatientFragment == null) {
            myPatientFragment = MyPatientFragment()
            transaction.add(R.id.rp, myPatientFragment!!, "患者")
                .hide(myPatientFragment!!)
        }
        mineFragment = supportFragmentManager.findFragmentByTag("我的") as MineFragment?
        if (mineFragment == null) {
            mineFragment = MineFragment()
            transaction.add(R.id.rp, mineFragment!!, "我的")
                .hide(mineFragment!!)
        }
        transaction.commitAllowingStateLoss()
        bottomBar.check(R.id.rb1)
    }

    /**
     * With POSTING, this runs on the thread that posted the event, so each fragment's logicStart
     * is called on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
   fun refresh(event: ReFreshHomeEvent) {
        workspaceFgm?.logicStart()
        myPatientFragment?.logicStart()
        mineFragment?.logicStart()
   }

    override fun logicStart() {
        jumpNotify( intent)
    }

    /**
     * getIntent() is not replaced here, so a later logicStart still reads the intent that started
     * the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        jumpNotify( intent)
    }
    /**
     * A missing jumpType arrives as -1, and a missing key or jumpBean arrives as null.
     * NotifyJumpUtil receives all of them as they are.
     */
    private fun jumpNotify( intent: Intent?) {
        if (intent == null) return
        val jumpType = intent.getIntExtra("jumpType", -1)
        val key = intent.getStringExtra("key")
        val jumpBean = intent.getSerializableExtra("jumpBean") as JumpExtraBean?
        NotifyJumpUtil.jumpNotify(this, jumpType, key, jumpBean)
    }

    override fun setListener() {
        bottomBar.setOnCheckedChangeListener { _, i ->
            val transaction = supportFragmentManager.beginTransaction()
            // Each branch hides the other two tabs and shows the chosen one. Any other id commits
            // an empty transaction. A null fragment field throws at its !!.
            when (i) {
                R.id.rb1 -> transaction.hide(myPatientFragment!!).hide(mineFragment!!).show(workspaceFgm!!)
                R.id.rb2 -> transaction.hide(workspaceFgm!!).hide(mineFragment!!).show(myPatientFragment!!)
                R.id.rb3 ->  transaction.hide(myPatientFragment!!).hide(workspaceFgm!!).show(mineFragment!!)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    override fun bindView(): HomeView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_home
    }
}
