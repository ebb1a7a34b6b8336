/*
 * Defines the four diagnosis types, keyed by the codes 1201 to 1204.
 */
package com.quavaren.ajzxdoc.enums.diagnosis

/**
 * 问诊类型
 */
enum class DiagnosisTypeEnum(val type: Int, val des: String) {

    image(1201, "图文问诊"),
    voice(1202, "语音问诊"),
    video(1203, "视频问诊"),
    RePrescription(1204, "复诊续方");


}
