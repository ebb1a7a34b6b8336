package com.quavaren.ajzxdoc.ktbean.request

/**
 *  patientName 患者姓名
 *  sex 性别
 *  ageStage 年龄段
 *  diseaseType 疾病类型
 *  operationFlag 手术标志
 */
data class PatientRequestBean(
    var pageNum:Int,
    var pageSize:Int,
    var patientName:String?=null,
    var sex:ArrayList<Int>?=null,
    var ageStage:ArrayList<Int>?=null,
    var diseaseType:ArrayList<String>?=null,
    var operationFlag:ArrayList<Int>?=null,
)
