/*
 * Holds one page of an inquiry list: a nullable list of Content entries together with the page
 * number they belong to.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class DiagnosisServiceListResponse(
    /** 诊中服务列表*/
    var content: ArrayList<Content>? = null,
    /** 页码*/
    var pageNum: Int? = null
) {
    /**
     * Each entry covers one inquiry with archive, patient, state and type fields, where Int codes
     * sit beside String description fields; every field is nullable and defaults to null.
     */
    data class Content(
        var archiveAge: Int? = null,
        var archiveBirthday: String? = null,
        var archiveId: String? = null,
        var archiveMobile: String? = null,
        var archiveName: String? = null,
        var archiveSex: Int? = null,
        var archiveSexDesc: String? = null,
        var createTime: String? = null,
        var inquiryId: String? = null,
        var patientHeadImg: String? = null,
        var patientId: String? = null,
        var patientName: String? = null,
        var question: String? = null,
        var state: Int? = null,
        var stateDesc: String? = null,
        var type: Int? = null,
        var typeDesc: String? = null,

        var diseaseNames:String?=null
    )
}
