/*
 * Declares no members of its own beyond those of BaseView.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface MrBasicEditView : BaseView {
}
