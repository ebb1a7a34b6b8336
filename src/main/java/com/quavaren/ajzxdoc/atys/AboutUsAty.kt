package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.AboutUsView
import com.quavaren.ajzxdoc.presenter.AboutUsPresenter

/**
 * About-us screen, opened from the profile tab: app name and version, and links to the user
 * agreement and privacy policy pages.
 */
class AboutUsAty : BaseAty<AboutUsView, AboutUsPresenter>(), AboutUsView {
    override fun getLayout(): Int = R.layout.aty_about_us

    override fun bindView(): AboutUsView = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
        findViewById<TextView>(R.id.tvAppName).text = applicationInfo.loadLabel(packageManager)
        findViewById<TextView>(R.id.tvVersion).text = "版本 " + (packageManager.getPackageInfo(packageName, 0).versionName ?: "")
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btAgreement).setOnClickListener { openPolicy(6, "用户协议") }
        findViewById<TextView>(R.id.btPrivacy).setOnClickListener { openPolicy(8, "隐私政策") }
    }

    override fun logicStart() {
    }

    /**
     * Opens a policy page of the H5 site in WebAty, as the login screens do.
     */
    private fun openPolicy(id: Int, title: String) {
        val intent = Intent(this, WebAty::class.java)
        intent.putExtra("url", UrlPaths.h5Base + "policy?id=$id")
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
