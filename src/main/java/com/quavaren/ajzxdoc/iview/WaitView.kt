/*
 * Adds no members beyond those inherited from BaseView.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface WaitView : BaseView {
}
