/*
 * Shows a confirmation dialog before ending the current consultation, and wires its buttons to
 * OperationFinishCallBack.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler

class OperationFinishClick(val aty: OnlineDiagnosisChatAty) : (View) -> Unit {
    override fun invoke(v: View) {
        val dialog = CommenDialogBuidler(aty)
                .setTitle("确认结束本次问诊？")
                .setYesText("确认")
                .setNoText("继续问诊")
                .setReverse(true)
                .setCallBack(OperationFinishCallBack(this@OperationFinishClick)).get()
        // get() can return null; the dialog is then never shown and the click has no effect.
        dialog?.showit()
    }
}
