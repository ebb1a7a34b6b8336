/*
 * A screen with a single button that ends the activity with RESULT_OK, so a caller that started it
 * for a result can continue. It loads nothing and needs no setup.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.WaitView
import com.quavaren.ajzxdoc.presenter.WaitPresenter

class WaitAty : BaseAty<WaitView, WaitPresenter>(), WaitView {
    override fun getLayout(): Int {
        return R.layout.aty_wait
    }

    override fun initView() {
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btn).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun logicStart() {
    }

    override fun bindView(): WaitView = this
}
