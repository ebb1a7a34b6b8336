/*
 * Extends a different, non-generic BaseModule and keeps its own nullable view.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.MrJgDetailView

class MrJgDetailModule:com.example.mymvp.mvp.BaseModule {
    var view: MrJgDetailView? = null
}
