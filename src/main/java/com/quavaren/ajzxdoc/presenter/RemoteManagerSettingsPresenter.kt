/*
 * Reads and saves remote-manager settings through RemoteManagerSettingsModule; setSettingsInfo
 * relays the ManagerSettingsInfo to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteManagerSettingsView
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo
import com.quavaren.ajzxdoc.module.RemoteManagerSettingsModule

class RemoteManagerSettingsPresenter :BasePresenter<RemoteManagerSettingsModule,RemoteManagerSettingsView>(),RemoteManagerSettingsView {
    override fun setSettingsInfo(data: ManagerSettingsInfo) {
        view?.setSettingsInfo(data)
    }

    fun getInfo(c: Context){
        module.getInfo(c)
    }

    /**
     * The eight nullable values are forwarded in the same order, value1 through value8, so callers
     * must keep the position the module expects for each one.
     */
    fun saveManagerSets(
        c:Context, value1: String?, value2: String?,
        value3: String?, value4: String?,value5: String?,
        value6: String?,value7: String?,value8: String?
    ){
        module.saveManagerSets(c, value1, value2, value3, value4, value5, value6, value7, value8)
    }

    override fun createView(): RemoteManagerSettingsView {
        return this
    }
}
