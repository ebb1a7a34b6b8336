/*
 * saveSucess is abstract, while setInfo has an empty default body, so overriding it is optional.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean

interface OnlineSettingView : BaseView {
    fun saveSucess()
    fun setInfo(onlineSettingsBean: OnlineSettingsBean){}
}
