/*
 * Shows one patient's medication record read-only: whether levothyroxine is taken, its name and
 * start date, the dose description, and optional calcium and vitamin D rows. The record either
 * arrives whole as the "data" extra (an MRListBean whose take part is used) or is fetched by the
 * presenter from the "id" extra and converted into a SummaryTakeUpBean. Both paths end in the same
 * setDetail(SummaryTakeUpBean), which fills the views and records in childDatas which optional
 * rows exist. Tapping a dose text opens a dialog with that text in full.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.appendTake
import com.quavaren.ajzxdoc.customview.DialogContent
import com.quavaren.ajzxdoc.iview.TakeMediDetailView
import com.quavaren.ajzxdoc.javabean.TakeDetailBean
import com.quavaren.ajzxdoc.ktbean.JgChildBean
import com.quavaren.ajzxdoc.presenter.TakeMediDetailPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import kotlinx.android.synthetic.main.aty_take_medi_detail.*

class TakeMediDetailAty : BaseAty<TakeMediDetailView,TakeMediDetailPresenter>(),TakeMediDetailView{
    // Stays empty; it is not read anywhere in this class.
    private var id_2 = ""
    // Marker entries named "钙剂" and "维生素D制剂", added by setDetail. dealOther only tests whether a
    // name is present, so repeated entries change nothing there.
    private val childDatas = ArrayList<JgChildBean>()
    // Starts as an empty SummaryTakeUpBean, so if the extra cannot be read it stays empty and no
    // fields are filled.
    private var detailBean = SummaryTakeUpBean()
    override fun getLayout(): Int {
        return R.layout.aty_take_medi_detail
    }

    override fun bindView(): TakeMediDetailView {
        return this
    }

    override fun initView() {
        tvTitle.text = "服药情况"
        try {
            // A missing extra fails the cast, and a null take fails the !!. Either exception is
            // caught, leaving detailBean at its default.
            detailBean = (intent.getSerializableExtra("data") as MRListBean).take!!
        }catch (e:Exception){
        }
    }

    override fun logicStart() {
        // Opened with only the record's id (from the illness file), the record is loaded by it.
        if (intent.getSerializableExtra("data") == null) {
            presenter?.getDetail(this, intent.getStringExtra("id") ?: "")
            return
        }
        setDetail(detailBean)
    }

    // The loaded record is shown as a passed one, its fields under SummaryTakeUpBean's names.
    override fun setDetail(detail: TakeDetailBean) {
        detail.data?.let {
            setDetail(SummaryTakeUpBean(beginTakeDate = it.takeDate, calcium = it.calcium?.let { c -> SummaryTakeUpBean.Calcium(c.medicineDose, c.medicineName) },
                dailyDoseTheSame = it.sameDose, doseDifferentDesc = it.takeDifferentDoseDesc, doseDesc = it.takeSameDoseDesc, id = it.takeId,
                levothyroxineSodiumTabletsName = it.levothyroxineSodiumTabletsName, takeLevothyroxineSodiumTablets = it.takeLevothyroxineSodiumTablets,
                vitaminD = it.vitaminD?.let { v -> SummaryTakeUpBean.VitaminD(v.medicineDose, v.medicineName) }))
        }
    }

    override fun saveSuccess() {
    }

    override fun deleteSuccess() {
    }

    // The three dose buttons show the label's current text, which setDetail filled, in a dialog
    // with a fixed title.
    override fun setListener() {
        dealOther()
        btTakeContent.setDelayClickListener {
            var tvContent = tvTakeContent.text.toString()

            DialogContent(this,tvContent,"服药情况").show()
        }
        btCDose.setOnClickListener {
            var tvContent = tvCDose.text.toString()

            DialogContent(this,tvContent,"钙剂服药频率").show()
        }
        btVtDose.setOnClickListener {
            var tvContent = tvVtDose.text.toString()

            DialogContent(this,tvContent,"维生素D制剂情况").show()
        }
    }

    // Shows or hides the calcium and vitamin D rows from the markers in childDatas rather than
    // from the bean. With no markers yet, both rows are hidden.
    private fun dealOther() {

        val list1=childDatas.filter { it.name =="钙剂" }
        if(list1.isNotEmpty()){
            btCName.visibility = View.VISIBLE
            btCDose.visibility = View.VISIBLE
        }else{
            btCName.visibility = View.GONE
            btCDose.visibility = View.GONE
        }
        val list=childDatas.filter { it.name =="维生素D制剂" }
        if(list.isNotEmpty()){
            btVtName.visibility = View.VISIBLE
            btVtDose.visibility = View.VISIBLE
        }else{
            btVtName.visibility = View.GONE
            btVtDose.visibility = View.GONE
        }
    }

    // Does nothing for null. Otherwise it sets every label and sets row visibility directly, so it
    // does not depend on dealOther having run.
    fun setDetail(detail: SummaryTakeUpBean?){
        if(detail!=null){
            tvLeft.text = if(detail.takeLevothyroxineSodiumTablets == true) "是" else "否"
            // The levothyroxine block is shown only when the flag is exactly true; false and null
            // both give "否" and hide it.
            if (tvLeft.text.toString() == "是"){
                loIsLeft.visibility = View.VISIBLE
            }else{
                loIsLeft.visibility = View.GONE
            }

            tvExamDay.text = detail.beginTakeDate?:""
            tvMediName.text = detail.levothyroxineSodiumTabletsName?:""
            tvIsSame.text = if(detail.dailyDoseTheSame == true) "是" else "否"
            // With the same dose every day the single description is shown as is. Otherwise the
            // per-day description is passed through appendTake, and a null description leaves the
            // label empty.
            tvTakeContent.text = if (detail.dailyDoseTheSame == true){
                detail.doseDesc
            } else{
                detail.doseDifferentDesc?.appendTake()
            }
            if(detail.calcium!=null){
                btCName.visibility = View.VISIBLE
                btCDose.visibility = View.VISIBLE

                tvCname.text = detail.calcium?.medicineName
                tvCDose.text = detail.calcium?.medicineDosage
                // Records that a calcium row exists, so a later dealOther call keeps it visible.
                childDatas.add(JgChildBean("钙剂",null,null,null,null,null,null,null))
            }else{
                btCName.visibility = View.GONE
                btCDose.visibility = View.GONE
            }
            if(detail.vitaminD!=null){
                btVtName.visibility = View.VISIBLE
                btVtDose.visibility = View.VISIBLE

                tvVtName.text = detail.vitaminD?.medicineName
                tvVtDose.text = detail.vitaminD?.medicineDosage
                childDatas.add(JgChildBean("维生素D制剂",null,null,null,null,null,null,null))
            }else{
                btVtName.visibility = View.GONE
                btVtDose.visibility = View.GONE
            }
        }
    }
}
