/*
 * Hosts one screen for composing either a prescription or, in suggestion mode, a medical
 * suggestion: a diagnosis result, a drug list and a short doctor note. initView reads the launch
 * extras to choose the mode and fill the patient header, then loads drugs and diagnoses from
 * extras, the network or a saved draft. Diagnoses come back through getDs and drug changes through
 * getDrug, and both then call dealBottom and dealButton to refresh the add row and the bottom bar.
 * The companion stack holds one draft that outlives the screen; it is written by the save button
 * and read by dealStuck.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.AddPrescriptionDrugListAdp
import com.quavaren.ajzxdoc.event.SaveDiagnosisEvent
import com.quavaren.ajzxdoc.event.SendSuggEvent
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.javabean.SaveDrugEvent
import com.quavaren.ajzxdoc.ktbean.modelEntity.PrescriptionSuckModel
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.SavePrescriptionResponse
import com.quavaren.ajzxdoc.presenter.PrescriptionPresenter

import kotlinx.android.synthetic.main.aty_add_prescription.*
import kotlinx.android.synthetic.main.aty_add_prescription_item_addbottom.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//新增处方，诊断结果，判断和诊疗建议，都在这个页面中
class AddPrescriptionAty : BaseAty<PrescriptionView, PrescriptionPresenter>(), PrescriptionView {

    /**
     * Adapter built over datas, so changes made through it show in datas and in the size checks
     * below.
     */
    private lateinit var drugAdp: AddPrescriptionDrugListAdp
    private val datas: ArrayList<DrugInfoResponse> = ArrayList()
    /**
     * Footer row that opens the drug picker; logicStart changes its label, so initView must have
     * inflated it before logicStart runs.
     */
    private lateinit var addView: View
    private var diagnosisId: String? = null
    /**
     * Non-null only when the launch carries a planId; it then picks the ChatAty patient header,
     * becomes the draft's followupId and sets isFollow when sending.
     */
    private var planId: String? = null
    /**
     * Launch id, or empty when there is none; an empty value lets dealStuck restore a draft after
     * the diagnosis fetch.
     */
    private var prescriptionId: String = ""
    /**
     * Id of the drug last opened for editing, recorded when its edit button is tapped.
     */
    private var replaceId: String = ""
    /**
     * Taken from the launch only in suggestion mode, where 2 selects the ChatAty header; it is
     * sent as typeFlag.
     */
    private var type: Int = 1

    /**
     * Chosen diagnoses; getDs clears and refills this list in place, so a list shared with the
     * draft or the launch extras changes too.
     */
    private var dList: ArrayList<SavePrescriptionRequest.DiagnosisModel> =
        ArrayList()

    private var isNormal: Boolean = false
    private var isSugg: Boolean = false
    /**
     * Set only in suggestion mode, from the id extra; when non-null a successful save posts
     * SendSuggEvent instead of taking the other two paths.
     */
    private var rId: String? = null

    override fun sendSuccess() {
        super.sendSuccess()
    }

    companion object {
        /**
         * Shared by every instance and kept after finish, so a draft saved here can be restored
         * the next time the screen opens.
         */
        var stack: PrescriptionSuckModel? = null
    }

    override fun setList(response: PrescriptionListResponse?, index: Int) {
        super.setList(response, index)
    }

    override fun savePrescriptionSuccess(savePrescriptionResponse: SavePrescriptionResponse?) {
        // Three outcomes: suggestion mode posts the new id and closes, the normal flow shows a
        // toast and closes, and any other case opens SendPrescriptionAty with the id and image.
        // That last path clears the draft but leaves this screen open.
        if (savePrescriptionResponse != null) {
            if (rId != null) {
                //医学建议保存后通知并关闭
                EventBus.getDefault()
                    .post(
                        SendSuggEvent(
                            savePrescriptionResponse?.prescriptionId ?: ""
                        )
                    )
                stack = null
                finish()
            } else {
                if (isNormal) {
                    //常规业务这些个保存的处方，直接关闭界面就可以了
                    Toast("操作成功")
                    finish()
                } else {
                    val intent =
                        Intent(this, SendPrescriptionAty::class.java)
                    intent.putExtra(
                        "id",
                        savePrescriptionResponse?.prescriptionId
                    )
                    intent.putExtra(
                        "img",
                        savePrescriptionResponse?.prescriptionImg
                    )
                    intent.putExtra("isFollow", planId != null)
                    startActivity(intent)
                    stack = null
                }
            }
        }

    }

    override fun deleteSuccess() {
        Toast("操作成功")
        finish()
    }

    override fun getLayout(): Int = R.layout.aty_add_prescription

    override fun setDetail(data: PrescriptionDetailResponse?) {
        if (data != null) {
            // Appends to datas instead of replacing it, so drugs already present stay in the list.
            datas.addAll(data.drugList ?: arrayListOf())
            drugAdp.notifyDataSetChanged()
            dList = data.diseaseDiagnosisList ?: arrayListOf()
            btResult.text = data.diseaseDescription
            dealBottom()
            dealButton()
        }
    }

    override fun bindView(): PrescriptionView = this
    override fun initView() {
        EventBus.getDefault().register(this)
        prescriptionId = intent.getStringExtra("id") ?: ""
        isNormal = intent.getBooleanExtra("isNormal", false)
        isSugg = intent.getBooleanExtra("isSugg", false)
        if (isSugg) {
            btAdd.text = "生成医学建议"
            // Suggestion mode reuses the id extra as the relation id, while prescriptionId above
            // also holds the same value.
            rId = intent.getStringExtra("id")
            type = intent.getIntExtra("type", 1)
            if (type == 2) {
                itemAva.loadIOHead(ChatAty.pAva)
                patientName.text = ChatAty.patientName
                patientAge.text = "${ChatAty.patientAge}岁"
                // ChatAty and OnlineChatAty compare sex with the number 1, while the
                // OnlineDiagnosisChatAty branch below compares it with a string.
                if (ChatAty.sex == 1) {
                    patientAge.setDrawableLeft(R.mipmap.icon_man, this)
                } else {
                    patientAge.setDrawableLeft(R.mipmap.icon_women, this)
                }
            } else {
                itemAva.loadIOHead(OnlineChatAty.pheadUrl)
                patientName.text = OnlineChatAty.patientName
                patientAge.text = "${OnlineChatAty.pAgeNum}岁"
                if (OnlineChatAty.sex == 1) {
                    patientAge.setDrawableLeft(R.mipmap.icon_man, this)
                } else {
                    patientAge.setDrawableLeft(R.mipmap.icon_women, this)
                }
            }

        } else {
            if (isNormal) {
                loPatient.visibility = View.GONE
                lo2.visibility = View.GONE
                etWord.visibility = View.GONE
                // id不为null，是修改操作 or 删除操作
                btSave.text = if (intent.getStringExtra("id") == null) "暂存处方" else "删除"
                if (prescriptionId.isNotEmpty()) btSave.visibility = View.VISIBLE
            } else {
                //非常规业务
                diagnosisId = intent.getStringExtra("diagnosisId")
                planId = intent.getStringExtra("planId")
                btSave.text = "暂存处方"
                btSave.visibility = View.VISIBLE
                if (planId != null) {
                    itemAva.loadIOHead(ChatAty.pAva)
                    patientName.text = ChatAty.patientName
                    patientAge.text = "${ChatAty.patientAge}岁"
                    if (ChatAty.sex == 1) {
                        patientAge.setDrawableLeft(R.mipmap.icon_man, this)
                    } else {
                        patientAge.setDrawableLeft(R.mipmap.icon_women, this)
                    }
                } else {
                    itemAva.loadIOHead(OnlineDiagnosisChatAty.pheadUrl)
                    patientName.text = OnlineDiagnosisChatAty.patientName
                    patientAge.text = "${OnlineDiagnosisChatAty.pAgeNum}岁"
                    if (OnlineDiagnosisChatAty.sex == "男") {
                        patientAge.setDrawableLeft(R.mipmap.icon_man, this)
                    } else {
                        patientAge.setDrawableLeft(R.mipmap.icon_women, this)
                    }
                }
            }
        }

        addView = inflatLayout(R.layout.aty_add_prescription_item_addbottom, this)
        drugAdp = AddPrescriptionDrugListAdp(datas)
        drugListView.layoutManager = LinearLayoutManager(this)
        drugListView.adapter = drugAdp
        // A repeat prescription gets its drugs and diagnoses from the extras and adds no footer,
        // so no add row appears.
        if (intent.getBooleanExtra("isRp", false)) {
            //续方保存的信息带过来
            datas.addAll(intent.getSerializableExtra("drugList") as ArrayList<DrugInfoResponse>?
                ?: arrayListOf())
            drugAdp.notifyDataSetChanged()
            // A missing dList extra makes the cast throw; the catch leaves dList as the empty list
            // it started as.
            try {
                //存在的
                dList =
                    intent.getSerializableExtra("dList") as ArrayList<SavePrescriptionRequest.DiagnosisModel>
            } catch (e: Exception) {
                //不存在
            }

            val buffer = StringBuffer()
            // Joins the names with the separator, e.g. names A, B and C give "A、B、C".
            dList.forEachIndexed { index, model ->
                if (index == 0) {
                    buffer.append(model.diagnosisName)
                } else {
                    buffer.append("、${model.diagnosisName}")
                }
            }
            btResult.text = buffer.toString()
        } else {
            drugAdp.addFooterView(addView)
            // Without a diagnosisId the request is sent with an empty string.
            Api.illResultDetail(diagnosisId ?: "")
                ?.subscribe(object :
                    CustomAction<DiangosisRecordResultDetailResponse>(this) {
                    override fun httpSuccess(t: DiangosisRecordResultDetailResponse?) {
                        dList = t?.diseaseDiagnosisList ?: arrayListOf()
                        btResult.text = t?.diseaseDescription
                        // Only a new prescription restores the draft, and only once the diagnosis
                        // result has arrived, so the draft's description and diagnoses replace the
                        // fetched ones.
                        if (prescriptionId.isEmpty()) dealStuck()
                    }

                    override fun httpErro(
                        code: Int,
                        message: String,
                        data: DiangosisRecordResultDetailResponse?
                    ): Boolean {
                        return false
                    }
                })
        }
        // Runs before any asynchronous result, so the bottom bar starts hidden until a result text
        // and at least one drug exist.
        dealButton()
    }

    override fun logicStart() {
        if (!isSugg) {
            tvTitle.text = "新增处方"
            intent.getStringExtra("id")?.let {
                // The second argument is true for the normal flow, or when the launch type is 1 or
                // missing.
                presenter?.getDetail(
                    it,
                    isNormal || intent.getIntExtra("type", 1) == 1
                )
                tvTitle.text = "修改处方"
            }
        } else {
            tvTitle.text = "医学建议"
            tvv.text = "医学建议"
            tv_12.text = "适用药物"
            tv13.text = "其他建议"
            etWord.hint = "请输入其他建议"
            btSave.text = "暂存医学建议"
            btAdd.text = "生成医学建议"
            addView.tv14.text = "添加药物"
        }
    }

    /**
     * Restores the shared draft only when it belongs to this patient archive and diagnosis; with a
     * planId the follow-up id must match as well, or nothing is restored. The draft's drugs are
     * appended to whatever datas already holds.
     */
    fun dealStuck() {
        stack?.let {
            if (planId != null) {
                if (it.archiveId != OnlineDiagnosisChatAty.archiveId || it.followupId != planId) {
                    return@let
                }
            }
            if (it.archiveId == OnlineDiagnosisChatAty.archiveId && it.diagnosisId == diagnosisId) {
                btResult.text = it.diseaseDescription
                dList = it.stackDs ?: arrayListOf()
                datas.addAll(it.drugs ?: arrayListOf())
                drugAdp.notifyDataSetChanged()
                etWord.setText(it.doctorWord)
                dealBottom()
                dealButton()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setListener() {
        drugAdp.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btEdit) {
                // The drug detail screen is opened with isDelete true; its reply comes back as a
                // SaveDrugEvent handled in getDrug.
                replaceId = datas[position]?.drugId ?: ""
                val intent =
                    Intent(
                        this,
                        DrugDetailAty::class.java
                    )
                intent.putExtra(
                    "drug",
                    datas[position]
                )
                intent.putExtra("isDelete", true)
                startActivity(intent)
            }
        }
        btSave.setOnClickListener {
            if (btSave.text == "删除") {
                // 此时是删除操作
                presenter?.delete(prescriptionId)
            } else {
                // Keeps the draft in the shared stack and closes instead of calling the server;
                // the draft holds this screen's own datas and dList list objects.
                val m = PrescriptionSuckModel()
                m.archiveId = OnlineDiagnosisChatAty.archiveId
                diagnosisId?.let {
                    m.diagnosisId = it
                }
                planId?.let {
                    m.followupId = it
                }
                m.doctorWord = etWord.text.toString()
                m.drugs = datas
                m.stackDs = dList
                stack = m
                finish()
            }
        }
        btAdd.setDelayClickListener {
            // 保存
            presenter?.savePrescription(SavePrescriptionRequest().apply {
                diseaseDiagnosisList = dList
                doctorAdvice = etWord.text.toString()
                if (intent.getBooleanExtra("isRp", false)) {
                    //续方id传进去
                    furtherVisitId = diagnosisId
                } else {
                    inquiryId = diagnosisId
                }
                followupId = planId
                isNormal = this@AddPrescriptionAty.isNormal
                if (this@AddPrescriptionAty.isNormal) {
                    prescriptionId = this@AddPrescriptionAty.prescriptionId
                }
                relationId = rId
                typeFlag = type
                drugList = datas
            })
        }
        //限制编辑框最多输入50个字
        etWord.filters = arrayOf(InputFilter.LengthFilter(50))
        etWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Updates the counter after each edit, e.g. twelve typed characters show 12/50.
                tvLimit.text = "${s?.length}/50"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        btResult.setOnClickListener {
            //跳转诊断结果
            startActivityForResult(Intent(this, DiagnosisChooseResultAty::class.java), 1001)
        }
        addView.setOnClickListener {
            //添加药品
            startActivity(Intent(this, NormalDrugAty::class.java))
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, and it touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING) //诊断结果返回的数据
    fun getDs(saveDiagnosisEvent: SaveDiagnosisEvent) {
        dList.clear()
        dList.addAll(saveDiagnosisEvent.datas)
        btResult.text = saveDiagnosisEvent.diseaseDescription
        dealBottom()
        dealButton()
    }

    @Subscribe(threadMode = ThreadMode.POSTING) //加号添加进来的药品数据
    fun getDrug(saveDrugEvent: SaveDrugEvent) {
        logs("收到的药品" + toJsonStr(saveDrugEvent), "数据")
        // A delete removes the first drug with the same drugId; otherwise an existing drugId is
        // replaced at its old position and a new one is appended.
        if (saveDrugEvent.isDelete) {
            val de = datas.filter { it.drugId == saveDrugEvent.drug.drugId }[0]
            drugAdp.remove(de)
        } else {
            if (datas.filter { it.drugId == saveDrugEvent.drug.drugId }.isNotEmpty()) {
                // 这里是修改原来的
                val de = datas.filter { it.drugId == saveDrugEvent.drug.drugId }[0]
                // Example: with [A, B, C], an edited B has index 1, is removed, then re-inserted
                // at 1, giving [A, B', C].
                val i = datas.indexOf(de)
                drugAdp.remove(de)
                drugAdp.addData(i, saveDrugEvent.drug)
            } else {
                drugAdp.addData(saveDrugEvent.drug)
            }
        }
        dealBottom()
        dealButton()
    }

    private fun dealButton() {
        // The bar that holds the generate button shows only when a diagnosis description is
        // present and at least one drug is listed.
        if (btResult.text.isNotEmpty() && datas.size != 0) {
            loBottom.visibility = View.VISIBLE
        } else {
            loBottom.visibility = View.GONE
        }
    }

    private fun dealBottom() {
        // The add row is hidden while the list holds 5 or more drugs.
        if (datas.size >= 5) {
            addView.visibility = View.GONE
        } else {
            addView.visibility = View.VISIBLE
        }
    }
}
