/*
 * Carries one genetic-detection exam record in mutable nullable properties, and every property has
 * a default, so it can be built with no arguments.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

/**
 * Only photo defaults to an empty list; every other property defaults to null.
 */
data class SummaryGeneUpBean(
        var alkMutation: String? = null,//	ALK融合异常检出
        var brafMutation: String? = null,//	BRAF突变异常检出
        var examDate: String? = null,//	检查时间
        var geneticDetectionExamId: String? = null,//	检查ID
        var ntrkMutation: String? = null,//	NTRK融合异常检出
        var photo: ArrayList<String>? = arrayListOf(),//	照片URL
        var ptenMutation: String? = null,//	PTEN突变异常检出
        var rasMutation: String? = null,//	RAS突变异常检出
        var retMutation: String? = null,//	RET融合异常检出
        var tertMutation: String? = null,//	TERT突变异常检出
        var tp53Mutation: String? = null,//	TP53突变异常检出
        var createTime: String? = null,
)
