/*
 * Holds one record's archive fields, disease text, diagnosis, drug and image lists, state codes
 * and time strings. Every property is a nullable var defaulting to null, so an instance can be
 * built with no arguments, and any value left unset reads as null rather than zero or empty.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest

/**
 * The diagnosis list reuses SavePrescriptionRequest.DiagnosisModel, so changing that request model
 * also changes this response.
 */
data class RePrescriptionInfoResponse(
    var accountHeadImg: String? = null,
    var archiveAge: Int? = null,
    var archiveId: String? = null,
    var archiveName: String? = null,
    var archiveSex: Int? = null,
    var archiveSexDesc: String? = null,
    var diseaseDesc: String? = null,
    var diseaseDiagnosisList: ArrayList<SavePrescriptionRequest.DiagnosisModel>? = null,
    var doctorId: String? = null,
    var drugList: ArrayList<DrugInfoResponse>? = null,
    var endCause: String? = null,
    var finishTime: String? = null,
    var furtherVisitId: String? = null,
    var furtherVisitImgList: ArrayList<String>? = null,
    var restTime: Int? = null,
    var state: Int? = null,
    var teamId: String? = null,
    var createTime:String? =null

)
