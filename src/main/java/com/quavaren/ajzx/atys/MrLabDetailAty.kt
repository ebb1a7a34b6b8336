/*
 * Shows one lab-test record from a medical record, with the test kind taken from the integer
 * intent extra "type" (default 10) and the record from the serializable MRListBean extra "data".
 * initView loads a template row list from MedicalRecordConstant for that kind, keeps the matching
 * sub-bean and sets up the row list and a four-column photo grid. setData, reached through
 * logicStart, writes each row's unit and reading from that bean, adds its photos and gives any
 * still-blank unit the row's first unit option. Both steps share datas, photos, type and the
 * per-kind beans, so initView must run before setData.
 */
package com.quavaren.ajzx.atys

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBoneBBean
import com.quavaren.ajzx.ktbean.modelEntity.MrEleBean
import com.quavaren.ajzx.ktbean.modelEntity.MrFatBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgBean
import com.quavaren.ajzx.ktbean.modelEntity.MrOtherBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSugarBean
import com.quavaren.ajzx.ktbean.modelEntity.MrTumerTagBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpChildAdp
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.customview.FullLinearLayout
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.JgChildBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import kotlinx.android.synthetic.main.mr_sh_detail.*

class MrLabDetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {
    // Rows shown by childAdp; later code finds each row by its code, so the template loaded in
    // initView decides which codes exist.
    private val datas = ArrayList<JgChildBean>()//检查项
    // Test kind. 8, 9, 10, 12, 13, 17 and 27 have branches in both initView and setData; any other
    // value leaves the list empty and the title unchanged.
    private var type = 10
    // Assigned at the start of initView; touching it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var childAdp: FollowUpChildAdp
    private val photos = ArrayList<PhotoAdpBean>()
    // Assigned at the end of initView, after the type branches have run.
    private lateinit var adp: NewPhotoFileAdp //图片

    //数据
    private var jgData: MrJgBean = MrJgBean()
    private var tumerTagBean: MrTumerTagBean = MrTumerTagBean()
    private var eleBean: MrEleBean = MrEleBean()
    private var boneBBean: MrBoneBBean = MrBoneBBean()
    private var fatBean: MrFatBean = MrFatBean()
    private var sugarBean: MrSugarBean = MrSugarBean()
    private var otherBean: MrOtherBean = MrOtherBean()


