/*
 * Holds a prescription's diagnosis stack, bound drugs, doctor's note and related ids, and builds
 * the disease description from the diagnosis list rather than storing it. The getter joins each
 * diagnosisName in stackDs, so a value assigned to diseaseDescription is kept but never read back.
 */
package com.quavaren.ajzxdoc.ktbean.modelEntity

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse

/**
 *@filename:PrescriptionSuckModel
 *医生给的结论
*/
class PrescriptionSuckModel {
    /*问诊单*/
    var diagnosisId: String? =null
    /*随访ID*/
    var followupId: String? = null
    //疾病描述：
    var diseaseDescription: String? =null
        //根据stackDs返回病人疾病描述
        get() {
            val buffer = StringBuffer()
            // Puts "、" only before names after the first, so names A, B, C give "A、B、C"; a null or
            // empty stackDs returns an empty string.
            stackDs?.forEachIndexed { index, diagnosisModel ->
                if (index ==0) {
                    buffer.append(diagnosisModel.diagnosisName)
                }else{
                    buffer.append("、"+diagnosisModel.diagnosisName)
                }
            }
            return buffer.toString()
        }
    //根据诊断已绑定的药品
    var drugs: ArrayList<DrugInfoResponse>? = null
    //医生的嘱托
    var doctorWord:String? = null
    //病例ID
    var archiveId:String? = null
    //新增的堆栈数据AND修改的堆栈数据
    var  stackDs:ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null

    constructor(
        stackDs: ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null,
        archiveId: String? = null,
        diagnosisId: String? = null,
        drugs: ArrayList<DrugInfoResponse>? = null,
        doctorWord: String? = null,
        followupId: String? = null
    ) {
        this.stackDs = stackDs
        this.archiveId = archiveId
        this.diagnosisId = diagnosisId
          this.drugs = drugs
        this.doctorWord = doctorWord
        this.followupId = followupId
    }

    /**
     * Passes null for every parameter, so all fields start null.
     */
    constructor() : this(null, null, null, null, null, null)

}
