/*
 * Loads and saves remote settings through RemoteSettingsModule; setData relays the
 * RemoteSettingBean to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteSettingsView
import com.quavaren.ajzxdoc.ktbean.RemoteSettingBean
import com.quavaren.ajzxdoc.module.RemoteSettingsModule

class RemoteSettingsPresenter :BasePresenter<RemoteSettingsModule,RemoteSettingsView>(),RemoteSettingsView {
    override fun setData(remoteSettingBean: RemoteSettingBean) {
        view?.setData(remoteSettingBean)
    }

    fun getData(c: Context){
        module.getData(c)
    }

    /**
     * The three nullable values are forwarded by position, so their order must match the module's
     * save signature.
     */
    fun save(c:Context,value1:String?,value2:String?,value3:String?){
        module.save(c, value1, value2, value3)
    }

    override fun createView(): RemoteSettingsView {
        return this
    }
}
