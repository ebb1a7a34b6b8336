/*
 * Carries online-setting values as a data class; all nine fields are nullable and default to null,
 * so any subset can be set.
 */
package com.quavaren.ajzxdoc.ktbean.request

/**
 * The three open flags are Booleans, while replies, numbers, times and price are held as strings.
 */
data class SaveOnlineSettingRequestBean(
    var firstReply : String?=null,
    var firstReplyType : String?=null,
    var freeNumber : String?=null,
    var freeOpenFlag : Boolean?=null,
    var freeTimes : String?=null,
    var otherHospitalOpenFlag : Boolean?=null,
    var paymentOpenFlag : Boolean?=null,
    var paymentPrice : String?=null,
    var paymentTimes : String?=null,
)
