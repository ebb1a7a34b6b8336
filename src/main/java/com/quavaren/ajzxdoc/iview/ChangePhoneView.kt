package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

/**
 * Results of the change-phone screen: the code was sent, the number was changed.
 */
interface ChangePhoneView:BaseView {
    fun sendSmsSuccess() {}
    fun changeSuccess() {}
}
