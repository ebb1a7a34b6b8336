package com.quavaren.ajzxdoc.ktbean

import java.io.Serializable

// 检验检查子项

class JgChildBean(
    var name: String,
    var contentS: String?,
    var type: Int? = null,
    var subName: String? = null,
    var code: String? = null,
    var jgType: Int? = null,

    var isMust: Boolean? = false,
    var units: ArrayList<String>? = arrayListOf()
) : Serializable {
    /**
     * The form MedicalRecordConstant's templates use: the label, its unit (shown in contentS),
     * the row type, the item code (name), the flag and the selectable units.
     */
    constructor(title: String, unit: String?, type: Int?, name: String?, isRight: Boolean?, listUnit: ArrayList<String>?) :
            this(title, unit, type, null, name, null, isRight, listUnit)
}
