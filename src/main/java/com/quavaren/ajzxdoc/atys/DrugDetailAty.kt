/*
 * Shows one prescription drug passed in the intent and lets the user edit its administration
 * route, single dose, frequency and total amount. initView fills the views from the "drug" extra,
 * and logicStart asks the presenter for the route and frequency option lists, which come back
 * through setSelects. Save checks the four fields, writes them into the same drug object and posts
 * a SaveDrugEvent with false; delete posts it with true. Both actions then pop the activity stack
 * back to AddPrescriptionAty.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.DecimalDigitsInputFilter
import com.quavaren.ajzxdoc.enums.diagnosis.DrugWayEnum
import com.quavaren.ajzxdoc.iview.DrugView
import com.quavaren.ajzxdoc.javabean.SaveDrugEvent
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.DrugPresenter
import com.quavaren.ajzxdoc.utils.SelectUtils
import kotlinx.android.synthetic.main.aty_drug_detail.*
import org.greenrobot.eventbus.EventBus

//药品 的详情
class DrugDetailAty:BaseAty<DrugView,DrugPresenter>(),DrugView {

    /**
     * Set from the intent in initView and changed in place on save before it is posted.
     */
    private lateinit var drug:DrugInfoResponse

    /**
     * Read from the intent and only decides whether the delete button is shown.
     */
    private var isDelete:Boolean=false

    //给药方式
    val ways=ArrayList<DrugUnitChooseResponse>()

    /**
     * Frequency options; setSelects fills it for every type other than the route type.
     */
    val frequencys=ArrayList<DrugUnitChooseResponse>()


    override fun getLayout(): Int {
        return R.layout.aty_drug_detail
    }

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The cast throws if the "drug" extra is missing or is not a DrugInfoResponse.
        drug=intent.getSerializableExtra("drug") as DrugInfoResponse
        tvTitle.text="药品信息"
        singleUnit.text=drug.drugDosageUnit
        allUnit.text=drug.drugNumberUnit
        isDelete=intent.getBooleanExtra("isDelete",false)
        itemIcon.loadPic(drug.drugPackImageUrl)
        itemName.text="${drug.drugName}${drug.drugSpecifications}"
        itemDose.text=drug.drugManufacturer.toString()
        btWay.text=drug.drugUsage ?: ""
        etDose.setText(drug.drugDosage ?: "")
        btFrequenncy.text=drug.drugFrequency ?: ""
        etNUm.setText(drug.drugNumber ?: "")
        if(isDelete){
            btDelete.visibility= View.VISIBLE
        }else{
            btDelete.visibility=View.GONE
        }
    }

    override fun logicStart() {
        // Both requests share one callback, setSelects, which tells the results apart by the type
        // string.
        presenter?.getSelects(DrugWayEnum.take_medicine_frequency.name)
        presenter?.getSelects(DrugWayEnum.take_medicine_way.name)
    }




    override fun setListener() {
        etDose.setFilters(arrayOf(DecimalDigitsInputFilter(3,9999.0,0.0)))
        etNUm.setFilters(arrayOf(DecimalDigitsInputFilter(0,999.0,0.0)))
        btSave.setOnClickListener {
            if(btWay.text==null||btWay.text.isBlank()){
                Toast("请选择给药方式")
                return@setOnClickListener
            }
            if(etDose.text==null||etDose.text.isBlank()){
                Toast("请输入单量")
                return@setOnClickListener
            }
            if(btFrequenncy.text==null||btFrequenncy.text.isBlank()){
                Toast("请选择频次")
                return@setOnClickListener
            }
            if(etNUm.text==null||etNUm.text.isBlank()){
                Toast("请输入总量")
                return@setOnClickListener
            }
            // The drug is changed only after all four checks above pass, so a failed check leaves
            // it as it was.
            drug.drugFrequency=btFrequenncy.text.toString()
            drug.drugUsage=btWay.text.toString()
            drug.drugDosage=etDose.text.toString()
            drug.drugNumber=etNUm.text.toString()
            // For example, route "口服", frequency "3", dose "2" and unit "片" give "口服，每日3次，每次2片".
            drug.usageDosageDesc="${drug.drugUsage}，每日${drug.drugFrequency}次，每次${drug.drugDosage}"+drug.drugDosageUnit
            // The false flag marks a save; the delete button posts the same event with true.
            EventBus.getDefault().post(SaveDrugEvent(drug,false))
            ActivityStack.popUntil(AddPrescriptionAty::class.java)
        }

        btWay.setOnClickListener {
            var sts:ArrayList<String> =ArrayList()
            ways.forEach {
                // Labels show name plus abbreviation, but only the name is written back, looked up
                // by the picked position in ways.
                sts.add(it.name+(it.abbreviation ?: ""))
            }
            SelectUtils.showSelectPicker(this,btWay,sts,{
                btWay.text=ways[it].name
            })
        }


        btFrequenncy.setOnClickListener {
            var sts:ArrayList<String> =ArrayList()
            frequencys.forEach {
                sts.add(it.name+(it.abbreviation ?: ""))
            }
            SelectUtils.showSelectPicker(this,btFrequenncy,sts,{
                btFrequenncy.text=frequencys[it].name
            })
        }


        btDelete.setOnClickListener {
            EventBus.getDefault().post(SaveDrugEvent(drug,true))
            ActivityStack.popUntil(AddPrescriptionAty::class.java)
        }
    }

    override fun bindView(): DrugView {
        return this
    }

    /**
     * Each call clears and replaces the whole list, so a repeated response does not add
     * duplicates.
     */
    override fun setSelects(selects: ArrayList<DrugUnitChooseResponse>, type: String) {

        if(type==DrugWayEnum.take_medicine_way.name){
            ways.clear()
            ways.addAll(selects)
        }else{
            frequencys.clear()
            frequencys.addAll(selects)
        }
    }
}
