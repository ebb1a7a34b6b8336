package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

/**
 * Marker type only, declared without a body.
 */
interface ChangePhoneView:BaseView
