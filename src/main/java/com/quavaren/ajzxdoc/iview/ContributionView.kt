/*
 * Extends BaseView with one abstract member taking a non-null ContributionBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean

interface ContributionView:BaseView {
    fun setData(data:ContributionBean)
}
