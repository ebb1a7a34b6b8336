/*
 * Carries a code, a message and an item list that reuses SurgeryDetailBean's nested value type.
 */
package com.quavaren.ajzxdoc.ktbean

data class LabDetailBean (
    var code: Int?,
    var data: Data?,
    var msg: Any?
){
    data class Data(
        var itemList: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>?
    )
}
