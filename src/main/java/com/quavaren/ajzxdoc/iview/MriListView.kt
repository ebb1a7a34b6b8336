package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

/**
 * Adds nothing to BaseView, so implementers need no extra methods.
 */
interface MriListView : BaseView {
}
