/*
 * Builds a two-button confirm dialog whose appearance is fixed in onCreate from isRect, and whose
 * text, buttons and callbacks are applied in showit after show(). The views are looked up only
 * after show() because onCreate, which sets the layout, runs on the first show. All properties
 * must therefore be set before showit. isRect is read only in that single onCreate call. type
 * picks which button row is visible, isReverse swaps which button confirms, and des is rendered as
 * HTML.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.quavaren.ajzxdoc.R

class CommonDialog(c: Context) : Dialog(c,R.style.MyDialog) {

    var isRect = false
    var isReverse = false
    var title = ""
    var des = ""
    var yesText = "确认"
    var noText = "取消"
    var autoDismiss = true
    var callBack: YesCallBack? = null

    /**
     * 弹窗类型
     * 1 显示 unit1，其他值显示 unit2
     */
    var type = 1

    /**
     * 是否显示取消
     */
    var isCancel = true

    /**
     * no() has an empty default, so implementers only have to supply yes().
     */
    interface YesCallBack {
        fun yes()
        fun no() {}
    }

    /**
     * A confirm callback that also receives the text of the input box (see inputLines).
     */
    interface OnStrYesCallBack : YesCallBack {
        /**
         * Receives the text of etInput when the confirm button is tapped in the non-reversed
         * layout. It is called right after the plain yes().
         */
        fun yes(content: String?)
        /**
         * The plain yes() is a no-op here, so an implementer only writes yes(content). In the
         * reversed layout this empty yes() is the only call the callback receives.
         */
        override fun yes() {}
    }

    /**
     * Text color of the confirm button; null keeps the style's color.
     */
    var yesColor: Int? = null

    /**
     * Lines of the input box; 0 shows no input box.
     */
    var inputLines = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)

        // The rect style shows both dividers and gives the buttons flat white backgrounds with
        // 18sp text. The other branch hides dv1, makes dv2 transparent, and uses drawable
        // backgrounds with 14sp text.
        if (isRect) {
            findViewById<View>(R.id.dv1).visibility = View.VISIBLE
            findViewById<View>(R.id.dv2).visibility = View.VISIBLE
            findViewById<View>(R.id.dv2).setBackgroundColor(Color.parseColor("#eaeaea"))
            findViewById<TextView>(R.id.btCommit).setBackgroundColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.btCommit).textSize = 18f
            findViewById<TextView>(R.id.btDiss).textSize = 18f
            findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#009aff"))
            findViewById<TextView>(R.id.btDiss).setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            findViewById<View>(R.id.dv1).visibility = View.GONE
            findViewById<View>(R.id.dv2).setBackgroundColor(Color.parseColor("#00000000"))
            findViewById<TextView>(R.id.btCommit).textSize = 14f
            findViewById<TextView>(R.id.btDiss).textSize = 14f
            findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable._3da4ff_009aff_17r)
            findViewById<TextView>(R.id.btDiss).setBackgroundResource(R.drawable.ea_17_b)
            findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Shows the dialog with a question added on a line under its description.
     */
    fun showit(question: String) {
        // des is saved so the question affects only this showing. For example, des "Delete file?"
        // and question "Continue?" become "Delete file?<br/>Continue?", and an empty des becomes
        // just "Continue?". des is restored after the text has been put into the view.
        val base = des
        des = if (des.isEmpty()) question else "$des<br/>$question"
        showit()
        des = base
    }

    fun showit() {
        show()

        // This runs after the onCreate styling, so the reversed colours override it.
        if (isReverse) {
            findViewById<TextView>(R.id.btCommit).setTextColor(Color.parseColor("#777777"))
            findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable.ea_17_b)
            findViewById<TextView>(R.id.btDiss).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.btDiss).setBackgroundResource(R.drawable._3da4ff_009aff_17r)
        }
        // yesColor is applied last, so it wins over both style and reversal. In reversed mode
        // btCommit carries noText, so the colour goes to that button.
        yesColor?.let { findViewById<TextView>(R.id.btCommit).setTextColor(it) }
        findViewById<EditText>(R.id.etInput).visibility = if (inputLines > 0) View.VISIBLE else View.GONE
        if (inputLines > 0) findViewById<EditText>(R.id.etInput).minLines = inputLines
        // type 1 shows row unit1; any other value shows unit2.
        if (type == 1) {
            findViewById<LinearLayout>(R.id.unit1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.unit2).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.unit1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.unit2).visibility = View.VISIBLE
        }

        // Hiding the cancel buttons also hides divider dv2, so no empty separator is left behind.
        if (isCancel) {
            findViewById<TextView>(R.id.btDiss).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btDiss2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.btDiss).visibility = View.GONE
            findViewById<TextView>(R.id.btDiss2).visibility = View.GONE
            findViewById<View>(R.id.dv2).visibility = View.GONE
        }

        // In reversed mode btCommit only dismisses, and btDiss dismisses and then calls yes().
        // no() and autoDismiss are not used on this path.
        if (isReverse) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.dialogDes).visibility = if (des.isEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.dialogDes).text = Html.fromHtml(des)
            findViewById<TextView>(R.id.btCommit).text = noText
            findViewById<TextView>(R.id.btDiss).text = yesText

            findViewById<TextView>(R.id.btCommit).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.btDiss).setOnClickListener {
                dismiss()
                if (callBack != null) callBack!!.yes()
            }
        } else {

            findViewById<TextView>(R.id.btCommit).text = yesText
            findViewById<TextView>(R.id.btDiss).text = noText

            // An empty noText hides the cancel button and its divider even when isCancel is true.
            if (noText.isEmpty()) {
                findViewById<TextView>(R.id.btDiss).visibility = View.GONE
                findViewById<View>(R.id.dv2).visibility = View.GONE
            }

            // The dialog is dismissed before the callbacks run. An OnStrYesCallBack gets yes()
            // first and then yes(content) with the current input text.
            findViewById<TextView>(R.id.btCommit).setOnClickListener {
                dismiss()
                if (callBack != null) callBack!!.yes()
                (callBack as? OnStrYesCallBack)?.yes(findViewById<EditText>(R.id.etInput).text.toString())
            }

            // btCommit2 receives the same confirm label as btCommit.
            findViewById<TextView>(R.id.btCommit2).text = yesText
            findViewById<TextView>(R.id.btCommit).text = yesText

            // When autoDismiss is false, the dialog stays open and only no() is invoked.
            findViewById<TextView>(R.id.btDiss).setOnClickListener {
                if (autoDismiss) {
                    dismiss()
                }
                if (callBack != null) callBack!!.no()
            }
            findViewById<TextView>(R.id.tvTitle).text = title

            // Html.fromHtml interprets tags such as the <br/> inserted by showit(question). An
            // empty des hides the description view entirely.
            if (des.isEmpty()){
                findViewById<TextView>(R.id.dialogDes).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.dialogDes).visibility = View.VISIBLE
                val spanned = Html.fromHtml(des)
                findViewById<TextView>(R.id.dialogDes).text = spanned
            }
            if (des.isEmpty()){
                findViewById<TextView>(R.id.dialogDes).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.dialogDes).visibility = View.VISIBLE
            }
            val spanned = Html.fromHtml(des)
            findViewById<TextView>(R.id.dialogDes).text = spanned

            show()
        }
    }

}
