/*
 * Declares one no-argument callback, saveSuccess, that each implementer must provide.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface ShareSetView : BaseView {
    fun saveSuccess()
}
