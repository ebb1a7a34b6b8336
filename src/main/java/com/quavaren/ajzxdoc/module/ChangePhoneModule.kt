package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.ChangePhoneView

/**
 * Declares no members of its own; BaseModule supplies everything, typed to ChangePhoneView.
 */
class ChangePhoneModule : BaseModule<ChangePhoneView>() {
}
