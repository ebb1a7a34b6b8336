/*
 * Verifies a phone number by SMS code, either as a login (intent type 1) or as a quick
 * registration (any other type). The agreement line gets two tappable spans that open WebAty
 * pages. The phone field enables btSend at 11 characters, and btSend asks the presenter for a
 * code. A 200 reply starts a 59-second countdown that uses sec both as the shown number and as the
 * idle flag. btCommit calls confirmPhone, and the presenter's callbacks then return to HomeAty or
 * open LoginAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.BindPhoneView
import com.quavaren.ajzxdoc.presenter.BindPhonePresenter
import com.quavaren.ajzxdoc.utils.EditTextButtonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.aty_bind_phone.*
import java.util.concurrent.TimeUnit

class BindPhoneAty : BaseAty<BindPhoneView, BindPhonePresenter>(), BindPhoneView {
    override fun initView() {
        val views = arrayOf<View>(etPhone, etSMS, rbOk)
        EditTextButtonUtil.check(views,btCommit,R.drawable._009aff_22r,R.drawable.afdfff_22r)
        // type is read here and later picks the title, the confirmPhone code (4 or 1) and the SMS
        // code (1 or 3); a missing extra gives 0, the registration flow.
        type = intent.getIntExtra("type",0)
        tv1.text = if (type ==1) "手机号登录" else "手机号快捷注册"

    }

    private var type =0
    override fun setListener() {
        val spannableStringBuilder = SpannableStringBuilder()
        val text : CharSequence = "我已经阅读并同意《用户协议》和《隐私政策》"
        spannableStringBuilder.append(text)
        val length = text.length
        // For the fixed text the first '《' is at index 8, so the span covers 8 until 14, exactly
        // '《用户协议》' with both brackets; the fixed length 6 only fits a four-character title.
        var pos = -1
        for (i in 0 until length) {
            if (text[i] == '《') {
                pos = i
                break
            }
        }
        spannableStringBuilder.setSpan(object: ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textgreen_2)
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                val intent = Intent(this@BindPhoneAty, WebAty::class.java)
                intent.putExtra("url", UrlPaths.h5Base+"policy?id=6")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
        },pos,pos + 6,0)
        // Scanning backwards finds the last '《' at index 15, so the span covers 15 until 21, the
        // whole '《隐私政策》' up to the end of the 21-character text.
        var pos2 = -1
        for (i in text.length-1 downTo 0){
            if (text[i] == '《') {
                pos2 = i
                break
            }
        }
        spannableStringBuilder.setSpan(object: ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textgreen_2)
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {

                val intent = Intent(this@BindPhoneAty, WebAty::class.java)
                intent.putExtra("url", UrlPaths.h5Base+"policy?id=8")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)

            }
        },pos2,pos2 + 6,0)
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        rbOk.movementMethod = LinkMovementMethod.getInstance()
        rbOk.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        etPhone.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Only exactly 11 characters enables sending; any shorter or longer input greys
                // out and disables btSend again.
                if (etPhone.text.toString().length ==11){
                    btSend.setTextColor(resources.getColor(R.color.textBlue))
                    btSend.isClickable = true
                    return
                }

                btSend.setTextColor(resources.getColor(R.color.text_aaa))
                btSend.isClickable = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        btCommit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Login (type 1) sends code 4 and every other type sends 1; the phone and SMS text
                // are passed the same way in both cases.
                if (type ==1){
                    presenter?.confirmPhone(this@BindPhoneAty,etPhone.text.toString(),etSMS.text.toString(),4)
                    return
                }
                presenter?.confirmPhone(this@BindPhoneAty,etPhone.text.toString(),etSMS.text.toString(),1)
            }
        })
        // Set after setOnClickListener, because attaching a click listener makes the view
        // clickable again.
        btCommit.isClickable = false

        btSend.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // sec equals 60 only while no countdown is running, so taps during the countdown
                // do nothing.
                if (sec == 60) {
                    // Registration (type 0) asks for SMS type 1, and any other type asks for 3.
                    presenter?.sendSms(this@BindPhoneAty, etPhone.text.toString(), if (type==0) 1 else 3)
                }
            }
        })
        // This also comes after the listener, so the button stays disabled until the phone watcher
        // sees 11 characters.
        btSend.isClickable = false
    }

    override fun sendSmsResp(code: Int) {

        // Only a 200 response starts the countdown; on any other code the button stays enabled for
        // another try.
        if (code !=200) return
        // Each subscribe starts a fresh timer, and the Disposable is kept so onDestroy can stop it
        // before the views go away.
        countdown = observable.subscribe()
    }

    private var countdown: Disposable? = null

    override fun onDestroy() {
        countdown?.dispose()
        super.onDestroy()
    }

    /**
     * This must stay declared before observable, because its value 60 is read when observable is
     * built, giving 59 ticks.
     */
    private var sec = 60
    // Counts the resend button down once per second and restores it at the end
    val observable: Observable<Int> = Observable.intervalRange(0, (sec-1).toLong(),
            1, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { sec-- }
            .doOnNext {
                // Worked run: each tick's map lowers sec by one, from 60 to 59 on the first
                // second, so the 59th tick leaves sec at 1. Resetting it to 60 restores btSend and
                // reopens the sec == 60 check. observeOn keeps these view updates on the main
                // thread.
                if (sec == 1){
                    sec = 60
                    btSend.text = "获取验证码"
                    btSend.setTextColor(resources.getColor(R.color.textBlue))
                    btSend.isClickable = true
                } else {
                    btSend.text = "重新获取${sec}秒"
                    btSend.setTextColor(resources.getColor(R.color.text_aaa))
                    btSend.isClickable = false
                }
            }

    override fun bindView(): BindPhoneView = this

    override fun getLayout(): Int  = R.layout.aty_bind_phone

    override fun logicStart() {

    }

    /**
     * The code is not checked, so any confirmPhone reply pops back to HomeAty.
     */
    override fun confirmResp(code: Int) {
        ActivityStack.popUntil(HomeAty::class.java)
    }

    /**
     * For an unregistered number this runs the base handling, pops back to HomeAty and then opens
     * LoginAty on top.
     */
    override fun toRegis() {
        super.toRegis()

        Toast("你手机还未注册 请使用微信登录注册")
        ActivityStack.popUntil(HomeAty::class.java)
        startActivity(Intent(this,LoginAty::class.java))
    }

}
