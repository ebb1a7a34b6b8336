/*
 * Asks the user to accept the user agreement and the privacy policy. Two clickable, blue,
 * non-underlined spans in the prompt open WebAty with a title and a policy url. Back cannot cancel
 * the dialog, so it closes only through its two buttons. Yes saves the first-launch flag as false,
 * dismisses and calls callBack.yes. No calls callBack.no and dismisses without saving anything.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.WebAty
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.utils.SPUtil

class PrivacyDialog(c: Context,private val callBack: PrivacyCallBack) : Dialog(c, R.style.MyDialog) {

    /**
     * The spans are found by searching this text for 《. Any edit must keep both titles, each
     * exactly six characters including the brackets.
     */
    val tvStr = "您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"按钮开始接受我们的服务。"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dilalog_privacy)
        setCancelable(false)
        val builder = SpannableStringBuilder()
        builder.append(tvStr)
        // "您可阅读" is 4 characters, so i is 4 and the span covers 4 to 10, which is 《用户协议》. If the
        // bracket is missing, i is -1 and setSpan throws.
        val i = tvStr.indexOf("《")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context,WebAty::class.java)
                intent.putExtra("title","用户协议")
                intent.putExtra("url",UrlPaths.h5Base+"policy?id=6")
            context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.textBlue)
                ds.isUnderlineText = false
            }
        }, i, i + 6, 0)
        // lastIndexOf finds the second title: 4 + 6 + 1 = 11, so the span covers 11 to 17, which
        // is 《隐私政策》.
        val i1 = tvStr.lastIndexOf("《")

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context,WebAty::class.java)
                intent.putExtra("title","隐私政策")
                intent.putExtra("url",UrlPaths.h5Base+"policy?id=8")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.textBlue)
                ds.isUnderlineText = false
            }
        }, i1, i1 + 6, 0)
        // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive taps.
        findViewById<TextView>(R.id.tvText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvText).setText(builder, TextView.BufferType.SPANNABLE)
        findViewById<TextView>(R.id.btYes).setOnClickListener {
            // The flag is stored before callBack.yes runs, so it is saved whatever the callback
            // then does.
            SPUtil.saveIsFirst(false)
            dismiss()
            callBack.yes()
        }
        findViewById<TextView>(R.id.btNo).setOnClickListener {
            callBack.no()
            dismiss()
        }
    }
    interface PrivacyCallBack{
        fun yes()
        fun no()
    }

}
