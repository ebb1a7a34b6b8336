/*
 * Drives the phone-change form. The number field is capped at 11 characters, and the send button
 * works only for an 11-character number while sec is 60. A send goes to the presenter's sendSms,
 * and its success subscribes the countdown observable. Until that countdown ends, sec stays below
 * 60; the text watcher, the send click and the countdown all read it. The commit button passes the
 * number and the code to changePhone, whose success closes the screen.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.iview.ChangePhoneView
import com.quavaren.ajzxdoc.presenter.ChangePhonePresenter
import com.quavaren.ajzxdoc.utils.EditTextButtonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Changes the doctor's phone number (from UserInfoAty): an SMS code is sent to the new number,
 * and on success the screen returns RESULT_OK so UserInfoAty reloads.
 */
class ChangePhoneAty : BaseAty<ChangePhoneView, ChangePhonePresenter>(), ChangePhoneView {
    override fun getLayout(): Int = R.layout.aty_change_phone

    override fun bindView(): ChangePhoneView = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "修改手机号"
        EditTextButtonUtil.check(arrayOf(findViewById(R.id.etPhone), findViewById(R.id.etSMS)), findViewById<TextView>(R.id.btCommit), R.drawable._009aff_22r, R.drawable.afdfff_22r)
    }

    override fun logicStart() {
    }

    override fun setListener() {
        val etPhone = findViewById<EditText>(R.id.etPhone)
        val btSend = findViewById<TextView>(R.id.btSend)
        val btCommit = findViewById<TextView>(R.id.btCommit)
        // LengthFilter stops input past 11 characters, so the watcher's length check can only be
        // met at exactly 11.
        etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        // Sending is allowed only with an 11-digit number.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The sec check keeps the button off while a countdown runs, even if the number is
                // edited back to 11 characters.
                val ok = etPhone.text.toString().length == 11 && sec == 60
                btSend.setTextColor(resources.getColor(if (ok) R.color.textBlue else R.color.text_aaa))
                btSend.isClickable = ok
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btSend.setOnClickListener {
            if (sec == 60) presenter?.sendSms(this, etPhone.text.toString())
        }
        // This must come after setOnClickListener, which makes the view clickable again.
        btSend.isClickable = false
        btCommit.setOnClickListener {
            presenter?.changePhone(this, etPhone.text.toString(), findViewById<EditText>(R.id.etSMS).text.toString())
        }
        btCommit.isClickable = false
    }

    private var countdown: Disposable? = null

    override fun sendSmsSuccess() {
        // Each subscription starts a fresh countdown, and the first tick comes one second later.
        countdown = observable.subscribe()
    }

    override fun onDestroy() {
        // Stops the ticks, so doOnNext no longer touches views of the destroyed screen.
        countdown?.dispose()
        super.onDestroy()
    }

    override fun changeSuccess() {
        Toast("修改成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** Seconds left before another code may be sent; 60 while no countdown runs. */
    private var sec = 60

    // Counts the send button down once per second and restores it at the end
    private val observable: Observable<Int> = Observable.intervalRange(0, sec.toLong() - 1, 1, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { sec-- }
        .doOnNext {
            val btSend = findViewById<TextView>(R.id.btSend)
            // map returns sec before decrementing it, so tick k leaves sec at 60 - k. The button
            // shows 59 down to 2 seconds, and the 59th and last tick (count sec - 1 = 59) sees 1
            // and resets sec to 60.
            if (sec == 1) {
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
}
