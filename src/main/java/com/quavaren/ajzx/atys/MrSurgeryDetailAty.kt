/*
 * Shows a stored surgery record on one screen by filling the views of aty_mr_surgerydetail.
 * initView reads the MRListBean passed under the "data" extra, takes its surgery, and attaches
 * adapters to two four-column photo grids and two vertical lists. logicStart then calls setInfo,
 * which copies each field into its view and refills the lists that back those adapters. setInfo
 * uses the lateinit adapters, so it must not run before initView has assigned them.
 */
package com.quavaren.ajzx.atys

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzx.adapter.MrSurgeryJzxAdp
import com.quavaren.ajzx.adapter.MrSurgeryLbjAdp
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSurgeryBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.aty_mr_surgerydetail.*

class MrSurgeryDetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    override fun getLayout(): Int = R.layout.aty_mr_surgerydetail

    // This list is passed to outFileAdp when it is built, and setInfo adds to this same list and
    // then notifies the adapter instead of replacing it; the other three lists follow the same
    // pattern.
    private val outPhotos = ArrayList<PhotoAdpBean>()
    private lateinit var outFileAdp: NewPhotoFileAdp
    private val bioPhotos = ArrayList<PhotoAdpBean>()
    private lateinit var bioFileAdp: NewPhotoFileAdp
    private val lbjDatas = ArrayList<MrSurgeryBean.LymphNode>()
    private lateinit var lbjAdp: MrSurgeryLbjAdp
    private val jzxDatas = ArrayList<MrSurgeryBean.ThyroidCancerFoci>()
    private lateinit var jzxAdp: MrSurgeryJzxAdp
    // Starts as an empty bean rather than null, so setInfo fills every view with blanks when the
    // extra cannot be read.
    private var data: MrSurgeryBean? = MrSurgeryBean()
    // Set from surgeryHospitalId in setInfo, with an empty string when the bean has none.
    private var hid = ""
    private var lbjEmpty: View? = null
    private var jzxEmpty: View? = null

    override fun setListener() {
    }

    override fun bindView(): NothingView = this
    override fun initView() {
        tvTitle.text = "添加手术信息"
        // A missing or incomplete extra keeps the empty default bean
        try {
            data = (intent.getSerializableExtra("data") as MRListBean).surgery!!
        } catch (e: Exception) {
        }
        outFileAdp = NewPhotoFileAdp(outPhotos, true)
        // Both photo grids show four items per row.
        outPhotoListView.layoutManager = GridLayoutManager(this, 4)
        outPhotoListView.adapter = outFileAdp
        bioFileAdp = NewPhotoFileAdp(bioPhotos, true)
        bioPhotoListView.layoutManager = GridLayoutManager(this, 4)
        bioPhotoListView.adapter = bioFileAdp
        lbjAdp = MrSurgeryLbjAdp(lbjDatas)
        lbjList.adapter = lbjAdp
        lbjList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Turns off nested scrolling so this list does not run its own nested scroll; the same is
        // done for jzxListView below.
        lbjList.isNestedScrollingEnabled = false
        jzxAdp = MrSurgeryJzxAdp(jzxDatas)
        jzxListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        jzxListView.adapter = jzxAdp
        jzxListView.isNestedScrollingEnabled = false
    }

    override fun logicStart() {
        setInfo()
    }

    private fun setInfo() {
        // Nothing is filled when data is null; each nullable text field falls back to an empty
        // string.
        data?.apply {
            hid = surgeryHospitalId ?: ""
            tvHospital.text = surgeryHospitalName ?: ""
            tvSurgeryTime.text = surgeryDate ?: ""
            etMainDoctor.setText(surgeonDoctor ?: "")
            tvOutHosTime.text = dischargedDate ?: ""
            tvSurgeryTimes.text = surgeryCount ?: ""
            dischargeRecordImages?.let {
                // Inserting each photo at index 0 reverses the order, so photos a, b, c from
                // toPhotos end up as c, b, a. These two photo lists are not cleared first, unlike
                // jzxDatas and lbjDatas.
                MedicalRecordConstant.toPhotos(it)?.forEach { b ->
                    outPhotos.add(0, b)
                }
            }
            outFileAdp.notifyDataSetChanged()
            pathologyReportImage?.let {
                MedicalRecordConstant.toPhotos(it)?.forEach { b ->
                    bioPhotos.add(0, b)
                }
            }
            bioFileAdp.notifyDataSetChanged()
            tvOpType.text = operationMode ?: ""
            etSurgeryWay.setText(operationDesc ?: "")
            tvSurgeryArea.text = surgeryRange ?: ""
            MedicalRecordConstant.checkChild(rgIsHf, rlnDetect)
            MedicalRecordConstant.checkChild(rgIsNm, useNanoCarbon)
            MedicalRecordConstant.checkChild(rgZy, tumorMetastasis)
            MedicalRecordConstant.checkChild(rgQf, tumorInvasion)
            etYfzSize.text = primaryFocusSize ?: ""
            tvSurgeryHeal.text = surgicalIncisionHeal ?: ""
            tvYh.text = isScarPhysique ?: ""
            // A medication found in afterMedi is shown as it is. A non-empty value that is not in
            // the list is shown as "其他", and the real value goes into etOther, which is made
            // visible. For example, "X" gives the label "其他" and the field "X". A null or empty
            // value is passed straight to tvAfterMedi.
            if (!MedicalRecordConstant.afterMedi.contains(medication)) {
                if (!medication.isNullOrEmpty()) {
                    etOther.visibility = View.VISIBLE
                    tvAfterMedi.text = "其他"
                    etOther.setText(medication ?: "")
                } else {
                    tvAfterMedi.text = medication
                }
            } else {
                tvAfterMedi.text = medication
            }
            MedicalRecordConstant.checkChild(rgMm, faceNumb)
            MedicalRecordConstant.checkChild(rgcc, limbsConvulsion)
            // neckActivity is a nullable Boolean: true and false pick the two labels, and null
            // leaves the text blank; pronunciationCondition below works the same way.
            tvjbhd.text = when (neckActivity) {
                true -> "正常"
                false -> "受限"
                else -> ""
            }
            tvSound.text = when (pronunciationCondition) {
                true -> "正常"
                false -> "嘶哑"
                else -> ""
            }
            tvPxQk.text = parathyroidGlands ?: ""
            tvHfSj.text = laryngealNerve ?: ""
            MedicalRecordConstant.checkChild(rgHorner, horner)
            MedicalRecordConstant.checkChild(rgQgl, tracheaFistula)
            MedicalRecordConstant.checkChildren(loCutBox, surgicalIncision)
            tvRml.text = celiacDisease ?: ""
            tvJy.text = isHaveEffusion ?: ""
            // 原发灶
            etBlzzx.setText(pathologicalType ?: "")
            tvIsJzxbm.text = encroachThyroidMembrane ?: ""
            // Clearing before addAll makes a repeated call replace the rows instead of appending
            // them; a null list leaves the list empty.
            jzxDatas.clear()
            thyroidCancerFocis?.let { jzxDatas.addAll(it) }
            jzxAdp.notifyDataSetChanged()
            // 淋巴结
            lbjDatas.clear()
            lymphNodes?.let { lbjDatas.addAll(it) }
            lbjAdp.notifyDataSetChanged()
            etZyNum.text = lymphMetastasesTotal ?: ""
            // Works like the medication case, but etOtherBio is also set to GONE in both non-"其他"
            // branches, so its visibility always matches the value shown.
            if (!MedicalRecordConstant.biolist.contains(pathologicalSubgroup)) {
                if (!pathologicalSubgroup.isNullOrEmpty()) {
                    etOtherBio.visibility = View.VISIBLE
                    tvBlzzyx.text = "其他"
                    etOtherBio.setText(pathologicalSubgroup ?: "")
                } else {
                    etOtherBio.visibility = View.GONE
                    tvBlzzyx.text = pathologicalSubgroup ?: ""
                }
            } else {
                etOtherBio.visibility = View.GONE
                tvBlzzyx.text = pathologicalSubgroup ?: ""
            }
            MedicalRecordConstant.checkChild(rgIsBlood, vascularInvasion)
            // vascularInvasionNum shows blank when the bean has no value.
            etQfNum.text = vascularInvasionNum ?: ""
        }

    }

}
