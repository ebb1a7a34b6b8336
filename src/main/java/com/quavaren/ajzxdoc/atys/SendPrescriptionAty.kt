/*
 * Shows a prescription image from the "img" extra and, in send mode, lets the doctor send it. The
 * "isSend" extra, which defaults to true, selects send mode; otherwise the send button is hidden
 * and the screen acts as a detail view. Pressing send passes the "id" extra to the presenter. When
 * the presenter reports success through sendSuccess, an event carrying the same id is posted and
 * the activity stack is popped back to a chat screen.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.presenter.PrescriptionPresenter
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.setDelayClickListener
import kotlinx.android.synthetic.main.aty_send_prescription.*

import org.greenrobot.eventbus.EventBus

class SendPrescriptionAty : BaseAty<PrescriptionView, PrescriptionPresenter>(), PrescriptionView {
    /**
     * Read once in initView and decides which chat screen sendSuccess returns to.
     */
    private var isFollow = false
    override fun initView() {
        isFollow = intent.getBooleanExtra("isFollow", false)
        img.loadPic(intent.getStringExtra("img"))
        if (intent.getBooleanExtra("isSend", true)) {
            tvTitle.text = "开处方"
        } else {
            btSend.visibility = View.GONE
            tvTitle.text = "处方详情"
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_send_prescription
    }

    override fun bindView(): PrescriptionView {
        return this
    }


    override fun setListener() {
        btSend.setDelayClickListener {
            presenter?.send(intent.getStringExtra("id"))
        }
    }

    override fun logicStart() {

    }


    override fun sendSuccess() {
        EventBus.getDefault().post(SendPrescriptionEvent(intent.getStringExtra("id")))
        if (isFollow) {
            ActivityStack.popUntil(ChatAty::class.java)
        } else {
            ActivityStack.popUntil(OnlineDiagnosisChatAty::class.java)
        }
    }
}
