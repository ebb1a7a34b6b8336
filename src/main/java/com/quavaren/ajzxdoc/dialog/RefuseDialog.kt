/*
 * Lets the user refuse a consultation: one of four preset reasons must be ticked, an optional note
 * may be added, and the combined text is sent with consultId to Api.onlineRefuse. onCreate wires
 * the views, and judge keeps the commit button tappable only while a reason is ticked. On a
 * successful reply the dialog closes, shows the reason and passes it to callBack.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.MultiRadioGroup
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api

/**
 *拒绝预约
 */
class RefuseDialog(private val c: Context, private val consultId: String) :
    Dialog(c, R.style.MyDialog) {
    /**
     * Receives the sent reason through refruse after the server accepts it; if it is left null, no
     * one is told.
     */
    var callBack: OnSucess? = null
    /** Title; null keeps the layout's. */
    var titleText: String? = null

    constructor(c: Context, consultId: String, callBack: OnSucess) : this(c, consultId) {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_refuse)
        // titleText is read only here, so it must be set before the dialog is first shown to have
        // any effect.
        titleText?.let { findViewById<TextView>(R.id.tvTitle).text = it }
        findViewById<MultiRadioGroup>(R.id.rgTime).setOnCheckedChangeListener { radioGroup,radioButton ->
            judge()
        }
        findViewById<TextView>(R.id.btDiss)
            .setOnClickListener {
                dismiss()
            }

        findViewById<TextView>(R.id.btCommit)
            .setOnClickListener {
                val buffer = StringBuffer()
                val reason: String
                val rgInfo = findViewById<MultiRadioGroup>(R.id.rgTime)
                // Only one preset phrase is appended, chosen by the group's checkId. Because
                // commit cannot be tapped until a box is ticked, the buffer normally starts with a
                // phrase. Example: with cb2 ticked and the note late typed, the result is the cb2
                // phrase, a comma, then late.
                when (rgInfo.checkId) {
                    R.id.cb1 -> {
                        buffer.append("不在自己医学领域")
                    }
                    R.id.cb2 -> {
                        buffer.append("不是医学问题")
                    }
                    R.id.cb3 -> {
                        buffer.append("当前不方便回答")
                    }
                    R.id.cb4 -> {
                        buffer.append("问题无法解决")
                    }
                }
                val etReason = findViewById<EditText>(R.id.etReason)
                //拒绝原因输入框不是必填项
                if (etReason.text.toString().isNotEmpty()) {
                    buffer.append("," + etReason.text.toString())
                }
                reason = buffer.toString()

                // onlineRefuse can return null, and in that case nothing is subscribed and the
                // dialog stays open; the reply body itself is ignored.
                Api.onlineRefuse(consultId,reason)
                    ?.subscribe(object : CustomAction<Any>(c, true) {
                        //结果为空可以不用管
                        override fun httpSuccess(t: Any?) {
                            dismiss()
                            Toast(reason)
                            callBack?.refruse(reason)
                        }

                    })
            }
        // 确定 stays off until a reason is ticked.
        judge()
    }


    /**
     * Commit background and clickability follow whether any of cb1 to cb4 is checked; run when the
     * dialog opens and on each change.
     */
    fun judge() {

        // This must run after btCommit gets its click listener, because setting a listener makes
        // the view clickable again; the final judge call in onCreate relies on that order.
        if (findViewById<RadioButton>(R.id.cb1).isChecked ||
            findViewById<RadioButton>(R.id.cb2).isChecked ||
            findViewById<RadioButton>(R.id.cb3).isChecked ||
            findViewById<RadioButton>(R.id.cb4).isChecked
        ) {
            findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable._009aff_22r)
            findViewById<TextView>(R.id.btCommit).isClickable = true
        } else {
            findViewById<TextView>(R.id.btCommit).setBackgroundResource(R.drawable.afdfff_17r)
            findViewById<TextView>(R.id.btCommit).isClickable = false
        }
    }
    interface OnSucess {
        fun refruse(content: String)
        /**
         * It has an empty default body, so implementers only need to supply refruse.
         */
        fun cancelAppointment(content: String) {

        }
    }

}
