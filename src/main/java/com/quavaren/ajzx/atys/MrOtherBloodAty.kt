/*
 * Shows the cardiovascular readings of one medical record. initView takes the serialized
 * MRListBean from the intent extra "data" and keeps its otherBlood entry. logicStart then writes
 * each reading into its own TextView, so it shows the loaded values only if initView has already
 * run.
 */
package com.quavaren.ajzx.atys

import android.widget.TextView

import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBloodBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter

/*

 * 添加心血管指标
*/
class MrOtherBloodAty: BaseAty<NothingView, NothingPresenter>(), NothingView {

    /**
     * Every field starts as null, so if loading fails, logicStart still has a bean to read and
     * shows blank text.
     */
    private var data: MrBloodBean = MrBloodBean(
        null, null,
        null, null, null, null,
        null, null, null, null
    )

    override fun initView() {
        try {
            // A missing extra makes the cast throw, and a null otherBlood makes the !! throw; the
            // empty catch swallows both, leaving data as the all-null default.
            val temp = intent.getSerializableExtra("data") as MRListBean
            data = temp.otherBlood!!
        } catch (e: Exception) {
        }

        findViewById<TextView>(R.id.tvTitle).text = "添加心血管指标"
    }

    override fun logicStart() {
        // Each nullable field falls back to an empty string, so a reading that was never set shows
        // as blank.
        findViewById<TextView>(R.id.tvExamDay).text = data.examDate ?: ""
        findViewById<TextView>(R.id.tvCI).text = data.ci ?: ""
        findViewById<TextView>(R.id.tvMst).text = data.mst ?: ""
        findViewById<TextView>(R.id.tvPP).text = data.pp ?: ""
        findViewById<TextView>(R.id.tvAC).text = data.ac ?: ""
        findViewById<TextView>(R.id.tvN).text = data.n ?: ""
        findViewById<TextView>(R.id.tvHOI).text = data.hoi ?: ""
        findViewById<TextView>(R.id.tvFEK).text = data.fek ?: ""
    }

    override fun getLayout(): Int {
        return R.layout.aty_mr_other_blood_detail
    }

    override fun setListener() {
    }

    override fun bindView(): NothingView {
        return this
    }
}
