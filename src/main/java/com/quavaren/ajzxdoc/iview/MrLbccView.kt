/*
 * Two abstract callbacks without arguments that report a delete or a save.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface MrLbccView : BaseView {
    fun deleteSuccess()
    fun saveSuccess()
}
