/*
 * Models a patient summary in which every property is nullable and defaults to null, so any subset
 * of fields can be absent. Nested data classes group the record counts, the thyroid lab entries
 * and a medicine log. MedicineTakeLog builds a fixed three-row display list from its own fields
 * each time showDatas is read.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.appendTake
import java.util.ArrayList

/**
 * 患者汇总数据
 */

data class PatientSummaryResponse(
    var age: Int? = null,
    var archiveId: String? = null,
    var archiveName: String? = null,
    var consultInfo: ConsultInfo? = null,
    var diseaseType: Int? = null,
    var diseaseTypeDesc: String? = null,
    var faceDiagnoseInfo: FaceDiagnoseInfo? = null,
    var followupInfo: FollowupInfo? = null,
    var labThyroids: ArrayList<LabThyroid>? = null,
    var medicineTakeLog: MedicineTakeLog? = null,
    var operationFlag: Boolean? = null,
    var patientHeadImg: String? = null,
    var patientId: String? = null,
    var sex: Int? = null,
    var sexDesc: String? = null
) {
    data class ConsultInfo(
        var allRecordCount: Int? = null
    )

    data class FaceDiagnoseInfo(
        var allRecordCount: Int? = null
    )

    /**
     * Unlike the two count-only classes above, this one also carries an id and a reply-type code.
     */
    data class FollowupInfo(
        var followupId: String? = null,
        var allRecordCount: Int? = null,
        var showReplyType: Int? = null
    )

    /**
     * The photos list may be null as well as empty, so callers must handle both.
     */
    data class LabThyroid(
        var examDate: String? = null,
        var id: String? = null,
        var photos: ArrayList<String>? = null
    )

    data class MedicineTakeLog(
        var beginTakeDate: String? = null,
        var calciumMedicineDosage: String? = null,
        var calciumMedicineName: String? = null,
        var createTime: String? = null,
        var dailyDoseTheSame: Boolean? = null,
        var doseDesc: String? = null,
        var doseDifferentDesc: ArrayList<String>? = null,
        var id: String? = null,
        var levothyroxineSodiumTabletsName: String? = null,
        var takeLevothyroxineSodiumTablets: Boolean? = null,
        var vitaminDMedicineDosage: String? = null,
        var vitaminDMedicineName: String? = null
    ) {
        /**
         * The getter rebuilds the list from current fields on every read and always returns
         * exactly three rows: levothyroxine, then calcium, then vitamin D. It clears and refills
         * the same backing list, so a reference kept from an earlier read changes on the next
         * read. A value assigned through the setter is discarded the next time it is read.
         */
        var showDatas = arrayListOf<ShowData>()
            get() {
                field.clear()
                // The check is written as == true because the field is Boolean?, so both null and
                // false take the placeholder branch.
                if (takeLevothyroxineSodiumTablets == true) {
                    // The dose uses doseDesc when it is not null, otherwise
                    // doseDifferentDesc?.appendTake(). It is null when both are null.
                    field.add(
                        ShowData(
                            name1 = "左甲状腺素钠片",
                            name2 = levothyroxineSodiumTabletsName,
                            dose = doseDesc ?: doseDifferentDesc?.appendTake(),
                            time = createTime
                        )
                    )
                } else {
                    // The string literal is a single backslash, used as the placeholder for the
                    // name and dose columns. The time column still shows createTime.
                    field.add(ShowData(name1 = "左甲状腺素钠片", name2 = "\\", dose = "\\", time = createTime))
                }

                // An empty name counts as absent, like null. The dosage is not checked, so a named
                // row can carry a null dose.
                if (!calciumMedicineName.isNullOrEmpty()) {
                    field.add(
                        ShowData(
                            name1 = "钙剂",
                            name2 = calciumMedicineName,
                            dose = calciumMedicineDosage,
                            time = createTime
                        )
                    )
                } else {
                    field.add(ShowData(name1 = "钙剂", name2 = "\\", dose = "\\", time = createTime))
                }

                if (!vitaminDMedicineName.isNullOrEmpty()) {
                    field.add(
                        ShowData(
                            name1 = "维生素D制剂",
                            name2 = vitaminDMedicineName,
                            dose = vitaminDMedicineDosage,
                            time = createTime
                        )
                    )
                } else {
                    field.add(ShowData(name1 = "维生素D制剂", name2 = "\\", dose = "\\", time = createTime))
                }
                return field
            }

        /**
         * In every row built above, name1 is the fixed category label and name2 is the product
         * name or the backslash placeholder.
         */
        data class ShowData(
            var name1: String? = null,
            var name2: String? = null,
            var dose: String? = null,
            var time: String? = null,
        )
    }
}
