/*
 * Collects a reason for refusing a follow-up and sends it with apid to Api.followAccept, passing
 * false as its first argument. Submitting needs either typed text or a checked option. On success
 * a toast is shown, the dialog closes and callBack receives the sent reason.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.setDelayClickListener

/**
 *拒绝随访
 */
class RefuseFollowDialog(private val c: Context, private val apid: String) :
    Dialog(c) {
    var callBack : ((String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_refuse_dialog)
        findViewById<TextView>(R.id.btDeny).setDelayClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btAccept).setDelayClickListener {
            //判断输入框是否空
            if(findViewById<EditText>(R.id.etReason).text.isNullOrEmpty()){
                //若输入框为空
                if(findViewById<RadioGroup>(R.id.rgReason).checkedRadioButtonId == -1){
                    //并且选项也为空 不允许提交
                    Toast("请至少选择一种拒绝原因")
                    return@setDelayClickListener
                }
            }
            // The typed text comes first, followed by a semicolon, then the phrase for rb1 or rb2
            // if one is checked. Example: the text late with rb2 checked gives late; followed by
            // the rb2 phrase, while the text alone gives late; with a trailing semicolon.
            val reason = StringBuffer()
            val etStr =  findViewById<EditText>(R.id.etReason).text
            if (etStr.isNotEmpty()) {
                reason.append(etStr.toString() + ";")
            }
            if(findViewById<RadioGroup>(R.id.rgReason).checkedRadioButtonId !=-1){
                if(findViewById<RadioButton>(R.id.rb1).isChecked){
                    reason.append("你提供的病历治疗和检查结果不齐全")
                }
                if(findViewById<RadioButton>(R.id.rb2).isChecked){
                    reason.append("本团队负责随访病人数过多")
                }
            }
            val str = reason.toString()
            Api.followAccept(false,apid,str)?.subscribe(object : CustomAction<Boolean>(c, true) {
                override fun httpSuccess(t: Boolean?) {
                    Toast("拒绝成功")
                    dismiss()
                    // Runs after dismiss with the same string that was sent to the server; nothing
                    // happens if callBack is null.
                    callBack?.invoke(str)
                }

            })
        }
    }
}
