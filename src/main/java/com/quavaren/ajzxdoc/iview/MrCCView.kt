/*
 * Two abstract, argument-free callbacks that report a finished delete or save.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface MrCCView :BaseView{
    fun deleteSuccess()
    fun saveSuccess()
}
