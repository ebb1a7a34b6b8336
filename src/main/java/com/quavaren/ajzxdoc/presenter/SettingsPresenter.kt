/*
 * Ties SettingsModule to SettingsView with no requests of its own; createView returns this
 * presenter.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.SettingsView
import com.quavaren.ajzxdoc.module.SettingsModule

class SettingsPresenter : BasePresenter<SettingsModule, SettingsView>(), SettingsView {
    override fun createView() = this
}
