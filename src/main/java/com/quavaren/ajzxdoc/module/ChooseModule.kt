/*
 * Binds ChooseView to BaseModule and makes no requests of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.ChooseView

class ChooseModule : BaseModule<ChooseView>() {
}
