/*
 * Copies an EditText's text into the bean's docName only when the field loses focus, so typing
 * alone does not change the bean.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.EditText
import android.view.View
import com.quavaren.ajzxdoc.ktbean.FollowUpBean

internal class DocNameFocusListener(
    private val item: FollowUpBean?,
    private val etDocName: EditText?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            item?.also {
                // A null field or null text is stored as an empty string, never as null.
                val docName = etDocName?.text?.toString() ?: ""
                it.docName = docName
            }
        }
    }
}
