/*
 * A shared stateless (View) -> Unit function that ignores its view.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View

internal object DiagnosisMessageListAdpEmptyLambda: (View) -> Unit {
    override fun invoke(it: View) {
    }
}
