/*
 * Holds one patient's profile fields in a data class where every property is nullable and defaults
 * to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

/**
 * Equality, hashCode, toString and copy use all twelve properties, and each var can be reassigned
 * after construction.
 */
data class FollowPatientInfoBean(
    var patientAge: Int? = null,
    var birthday: String? = null,
    var diseaseType: Int? = null,
    var patientDiseaseTypeDesc: String? = null,
    var patientHeadImg: String? = null,
    var hospitalId: String? = null,
    var hospitalName: String? = null,
    var mobile: String? = null,
    var patientId: String? = null,
    var patientName: String? = null,
    var patientSex: Int? = null,
    var weight: String? = null
)
