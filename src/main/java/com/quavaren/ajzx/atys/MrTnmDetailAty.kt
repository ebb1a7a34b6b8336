/*
 * Shows a patient's TNM staging in a detail screen, using the record passed in the intent extra
 * "data" as an MRListBean. initView pulls the tnms field from that record into tnmBean, and
 * logicStart then hands it to setDetail, which fills the T, N, M and AJCC level text views.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView

import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter

/**
 * 详细病历--TNM分期
 */
class MrTnmDetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {
    private var tnmBean : SummaryTnmUpBean? = null
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "TNM分期"
        try {
            // Any failure here, such as a missing extra or one of another type, is swallowed and
            // leaves tnmBean null.
            tnmBean = (intent.getSerializableExtra("data") as MRListBean).tnms
        }catch (e:Exception){}
    }

    override fun setListener() {

    }

    override fun logicStart() {
        setDetail(tnmBean)
    }

    fun setDetail(bean: SummaryTnmUpBean?) {
        // A null bean leaves all four views as the layout defines them.
        bean?.apply {
           // Each null field is shown as an empty string rather than "null".
           findViewById<TextView>(R.id.tvT).text = t?:""
           findViewById<TextView>(R.id.tvN).text = n?:""
           findViewById<TextView>(R.id.tvM).text = m?:""
           findViewById<TextView>(R.id.tvF).text = ajccLevel?:""
        }
    }

    override fun bindView(): NothingView? {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_tnm_detail
    }
}
