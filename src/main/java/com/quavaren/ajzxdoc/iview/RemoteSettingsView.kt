/*
 * Receives one non-null RemoteSettingBean through setData, the only declared member.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.RemoteSettingBean

interface RemoteSettingsView : BaseView {
    fun setData(data: RemoteSettingBean)
}
