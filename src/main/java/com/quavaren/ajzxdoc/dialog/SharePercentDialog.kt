/*
 * Shows an editable percentage field, prefilled with num and limited by a
 * DecimalDigitsInputFilter, and passes the entered text to a callback. Callers open it through
 * showIt, which calls show() first so onCreate inflates the layout before the title and button
 * listeners are set.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.DecimalDigitsInputFilter
import kotlinx.android.synthetic.main.dialog_sharepercent.*

class SharePercentDialog(private val c:Context,private val num:String): Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sharepercent)

        etNum.filters = arrayOf(DecimalDigitsInputFilter(0,100.0,0.0))

        // The filters are set first, so the prefilled num also passes through the filter.
        etNum.setText(num)
    }

    fun showIt(type:Int, docName:String,callBack:(percent:String)->Unit) {
        this.show()
        // Type 1 gives the online consultation title prefix; any other value gives follow-up
        // management.
        if (type ==1) {
            itemTitle.text = "在线咨询-${docName}"
        } else {
            itemTitle.text = "随访管理-${docName}"
        }

        btCancel.setOnClickListener {
            this.dismiss()
        }

        btYes.setOnClickListener {
            // An empty field closes the dialog without calling the callback.
            if (etNum.text.toString().isEmpty()) {
                dismiss()
            } else {
                callBack(etNum.text.toString())
                dismiss()
            }
        }
    }
}
