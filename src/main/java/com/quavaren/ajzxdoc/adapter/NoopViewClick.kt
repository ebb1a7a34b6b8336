package com.quavaren.ajzxdoc.adapter

import android.view.View

/**
 * A click handler that ignores the clicked view and does nothing.
 */
internal object NoopViewClick : (View) -> Unit {

    override fun invoke(it: View) {

    }
}
