/*
 * Everything shown comes from intent extras read in initView. The only action hands consultId to
 * AddPrescriptionAty as diagnosisId, with isNormal false, and closes this screen, so going back
 * from the form does not return here.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import kotlinx.android.synthetic.main.aty_prescription_pic.*

/**
 * Reply to a paid consultation by prescribing: shows the caller's hint, the patient's reason and
 * the time left, and opens the prescription form for the consultation.
 */
class PrescriptionPicActivity : BaseAty<NothingView, NothingPresenter>(), NothingView {

    private var consultId = ""

    override fun initView() {
        tvTitle.text = "在线开方"
        // Kept in a field so the click listener can pass it on; a missing extra becomes an empty
        // string.
        consultId = intent.getStringExtra("consultId") ?: ""
        tvHint.text = intent.getStringExtra("hint")
        val reason = intent.getStringExtra("reason")
        // Each optional row hides itself when its extra is missing or empty; remTime below uses
        // the same check.
        tvReason.visibility = if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvReason.text = "患者诉求：$reason"
        val remTime = intent.getStringExtra("remTime")
        tvRemTime.visibility = if (remTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvRemTime.text = "剩余时间：$remTime"
    }

    override fun setListener() {
        btPrescribe.setDelayClickListener {
            startActivity(Intent(this, AddPrescriptionAty::class.java).putExtra("diagnosisId", consultId).putExtra("isNormal", false))
            finish()
        }
    }

    // Nothing is loaded here; the screen relies only on the extras.
    override fun logicStart() {
    }

    override fun bindView(): NothingView = this

    override fun getLayout() = R.layout.aty_prescription_pic
}
