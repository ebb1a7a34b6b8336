/*
 * A shared click handler that ignores the clicked view and does nothing.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

object OperationEmptyClick : (View) -> Unit {
    override fun invoke(v: View) {
        // No action
    }
}
