/*
 * Extends BaseView with one abstract member whose response argument may be null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisTabNumResponse

interface DiagnosisListView:BaseView {
    fun setNum(diangosiTabNumResponse: DiagnosisTabNumResponse?)
}
