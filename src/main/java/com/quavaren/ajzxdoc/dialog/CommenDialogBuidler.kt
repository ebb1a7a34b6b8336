/*
 * Chains setters onto one CommonDialog that is created together with the builder, and get() hands
 * back that same instance for the caller to show. initNoBt builds a separate NoButtonDialog that
 * none of the other setters touch.
 */
package com.quavaren.ajzxdoc.dialog

import android.content.Context

class CommenDialogBuidler(private val c: Context) {

    /**
     * The dialog is created eagerly, so every setter writes to the same instance and repeated
     * get() calls return that one dialog.
     */
    private var commonDialog: CommonDialog? = CommonDialog(c)
    private var noBtDialog: NoButtonDialog? = null

    fun setType(type: Int): CommenDialogBuidler {
        commonDialog?.type = type
        return this
    }

    fun setCancelable(b: Boolean): CommenDialogBuidler {
        commonDialog?.setCancelable(b)
        return this
    }

    /**
     * Controls isCancel: false hides both cancel buttons and the divider dv2 when the dialog is
     * shown.
     */
    fun setDissButton(b: Boolean): CommenDialogBuidler {
        commonDialog?.isCancel = b
        return this
    }

    fun setNoText(st: String): CommenDialogBuidler {
        commonDialog?.noText = st
        return this
    }

    fun setDes(des: String): CommenDialogBuidler {
        commonDialog?.des = des
        return this
    }

    fun setIsRect(b: Boolean): CommenDialogBuidler {
        commonDialog?.isRect = b
        return this
    }

    fun setTitle(title: String): CommenDialogBuidler {
        commonDialog?.title = title
        return this
    }

    fun setYesText(str: String): CommenDialogBuidler {
        commonDialog?.yesText = str
        return this
    }

    /**
     * Only the cancel button in the non-reversed layout checks this flag. With false, that button
     * runs no() without closing the dialog.
     */
    fun setAutoDismiss(b: Boolean): CommenDialogBuidler {
        commonDialog?.autoDismiss = b
        return this
    }

    fun setCallBack(callback: CommonDialog.YesCallBack): CommenDialogBuidler {
        commonDialog?.callBack = callback
        return this
    }

    /**
     * With true, the button positions swap: btCommit shows the cancel text and btDiss shows the
     * confirm text and triggers yes().
     */
    fun setReverse(b: Boolean): CommenDialogBuidler {
        commonDialog?.isReverse = b
        return this
    }

    fun setYesColor(color: Int): CommenDialogBuidler {
        commonDialog?.yesColor = color
        return this
    }

    /**
     * 0 keeps the input box hidden. A positive value shows it with at least that many lines.
     */
    fun showInput(lines: Int): CommenDialogBuidler {
        commonDialog?.inputLines = lines
        return this
    }

    fun get(): CommonDialog? {
        return commonDialog
    }

    /**
     * Each call creates and stores a new NoButtonDialog, replacing any earlier reference.
     */
    fun initNoBt():NoButtonDialog?{
        noBtDialog = NoButtonDialog(c)
        return noBtDialog
    }
}
