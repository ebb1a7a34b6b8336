/*
 * Lists past contribution records in a dialog. In onCreate the list passed in is handed to
 * HisBillDialogAdp and bound to a height-limited recycler view, and a close icon dismisses the
 * dialog.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.HisBillDialogAdp
import com.quavaren.ajzxdoc.customview.MaxHeightRecyclerView
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean

class HisBillDialog(
    private val  c: Context,
    private val datas:ArrayList<BillInfoBean.LastContribution>
) : Dialog(c, R.style.MyDialog) {

    /**
     * Assigned only in onCreate. Reading it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hisBillDialogAdp: HisBillDialogAdp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hisbill)
        hisBillDialogAdp = HisBillDialogAdp(datas)
        findViewById<MaxHeightRecyclerView>(R.id.listView).adapter = hisBillDialogAdp
        findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }
    }

}
