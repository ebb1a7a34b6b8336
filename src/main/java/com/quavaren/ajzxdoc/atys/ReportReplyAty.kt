/*
 * Displays one feedback entry as read-only. The title is fixed, and the time, content and reply
 * labels are filled from the "time", "content" and "reply" string extras of the starting intent.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.aty_report_reply.*

class ReportReplyAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    override fun getLayout(): Int {
        return R.layout.aty_report_reply
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun initView() {
        tvTitle.text = "反馈回复"
        reportTime.text = intent.getStringExtra("time").toString()
        reportContent.text = intent.getStringExtra("content").toString()
        tvReply.text = intent.getStringExtra("reply").toString()
    }

    // No data is loaded and no listeners are set, because the screen only displays.
    override fun logicStart() {

    }

    override fun setListener() {

    }
}
