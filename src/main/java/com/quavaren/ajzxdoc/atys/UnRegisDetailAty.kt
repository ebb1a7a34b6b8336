/*
 * Second step of closing an account; the type extra decides whether the submit panel or the
 * waiting panel is shown. Submitting needs the notice checkbox ticked and a confirmation dialog
 * before presenter.commit runs, and its success switches to the waiting panel. Cancelling also
 * asks for confirmation, then calls presenter.cancel and closes the screen on success.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.iview.UnRegisDetailView
import com.quavaren.ajzxdoc.presenter.UnRegisDetailPresenter

/**
 * 注销账号详情
 */
class UnRegisDetailAty : BaseAty<UnRegisDetailView, UnRegisDetailPresenter>(), UnRegisDetailView {
    override fun initView() {
        // Only type 1 shows the waiting panel. A missing extra, as when UnRegisAty opens this
        // screen after the SMS check, defaults to 0 and shows the submit panel.
        if (intent.getIntExtra("type", 0) == 1) {
            findViewById<LinearLayout>(R.id.loWait).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.loCommit).visibility = View.VISIBLE
        }
    }

    override fun logicStart() {
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btCommit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without the ticked checkbox no dialog opens and nothing is sent.
                if (!findViewById<CheckBox>(R.id.rbOk).isChecked) {
                    Toast("请先阅读并勾选同意注销须知")
                    return
                }
                CommenDialogBuidler(this@UnRegisDetailAty)
                        .setTitle("是否确认提交账号注销申请")
                        .setYesText("确认")
                        .setNoText("取消")
                        .setCallBack(object : CommonDialog.YesCallBack {
                            override fun yes() {
                                // Runs only on the dialog's yes button; choosing 取消 leaves the
                                // request unsent.
                                presenter?.commit(this@UnRegisDetailAty)
                            }

                        }).get()?.showit()
            }
        })

        findViewById<TextView>(R.id.btCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommenDialogBuidler(this@UnRegisDetailAty)
                        .setTitle("是否确认取消注销申请")
                        .setYesText("确认")
                        .setNoText("取消")
                        .setCallBack(object : CommonDialog.YesCallBack {
                            override fun yes() {
                                presenter?.cancel(this@UnRegisDetailAty)
                            }

                        }).get()?.showit()
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.aty_unregis_detail
    }

    override fun bindView(): UnRegisDetailView {
        return this
    }

    /**
     * The screen stays open and now shows the waiting panel, as type 1 would at start.
     */
    override fun commitSuccess() {
        Toast("提交成功")
        findViewById<LinearLayout>(R.id.loCommit).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loWait).visibility = View.VISIBLE
    }

    /**
     * Unlike commitSuccess, a successful cancel closes this screen instead of switching panels.
     */
    override fun cancelSuccess() {
        Toast("操作成功")
        finish()
    }
}
