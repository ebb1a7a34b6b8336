/*
 * Heart history screen. initView collects the name of every box in loContainer into allDissease.
 * The presenter's setDiseases callback then checks the boxes that match the returned names, and a
 * name with no matching box is shown in etOther with cbOther checked.
 */
package com.quavaren.ajzx.atys

import android.view.View

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.MrHeartHistoryView
import com.quavaren.ajzxdoc.presenter.MrHeartHistoryPresenter
import kotlinx.android.synthetic.main.aty_mr_heart_history.*

class MrHeartHistoryAty:BaseAty<MrHeartHistoryView, MrHeartHistoryPresenter>(),MrHeartHistoryView {
    //所有的病名集合
    private val allDissease = ArrayList<String>()
    override fun getLayout(): Int {
        return R.layout.aty_mr_heart_history
    }

    override fun initView() {
        tvTitle.text = "心脏病史"
        // allDissease must be filled before setDiseases runs, because the match for "other"
        // compares against it.
        MedicalRecordConstant.getAllBoxNameList(loContainer,allDissease)


    }

    override fun logicStart() {
        presenter?.getDiseases(this)
    }

    override fun setListener() {
        loFather.setOnClickListener {  }
    }

    override fun setDiseases(datas: ArrayList<String>?) {
        // datas may be null. In that case it is still passed to checkChildren, and the loop below
        // is skipped.
        MedicalRecordConstant.checkChildren(loContainer,datas)

        // A name that equals no known box leaves list empty, which marks it as an "other" entry.
        datas?.forEach {
            val list = ArrayList<Any>()
            allDissease.forEach { name ->
                if (name == it){
                    list.add(name)
                }
            }
            // Each unmatched name overwrites etOther, so only the last one stays. For
            // ["A","X","Y"] with only A known, etOther shows "Y".
            if (list.isEmpty()){
                //显示输入框
                etOther.visibility = View.VISIBLE
                etOther.setText(it)
                cbOther.isChecked = true
            }
        }


    }

    override fun createPresenter(): MrHeartHistoryPresenter? {
        return MrHeartHistoryPresenter()
    }

    override fun bindView(): MrHeartHistoryView? {
        return this
    }
}
