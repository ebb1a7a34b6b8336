/*
 * Holds vital-sign readings as nullable strings, each defaulting to null when absent.
 */
package com.quavaren.ajzx.ktbean.responseEntity

data class MrBasicBloodBean(
    //血氧
    var bloodOxygenSaturation:String?=null,
    //舒张压
    var bloodPressureDiastole:String?=null,
    //收缩压
    var bloodPressureShrink:String?=null,
    //心率
    var heartRate:String?=null
)
