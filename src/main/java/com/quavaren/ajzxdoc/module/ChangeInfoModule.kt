/*
 * Gives ChangeInfoView a BaseModule with nothing added to it.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.ChangeInfoView

class ChangeInfoModule : BaseModule<ChangeInfoView>() {
}