    // Builds the row list for the chosen kind and loads its bean from the intent; values are shown
    // later by setData.
    override fun initView() {
        childAdp = FollowUpChildAdp(datas, 1)
        childList.layoutManager = FullLinearLayout(this, LinearLayoutManager.VERTICAL, false)
        childList.adapter = childAdp
        // A missing extra falls back to 10, the electrolyte branch.
        type = intent.getIntExtra("type", 10)
        when (type) {
            8 -> {//甲功检查
                tvTitle.text = "甲功检查"
                try {
                    // A missing "data" extra, another class, or a null jg all throw inside this
                    // try and are swallowed, so jgData keeps its empty default and the rows show
                    // no readings.
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).jg!!
                    this.jgData = values
                    // Logs the loaded bean serialized to JSON.
                    logs(toJsonStr(jgData), "okgo")
                } catch (e: Exception) {
                }

                // Each lookup takes the first row with that code; if the template lacks the code,
                // [0] throws IndexOutOfBoundsException and initView stops there. setData sets
                // these same units again together with the readings.
                datas.addAll(MedicalRecordConstant.getJg())
                datas.filter { it.code == "TSH" }[0].contentS = jgData.tsh?.unit
                datas.filter { it.code == "FT3" }[0].contentS = jgData.ft3?.unit
                datas.filter { it.code == "FT4" }[0].contentS = jgData.ft4?.unit
                datas.filter { it.code == "Tg" }[0].contentS = jgData.tg?.unit
                datas.filter { it.code == "Tg-Ab" }[0].contentS = jgData.tgAb?.unit
                datas.filter { it.code == "TT3" }[0].contentS = jgData.t3?.unit
                datas.filter { it.code == "TT4" }[0].contentS = jgData.t4?.unit
                datas.filter { it.code == "Tpo-Ab" }[0].contentS = jgData.tpoAb?.unit
                datas.filter { it.code == "TM-Ab" }[0].contentS = jgData.tmAb?.unit
                datas.filter { it.code == "Rt3" }[0].contentS = jgData.rt3?.unit
                datas.filter { it.code == "TRAb" }[0].contentS = jgData.trAb?.unit
                datas.filter { it.code == "PTH" }[0].contentS = jgData.pth?.unit

            }
            9 -> {//肿瘤标志物
                tvTitle.text = "肿瘤标志物"
                try {
                    // Here a null sub-bean is skipped explicitly, so the default instance stays in
                    // place.
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).tumerTagBean
                    if (values != null) this.tumerTagBean = values
                } catch (e: Exception) {
                }
                datas.addAll(MedicalRecordConstant.getTumerTag())
                datas.filter { it.code == "CEA" }[0].contentS = tumerTagBean.cea?.unit
                datas.filter { it.code == "AFP" }[0].contentS = tumerTagBean.afp?.unit
                datas.filter { it.code == "CT" }[0].contentS = tumerTagBean.ct?.unit
            }
            10 -> {//电解质
                tvTitle.text = "电解质"
                try {
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).ele
                    if (values != null) this.eleBean = values
                } catch (e: Exception) {
                }
                // No units are preset for this kind; setData fills CA, MG, P and K, which must all
                // be codes in this template.
                datas.addAll(MedicalRecordConstant.getEle())
            }
            12 -> {//血脂
                tvTitle.text = "血脂"
                try {
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).fat
                    if (values != null) this.fatBean = values
                } catch (e: Exception) {
                }
                datas.addAll(MedicalRecordConstant.getFat())
                // Only TG and TC get a preset unit; HDL and LDL get theirs in setData.
                datas.filter { it.code == "TG" }[0].contentS = fatBean.tg?.unit
                datas.filter { it.code == "TC" }[0].contentS = fatBean.tc?.unit
            }

            13 -> {//血糖
                tvTitle.text = "血糖"
                try {
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).sugarBean
                    if (values != null) this.sugarBean = values
                } catch (e: Exception) {
                }
                // setData looks up FBG, after and bloodProtain, so this template must contain all
                // three codes.
                datas.addAll(MedicalRecordConstant.getSugar())
            }
            17 -> {//骨代谢
                tvTitle.text = "骨代谢"
                try {
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).boneB
                    if (values != null) this.boneBBean = values
                } catch (e: Exception) {
                }
                datas.addAll(MedicalRecordConstant.getBone())
            }

            27 -> {//其他
                tvTitle.text = "其他指标"
                // For this kind the row list is hidden and the loOther section is shown; setData
                // fills only the exam date, the name field and the photos.
                loOther.visibility = View.VISIBLE
                childList.visibility = View.GONE
                try {
                    val values = (intent.getSerializableExtra("data")!! as MRListBean).other
                    if (values != null) this.otherBean = values
                } catch (e: Exception) {
                }
                // setData reads none of these rows by code for this kind, but its final unit-fill
                // loop still walks them.
                datas.addAll(MedicalRecordConstant.getBone())

            }
        }
        adp = NewPhotoFileAdp(photos, true)
        // Four photos per grid row.
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = adp
    }

    // Relies on initView having filled datas and created both adapters.
    override fun logicStart() {
        setData()
    }

    // For the current type, copies unit and reading from the kept bean into the rows found by
    // code, appends photos, then defaults blank units and refreshes the list.
    private fun setData() {
        when (type) {
            8 -> {//甲功检查
                // jgData is declared non-null, so this block always runs, on the default instance
                // when the intent had no data.
                this.jgData?.let {
                    tvExamDay.text = it.examDate
                    // Unit goes to contentS and the reading to subName; a missing item gives empty
                    // strings, so the final loop later swaps the empty unit for the row's first
                    // unit option.
                    datas.filter { it.code == "TSH" }[0].contentS = it.tsh?.unit ?: ""
                    datas.filter { it.code == "TSH" }[0].subName = it.tsh?.values ?: ""

                    datas.filter { it.code == "FT3" }[0].contentS = it.ft3?.unit ?: ""
                    datas.filter { it.code == "FT3" }[0].subName = it.ft3?.values ?: ""

                    datas.filter { it.code == "FT4" }[0].contentS = it.ft4?.unit ?: ""
                    datas.filter { it.code == "FT4" }[0].subName= it.ft4?.values ?: ""

                    datas.filter { it.code == "Tg" }[0].contentS = it.tg?.unit ?: ""
                    datas.filter { it.code == "Tg" }[0].subName = it.tg?.values ?: ""

                    datas.filter { it.code == "Tg-Ab" }[0].contentS = it.tgAb?.unit ?: ""
                    datas.filter { it.code == "Tg-Ab" }[0].subName = it.tgAb?.values ?: ""

                    datas.filter { it.code == "TT3" }[0].contentS = it.t3?.unit ?: ""
                    datas.filter { it.code == "TT3" }[0].subName = it.t3?.values ?: ""

                    datas.filter { it.code == "TT4" }[0].contentS = it.t4?.unit ?: ""
                    datas.filter { it.code == "TT4" }[0].subName = it.t4?.values ?: ""

                    datas.filter { it.code == "Tpo-Ab" }[0].contentS = it.tpoAb?.unit ?: ""
                    datas.filter { it.code == "Tpo-Ab" }[0].subName = it.tpoAb?.values ?: ""

                    datas.filter { it.code == "TM-Ab" }[0].contentS = it.tmAb?.unit ?: ""
                    datas.filter { it.code == "TM-Ab" }[0].subName = it.tmAb?.values ?: ""

                    datas.filter { it.code == "Rt3" }[0].contentS = it.rt3?.unit ?: ""
                    datas.filter { it.code == "Rt3" }[0].subName = it.rt3?.values ?: ""

                    datas.filter { it.code == "TRAb" }[0].contentS = it.trAb?.unit ?: ""
                    datas.filter { it.code == "TRAb" }[0].subName = it.trAb?.values ?: ""

                    datas.filter { it.code == "PTH" }[0].contentS = it.pth?.unit ?: ""
                    datas.filter { it.code == "PTH" }[0].subName = it.pth?.values ?: ""

                    // Optional second and third PTH readings become extra rows appended after the
                    // template rows, built from that item's unit and values with the PTH unit
                    // choices.
                    it.pth1?.let {
                        datas.add(
                            JgChildBean("②甲状旁腺激素(PTH)", it.unit, 1, it.values, "PTH1", null, false, MedicalRecordConstant.getPthUnits())
                        )
                    }
                    it.pth2?.let {
                        datas.add(
                            JgChildBean("③甲状旁腺激素(PTH)", it.unit, 1, it.values, "PTH2", null, false, MedicalRecordConstant.getPthUnits())
                        )
                    }

                    // The row list is notified here and again at the end of setData, after the
                    // unit fill.
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        // Each photo goes in at index 0, which reverses the converted order and
                        // puts the photos ahead of earlier entries: converted [a, b, c] ends up as
                        // [c, b, a]. A null result from toPhotos adds nothing.
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            9 -> {//肿瘤标志物
                tumerTagBean?.let {
                    // Same pattern as the thyroid branch: date, then unit and reading per code,
                    // then photos.
                    tvExamDay.text = it.examDate
                    datas.filter { it.code == "CEA" }[0].contentS = it.cea?.unit ?: ""
                    datas.filter { it.code == "CEA" }[0].subName = it.cea?.values ?: ""

                    datas.filter { it.code == "AFP" }[0].contentS = it.afp?.unit ?: ""
                    datas.filter { it.code == "AFP" }[0].subName = it.afp?.values ?: ""

                    datas.filter { it.code == "CT" }[0].contentS = it.ct?.unit ?: ""
                    datas.filter { it.code == "CT" }[0].subName = it.ct?.values ?: ""
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            10 -> {//电解质
                eleBean?.let {
                    tvExamDay.text = it.examDate

                    // The electrolyte template must contain CA, MG, P and K, or [0] throws.
                    datas.filter { it.code == "CA" }[0].contentS = it.ca?.unit ?: ""
                    datas.filter { it.code == "CA" }[0].subName = it.ca?.values ?: ""

                    datas.filter { it.code == "MG" }[0].contentS = it.mg?.unit ?: ""
                    datas.filter { it.code == "MG" }[0].subName = it.mg?.values ?: ""

                    datas.filter { it.code == "P" }[0].contentS = it.p?.unit ?: ""
                    datas.filter { it.code == "P" }[0].subName = it.p?.values ?: ""

                    datas.filter { it.code == "K" }[0].contentS = it.k?.unit ?: ""
                    datas.filter { it.code == "K" }[0].subName = it.k?.values ?: ""
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            13 -> {//血糖
                sugarBean?.let {
                    tvExamDay.text = it.examDate

                    datas.filter { it.code == "FBG" }[0].contentS = it.fbg?.unit ?: ""
                    datas.filter { it.code == "FBG" }[0].subName = it.fbg?.values ?: ""

                    // The row code "after" holds the twoHourPostprandial reading.
                    datas.filter { it.code == "after" }[0].contentS = it.twoHourPostprandial?.unit ?: ""
                    datas.filter { it.code == "after" }[0].subName = it.twoHourPostprandial?.values ?: ""

                    datas.filter { it.code == "bloodProtain" }[0].contentS = it.hemoglobin?.unit ?: ""//糖化血蛋白
                    datas.filter { it.code == "bloodProtain" }[0].subName = it.hemoglobin?.values ?: ""//糖化血蛋白
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            12 -> {//血脂
                fatBean?.let {
                    tvExamDay.text = it.examDate

                    datas.filter { it.code == "TG" }[0].contentS = it.tg?.unit ?: ""
                    datas.filter { it.code == "TG" }[0].subName = it.tg?.values ?: ""

                    datas.filter { it.code == "TC" }[0].contentS = it.tc?.unit ?: ""
                    datas.filter { it.code == "TC" }[0].subName = it.tc?.values ?: ""

                    // HDL and LDL get both unit and reading only here; initView preset just TG and
                    // TC.
                    datas.filter { it.code == "HDL" }[0].contentS = it.hdl?.unit ?: ""
                    datas.filter { it.code == "HDL" }[0].subName = it.hdl?.values ?: ""

                    datas.filter { it.code == "LDL" }[0].contentS = it.ldl?.unit ?: ""
                    datas.filter { it.code == "LDL" }[0].subName = it.ldl?.values ?: ""
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            17 -> {//骨代谢
                boneBBean?.let {
                    tvExamDay.text = it.examDate

                    datas.filter { it.code == "ctx" }[0].contentS = it.ctx?.unit ?: ""
                    datas.filter { it.code == "ctx" }[0].subName = it.ctx?.values ?: ""

                    datas.filter { it.code == "pinp" }[0].contentS = it.pinp?.unit ?: ""
                    datas.filter { it.code == "pinp" }[0].subName = it.pinp?.values ?: ""

                    // The row code is "25" while the bean field is d25.
                    datas.filter { it.code == "25" }[0].contentS = it.d25?.unit ?: ""
                    datas.filter { it.code == "25" }[0].subName = it.d25?.values ?: ""
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
            27 -> {//其他
                otherBean?.let {
                    tvExamDay.text = it.examDate
                    // This kind shows no row readings; only the date, optionName and photos are
                    // filled.
                    etName.setText(it.optionName)
                    childAdp.notifyDataSetChanged()
                    //照片
                    it.photos?.let {
                        MedicalRecordConstant.toPhotos(it)?.forEach {
                            this.photos.add(0, it)
                        }
                    }
                    adp.notifyDataSetChanged()
                }
            }
        }

        // Runs for every kind. A row whose unit is null or empty takes the first entry of its
        // units list: with units [x, y] and contentS "", contentS becomes x. If units is null, the
        // safe call gives null and contentS becomes null; if units is empty, get(0) throws and the
        // catch leaves contentS as it was.
        datas.forEach {
            if (it.contentS.isNullOrEmpty()) {
                try {
                    it.contentS = it.units?.get(0)
                } catch (e: Exception) {
                }
            }
        }

        // One more refresh so the list shows the units set by the loop above.
        childAdp.notifyDataSetChanged()
    }

    // Nothing is wired here; this class adds no handlers to the views.
    override fun setListener() {}
    // Returns the activity itself as the NothingView used by the BaseAty presenter binding.
    override fun bindView(): NothingView {
        return this
    }

    // The layout whose views (tvTitle, childList, photoList, loOther, tvExamDay, etName) are
    // reached through the synthetic import.
    override fun getLayout(): Int {
        return R.layout.mr_sh_detail
    }
}
