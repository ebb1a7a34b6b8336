/*
 * A shared click listener whose handler does nothing with any tap.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View

internal object DiagnosisMessageListAdpEmptyClick: View.OnClickListener {
    override fun onClick(view: View?) {}
}
