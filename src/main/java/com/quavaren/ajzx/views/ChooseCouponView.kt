/*
 * Declares a view interface that adds no members beyond BaseView.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface ChooseCouponView: BaseView
