package com.quavaren.ajzxdoc.atys

import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.AboutUsView
import com.quavaren.ajzxdoc.presenter.AboutUsPresenter

/**
 * About-us screen, opened from the profile tab; its presenter, module and view declare nothing.
 */
class AboutUsAty : BaseAty<AboutUsView, AboutUsPresenter>(), AboutUsView {
    override fun getLayout(): Int = R.layout.aty_about_us

    override fun bindView(): AboutUsView = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
    }

    override fun setListener() {
    }

    override fun logicStart() {
    }
}
