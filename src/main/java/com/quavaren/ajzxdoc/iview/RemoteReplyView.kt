/*
 * Declares one no-argument callback, replySucess, that each implementer must provide.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface RemoteReplyView : BaseView {
    fun replySucess()
}
