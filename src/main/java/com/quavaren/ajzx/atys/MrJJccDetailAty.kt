/*
 * Shows a read-only nodule puncture record: initView takes the jgPunc bean from the MRListBean
 * passed under "data", and logicStart copies each of its fields into a text view.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgPunctureBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter

import kotlinx.android.synthetic.main.aty_mr_jjcc_detail.*

class MrJJccDetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {
    private var data: MrJgPunctureBean = MrJgPunctureBean()

    override fun bindView(): NothingView = this

    override fun getLayout(): Int = R.layout.aty_mr_jjcc_detail

    override fun initView() {
        tvTitle.text = "添加结节穿刺"
        try {
            // A missing extra, a failed cast or a null jgPunc is swallowed here, leaving the empty
            // MrJgPunctureBean.
            data = (intent.getSerializableExtra("data") as MRListBean).jgPunc!!
        } catch (e: Exception) {
        }
    }

    override fun setListener() {

    }

    override fun logicStart() {
        // Each null field is shown as an empty string instead of "null".
        tvExamDay.text = data.punctureDate ?: ""
        tvResult.text = data.judge ?: ""
        tvArea.text = data.region ?: ""
        tvLocation.text = data.location ?: ""
        tvDeep.text = data.depth ?: ""
        tvLong.text = data.length ?: ""
        tvWidth.text = data.width ?: ""
        tvHeight.text = data.height ?: ""

    }
}
