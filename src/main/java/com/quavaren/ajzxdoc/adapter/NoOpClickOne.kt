/*
 * A (View) -> Unit click handler whose invoke ignores the view and does nothing.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View

internal object NoOpClickOne : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
