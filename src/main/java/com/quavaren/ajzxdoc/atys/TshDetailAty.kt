/*
 * Shows one TSH suppression-therapy record. initView reads the ids from the intent extras, and
 * logicStart asks the presenter for the record with those ids. The presenter's result comes back
 * through setDetail, which fills the text fields; bindView hands this activity to BaseAty as the
 * view.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.TshDetailView
import com.quavaren.ajzxdoc.ktbean.TshDetailBean
import com.quavaren.ajzxdoc.presenter.TshDetailPresenter

/**
 * TSH抑制治疗详情
 */
class TshDetailAty : BaseAty<TshDetailView, TshDetailPresenter>(), TshDetailView {
    private var detailId: String? = null
    private var pid: String? = null
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "TSH抑制治疗"
        // Either extra may be absent; in that case logicStart sends an empty string in its place.
        detailId = intent.getStringExtra("id")
        pid = intent.getStringExtra("pid")
    }

    override fun logicStart() {
        presenter?.getDetail(this,pid?:"",detailId?:"")
    }

    override fun setListener() {
    }

    override fun setDetail(tshDetailBean: TshDetailBean) {
        val bean = tshDetailBean.data
        // When the response has no data, every field is left as the layout defines it.
        if (bean != null) {
            findViewById<TextView>(R.id.tvStartTime).text = if (bean.START_DATE.isNullOrEmpty()) "未填写" else "${bean.START_DATE}"
            findViewById<TextView>(R.id.tvEndTime).text = if (bean.UPDATE_DATE.isNullOrEmpty()) "未填写" else "${bean.UPDATE_DATE}"
            // The alternate drug name is added in parentheses only when present: DRUG_NAME "A"
            // with OTHER_DRUG_NAME "B" reads "A (B)", and with an empty alternate name it reads "A
            // " with a trailing space.
            findViewById<TextView>(R.id.tvMediName).text = "${bean.DRUG_NAME} ${if (bean.OTHER_DRUG_NAME.isNullOrEmpty()) "" else "(" + bean.OTHER_DRUG_NAME + ")"}"
            // A dose of "2" is shown as "2 片/天"; empty values fall back to 未填写, as the other
            // fields do.
            findViewById<TextView>(R.id.tvDose).text = if (bean.DOSE.isNullOrEmpty()) "未填写" else "${bean.DOSE} 片/天"
            findViewById<TextView>(R.id.tvTarget).text = if (bean.TSH_TARGET.isNullOrEmpty()) "未填写" else bean.TSH_TARGET
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_tsh_detail
    }

    override fun bindView(): TshDetailView {
        return this
    }
}
