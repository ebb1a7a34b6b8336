/*
 * Runs a settings screen that keeps a local push switch in line with the system notification
 * permission, shows and clears the cache size, loads a second server-side switch from the user
 * profile, and handles account cancellation and logout. logicStart sets up the views and fetches
 * user info. judgeIt runs there and again on every onResume, so coming back from the system
 * settings page re-syncs the push switch. Push switch changes are stored through SPUtil and set or
 * delete the JPush alias, while the second switch sends its state to the server.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView

import androidx.core.app.NotificationManagerCompat

import cn.jpush.android.api.JPushInterface

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.SettingsView
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.presenter.SettingsPresenter
import com.quavaren.ajzxdoc.utils.CacheUtil
import com.quavaren.ajzxdoc.utils.PhoneUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.SystemUtil
import com.suke.widget.SwitchButton

import kotlinx.android.synthetic.main.aty_settings.*

class SettingsAty : BaseAty<SettingsView, SettingsPresenter>(), SettingsView {
    override fun initView() {
        swEnable.isChecked = SPUtil.isNotice
    }

    override fun getLayout(): Int {
        return R.layout.aty_settings
    }

    override fun logicStart() {
        judgeIt()
        if (SPUtil.isLogin)
            btLoginOut.visibility = View.VISIBLE
        else
            btLoginOut.visibility = View.GONE
        // The size string is computed once here and refreshed only when logicStart runs again or
        // the cache is cleared.
        val calculateCacheSize = CacheUtil.getTotalCacheSize(this)
        tvTurns.text = calculateCacheSize

        Api.userInfo()?.subscribe(object : CustomAction<UserInfoBean>(this, true) {
            override fun httpSuccess(t: UserInfoBean?) {
                // A null body or a null or false interceptSet leaves the switch unchecked.
                swEnable2.isChecked = t?.interceptSet == true
            }
        })
    }

    // Chooses among three outcomes. If notifications are off for the whole app, the switch is
    // hidden, a notice is shown, and the stored flag is forced to false. Below Android O, the
    // stored flag alone drives the switch. From O on, the result of the channel check decides
    // which of these two branches applies.
    private fun judgeIt() {
        val manager = NotificationManagerCompat.from(applicationContext)
        val isOpened = manager.areNotificationsEnabled()
        if (isOpened) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                tvNot.visibility = View.GONE
                swEnable.isChecked = SPUtil.isNotice
                swEnable.visibility = View.VISIBLE
            } else {
                // From Android O on, notification channels can be disabled individually
                val checkNotificationChannelEnable = SystemUtil.checkNotificationChannelEnable()
                if (!checkNotificationChannelEnable) {
                    Toast("请在应用设置->通知->类别 中打开所有类别的推送开关,并在重要程度中选择优先程度")
                    tvNot.visibility = View.VISIBLE
                    swEnable.visibility = View.GONE
                    swEnable.isChecked = false
                    // Forcing the stored flag off means the switch stays off after notifications
                    // are re-enabled, until the user turns it on again.
                    SPUtil.saveNotice(false)
                } else {
                    tvNot.visibility = View.GONE
                    swEnable.isChecked = SPUtil.isNotice
                    swEnable.visibility = View.VISIBLE
                }
            }
        } else {
            tvNot.visibility = View.VISIBLE
            swEnable.visibility = View.GONE
            swEnable.isChecked = false
            SPUtil.saveNotice(false)
        }
    }

    override fun onResume() {
        super.onResume()
        judgeIt()
    }

    override fun setListener() {
        btUnReigs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Api.unRegisState()?.subscribe(object : CustomAction<UnRegsiState>(this@SettingsAty, true) {
                    override fun httpSuccess(t: UnRegsiState?) {
                        // Only state 0 opens the detail screen with type 1; a null body or any
                        // other state opens the cancellation flow instead.
                        if (t != null && t.state == 0) {
                            val intent = Intent(this@SettingsAty, UnRegisDetailAty::class.java)
                            intent.putExtra("type", 1)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this@SettingsAty, UnRegisAty::class.java)
                            startActivity(intent)
                        }
                    }

                })

            }
        })

        btLoginOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The logout request is sent only after the user confirms; if get() returns null,
                // no dialog is shown and nothing happens.
                CommenDialogBuidler(this@SettingsAty).setTitle("退出登录").setDes("确认退出登录？").setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        Api.loginOut()?.subscribe(object : CustomAction<Any>(this@SettingsAty, true) {
                            override fun httpSuccess(t: Any?) {
                                Toast("退出登录成功")
                                // Credentials are cleared before logicStart runs, so isLogin reads
                                // false and the logout button is hidden.
                                SPUtil.saveDocId(null)
                                SPUtil.saveToken(null)
                                SPUtil.saveRefreshToken(null)
                                SPUtil.saveIsLogin(false)
                                logicStart()
                                // Uses the same sequence number, 1002, as switching push off,
                                // while setting the alias uses 1001.
                                JPushInterface.deleteAlias(this@SettingsAty, 1002)
                                // Clicking the back view programmatically leaves the screen
                                // through whatever handler that view has.
                                findViewById<ImageView>(R.id.back).performClick()
                            }
                        })
                    }
                }).get()?.showit()
            }
        })

        btTurns.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommenDialogBuidler(this@SettingsAty).setTitle("清除缓存?").setDes("确定清除缓存？").setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        CacheUtil.clearAllCache(this@SettingsAty)
                        Toast("清除成功")
                        // Writes a fixed label instead of measuring the cache again after clearing
                        // it.
                        tvTurns.setText("0.0KB")
                    }
                }).get()?.showit()
            }
        })

        btNotice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any change the user makes on the settings page is picked up by judgeIt in
                // onResume.
                PhoneUtil.toSettingPage(this@SettingsAty)
            }
        })

        swEnable.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                SPUtil.saveNotice(isChecked)
                if (isChecked) {
                    // The alias is the stored doc id, so pushes target the logged-in account.
                    JPushInterface.setAlias(this@SettingsAty, 1001, SPUtil.docId)
                } else
                    JPushInterface.deleteAlias(this@SettingsAty, 1002)
            }
        })

        swEnable2.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // The response is ignored, so a failed request does not flip the switch back.
                Api.setNt(isChecked)?.subscribe(object : CustomAction<Any>(this@SettingsAty) {
                    override fun httpSuccess(t: Any?) {

                    }
                })
            }
        })
    }

    // The activity is itself the SettingsView the presenter is bound to.
    override fun bindView(): SettingsView {
        return this
    }
}
