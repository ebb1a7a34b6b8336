/*
 * Loading dialog built from the dialog_loading layout and the MyDialog style; its cancelability is
 * read from cancleable each time it is shown.
 */
package com.quavaren.ajzxdoc.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quavaren.ajzxdoc.R
import java.lang.ref.WeakReference

class LoadingDialog : Dialog {
    var cancleable = true

    /**
     * Throws if the referenced Context has already been cleared.
     */
    constructor(weakC: WeakReference<Context>) : super(weakC.get()!!, R.style.MyDialog)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }

    override fun show() {
        setCancelable(cancleable)
        super.show()

    }

}
