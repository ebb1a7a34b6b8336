/*
 * Wraps a list of diagnosis models and derives a single description string from their diagnosis
 * names.
 */
package com.quavaren.ajzxdoc.event

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

import java.util.ArrayList

data class SaveDiagnosisEvent(var datas: ArrayList<SavePrescriptionRequest.DiagnosisModel>) {

    /**
     * The getter rebuilds the text from datas on every read and does not return the backing field
     * that the setter stores.
     */
    var diseaseDescription: String? = null
        get() {
            //取出疾病描述
            val buffer = StringBuffer()
            // Writes the first name bare and prefixes each later name with 、, so names A and B
            // give "A、B".
            datas.forEachIndexed { index, model ->
                if (index == 0) {
                    buffer.append(model.diagnosisName)
                } else {
                    buffer.append("、${model.diagnosisName}")
                }
            }
            return buffer.toString()
        }
        set(value){
            field = value
        }

}
