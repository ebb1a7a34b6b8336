/*
 * One abstract callback that delivers a non-null ManagerSettingsInfo.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo

interface RemoteManagerSettingsView : BaseView {
    fun setSettingsInfo(data: ManagerSettingsInfo)
}
