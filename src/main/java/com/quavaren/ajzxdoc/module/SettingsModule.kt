/*
 * Ties SettingsView to BaseModule and adds no requests of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.SettingsView

class SettingsModule:BaseModule<SettingsView>()
