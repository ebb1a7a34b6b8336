/*
 * Uses a different base presenter and wires its module by hand, giving it this presenter as its
 * view.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.MrJgDetailView
import com.quavaren.ajzxdoc.module.MrJgDetailModule

class MrJgDetailPresenter : com.example.mymvp.mvp.BasePresenter<MrJgDetailModule, MrJgDetailView>(), MrJgDetailView {
    override fun createModule() {
        module = MrJgDetailModule()
        // This has to follow the assignment above.
        module.view = this
    }
}
