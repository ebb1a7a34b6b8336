/*
 * Shows one prescription suggestion, chosen by the "id" intent extra, and lets the user accept or
 * refuse it. logicStart fetches the prescription detail and fills the patient header, a horizontal
 * list of diagnoses, the issuing doctor's details and a vertical drug list. setListener wires the
 * two buttons. Refusing opens a popup, and the value it passes back is sent to dealSugg with flag
 * false. Accepting sends null with flag true. Either successful call shows a toast and closes the
 * screen.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.MyPatientListAdp
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.windows.RefuseSuggPop
import com.quavaren.ajzxdoc.loadIOHead

import kotlinx.android.synthetic.main.aty_sugg.*

class SuggAty: BaseAty<NothingView, NothingPresenter>(), NothingView {

    override fun getLayout(): Int = R.layout.aty_sugg

    override fun initView() {

    }

    override fun bindView(): NothingView = this

    override fun logicStart() {
        // A missing "id" extra becomes an empty string here. The safe call skips the subscription
        // when Api returns null instead of a stream.
        Api.prescriptionDetail(intent.getStringExtra("id")?:"", false)
            ?.subscribe(object : CustomAction<PrescriptionDetailResponse>(this) {
                override fun httpSuccess(t: PrescriptionDetailResponse?) {
                    // A null response body leaves every view in its layout state.
                    if (t != null) {
                        itemAva.loadIOHead(t.accountHeadImg)
                        itemName.text = t.patientName
                        itemAge.text = "${t.patientAge}岁"
                        // Only sex code 1 selects the man icon; every other value gets the women
                        // icon.
                        itemSex.setImageResource(if (t.patientSex == 1) R.mipmap.icon_man else R.mipmap.icon_women)
                        childListView.layoutManager = LinearLayoutManager(this@SuggAty, RecyclerView.HORIZONTAL, false)
                        // A null diagnosis list yields an empty adapter. A null diagnosis name
                        // still adds an entry, as an empty string.
                        var datas = ArrayList<String>()
                        t.diseaseDiagnosisList?.apply {
                            for (i in this) {
                                datas.add(i.diagnosisName?:"")
                            }
                        }
                        childListView.adapter = MyPatientListAdp.DiseaseAdp(datas)

                        fromName.text = t.doctorName?:""
                        fromHos.text = t.hospitalDeptName?:""
                        fromTime.text = t.createTime

                        listView.layoutManager = LinearLayoutManager(this@SuggAty)
                        // A null drug list falls back to an empty list, so the adapter shows no
                        // rows rather than failing.
                        object: BaseQuickAdapter<DrugInfoResponse, BaseViewHolder>(R.layout.aty_diagnosis_sugg_item, t.drugList
                            ?: arrayListOf()){
                            override fun convert(helper: BaseViewHolder, item: DrugInfoResponse) {
                                item.apply {
                                    helper.setText(R.id.itemTitle, drugName).setText(R.id.itemUnit, drugSpecifications)
                                        .setText(R.id.itemNum, "${drugNumber}${drugNumberUnit}")
                                        .setText(R.id.itemMethod, "用法用量：${usageDosageDesc}")
                                }
                            }
                        }.apply {
                            // The anonymous adapter is only reachable through this assignment;
                            // without it the list stays empty.
                            listView.adapter = this
                        }
                    }
                }
            })
    }

    override fun setListener() {
        btRefuse.setOnClickListener {
            RefuseSuggPop(this){
                // The popup's callback argument is forwarded unchanged as the second parameter,
                // with flag false marking a refusal.
                Api.dealSugg(intent.getStringExtra("id"), it, false)
                    ?.subscribe(object : CustomAction<Any>(this@SuggAty){
                        override fun httpSuccess(t: Any?) {
                            Toast("操作成功")
                            finish()
                        }
                    })
            }.showAtLocation(loRoot, Gravity.BOTTOM, 0, 0)
        }
        btYes.setOnClickListener {
            // Acceptance sends null where a refusal sends the popup's value, plus flag true.
            Api.dealSugg(intent.getStringExtra("id"), null, true)
                ?.subscribe(object : CustomAction<Any>(this@SuggAty){
                    override fun httpSuccess(t: Any?) {
                        Toast("操作成功")
                        finish()
                    }
                })
        }
    }



}
