/*
 * Holds one doctor's profile as mutable, nullable fields; every field starts as null except
 * interceptSet, which starts as true.
 */
package com.quavaren.ajzxdoc.ktbean.response

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor on the
 * JVM; as a data class, equality and copy() compare or duplicate all sixteen fields.
 */
data class UserInfoBean(
    var doctorId: String ?= null,
    var doctorName: String ?= null,
    var doctorTitleDesc: String ?= null,
    var headImg: String ?= null,
    var hospitalDeptId: String ?= null,
    var hospitalDeptName: String ?= null,
    var hospitalId: String ?= null,
    var hospitalName: String ?= null,
    var mobile: String ?= null,
    var specialty: String ?= null,
    var state: Int ?= null,
    var synopsis: String ?= null,
    var teachingTitleDesc: String ?= null,
    var haveWaitConfirm: Boolean ?= null,
    var doctorExchangeId: String ?= null,
    var interceptSet: Boolean ?= true
)
