/*
 * Declares a view contract that adds no members to BaseView.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface AboutUsView: BaseView  {
}
