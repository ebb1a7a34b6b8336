package com.quavaren.ajzxdoc.ktbean

import java.io.Serializable

/**
 * 基因检测报告上传
 */
data class SummaryGeneUpBean (
        var alk: String? = null,
        var braf: String? = null,
        var examDate: String? = null,
        var id: String? = null,
        var ntrk: String? = null,
        var photos:  ArrayList<String>? = ArrayList(),
        var pten:  String? = null,
        var ras:  String? = null,
        var ret:  String? = null,
        var createTime:  String? = null,
        var tert:  String? = null,
        var tp53:  String? = null,
        var planId:  String? = null
):Serializable
