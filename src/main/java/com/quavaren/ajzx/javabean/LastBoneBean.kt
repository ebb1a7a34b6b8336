/*
 * Wraps msg, code and a SummaryUpBoneBean payload, all defaulting to null.
 */
package com.quavaren.ajzx.javabean

class LastBoneBean(var msg:String?=null,var code:Int?=null,var data:SummaryUpBoneBean?=null)
