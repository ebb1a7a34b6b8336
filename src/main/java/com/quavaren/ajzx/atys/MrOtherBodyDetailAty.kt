/*
 * Shows the body measurements of one medical record. initView reads the MRListBean from the intent
 * extra "data" and keeps its bodyBean entry, and logicStart copies each measurement into a
 * TextView. Because the values loaded in initView are what logicStart displays, initView has to
 * run first.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView

import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBodyBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter

class MrOtherBodyDetailAty: BaseAty<NothingView, NothingPresenter>(), NothingView {

    /**
     * The all-null default gives logicStart a bean to read even when the extra is absent or holds
     * no bodyBean.
     */
    private var data: MrBodyBean = MrBodyBean(
        null, null,
        null, null, null, null,
        null, null, null, null
    )

    override fun initView() {
        try {
            val temp = intent.getSerializableExtra("data") as MRListBean
            // A null bodyBean makes the !! throw, as does a missing or mistyped extra at the cast;
            // the empty catch keeps the all-null default.
            data = temp.bodyBean!!
        } catch (e: Exception) {
        }

        findViewById<TextView>(R.id.tvTitle).text = "添加体格数据"
    }

    override fun logicStart() {
        findViewById<TextView>(R.id.tvExamDay).text = data.examDate ?: ""
        // A null measurement shows as an empty string rather than as text from the bean.
        findViewById<TextView>(R.id.tv1).text = data.waistline ?: ""
        findViewById<TextView>(R.id.tv2).text = data.hips ?: ""
        findViewById<TextView>(R.id.tv4).text = data.waistHipsRatio ?: ""
        findViewById<TextView>(R.id.tvAC).text = data.fatRatio ?: ""
        findViewById<TextView>(R.id.tvFatLevel).text = data.visceraFatRatio ?: ""
        findViewById<TextView>(R.id.tvHOI).text = data.muscleRatio ?: ""
        findViewById<TextView>(R.id.tvFEK).text = data.moistureRatio ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.aty_mr_other_body
    }

    override fun setListener() {
    }

    override fun bindView(): NothingView {
        return this
    }
}
