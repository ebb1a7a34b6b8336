/*
 * Adds no members, so it only names a subtype of BaseView.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface MrJgDetailView : BaseView {
}
