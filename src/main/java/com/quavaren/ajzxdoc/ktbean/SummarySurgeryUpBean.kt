/*
 * Holds one surgery summary record, where the two image lists default to empty lists and every
 * other field defaults to null text.
 */
package com.quavaren.ajzxdoc.ktbean

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java object serialization, since every field
 * is a String or an ArrayList of Strings.
 */
data class SummarySurgeryUpBean(
        var createTime: String? = null,
        var dischargeRecordImages: ArrayList<String>? = arrayListOf(),
        var encroachThyroidMembrane: String? = null,
        var id: String? = null,
        var lymphMetastasesTotal: String? = null,
        var operationDesc: String? = null,
        var pathologicalType: String? = null,
        var pathologyReportImage: ArrayList<String>? = arrayListOf(),
        var surgeonDoctor: String? = null,
        var surgeryDate: String? = null,
        var surgeryHospitalId: String? = null,
        var surgeryHospitalName: String? = null,
        var planId: String? = null

) : Serializable
