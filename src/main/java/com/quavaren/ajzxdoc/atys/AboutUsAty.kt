package com.quavaren.ajzxdoc.atys

import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.AboutUsView
import com.quavaren.ajzxdoc.presenter.AboutUsPresenter

/**
 * About-us screen, opened from the profile tab: shows the app's version.
 */
class AboutUsAty : BaseAty<AboutUsView, AboutUsPresenter>(), AboutUsView {
    override fun getLayout(): Int = R.layout.aty_about_us

    override fun bindView(): AboutUsView = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
        findViewById<TextView>(R.id.tvVersion).text = "版本 " + (packageManager.getPackageInfo(packageName, 0).versionName ?: "")
    }

    override fun setListener() {
    }

    override fun logicStart() {
    }
}
