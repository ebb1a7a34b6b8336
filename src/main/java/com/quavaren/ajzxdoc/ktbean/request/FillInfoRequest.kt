/*
 * Doctor and hospital details; fields have no defaults, so all four must be passed.
 */
package com.quavaren.ajzxdoc.ktbean.request

data class FillInfoRequest(
    var doctorId: String?,
    var hospitalId: String?,
    var doctorName: String?,
    var practiceNumber: String?

)
