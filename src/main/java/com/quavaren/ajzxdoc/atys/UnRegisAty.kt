/*
 * Runs the first step of closing an account. The phone field is prefilled from the presenter's
 * getInfo result, a code is requested by SMS, and the presenter checks phone and code before
 * moving on to UnRegisDetailAty. The send button works only when the phone has 11 characters and
 * no countdown is running. After sendSmsSuccess, a countdown driven by the shared sec counter
 * blocks the button, and onDestroy disposes that countdown.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.UnRegisView
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState
import com.quavaren.ajzxdoc.presenter.UnRegisPresenter
import com.quavaren.ajzxdoc.utils.EditTextButtonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 账号注销
 */
class UnRegisAty : BaseAty<UnRegisView, UnRegisPresenter>(), UnRegisView {
    override fun initView() {
        EditTextButtonUtil.check(arrayOf(findViewById(R.id.etPhone), findViewById(R.id.etSMS)), findViewById<TextView>(R.id.btCommit), R.drawable._009aff_22r, R.drawable.afdfff_22r)
    }

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    override fun setListener() {
        // Input is capped at 11 characters, the length at which the watcher below enables sending.
        // setInfo's setText also fires this watcher, so a prefilled 11-character number enables
        // the send button at once.
        findViewById<TextView>(R.id.etPhone).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        findViewById<TextView>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<TextView>(R.id.etPhone).text.toString().length == 11) {
                    findViewById<TextView>(R.id.btSend).setTextColor(resources.getColor(R.color.textBlue))
                    findViewById<TextView>(R.id.btSend).isClickable = true
                } else {
                    findViewById<TextView>(R.id.btSend).setTextColor(resources.getColor(R.color.text_aaa))
                    findViewById<TextView>(R.id.btSend).isClickable = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<TextView>(R.id.btCommit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.checkSms(this@UnRegisAty, findViewById<TextView>(R.id.etPhone).text.toString(), findViewById<EditText>(R.id.etSMS).text.toString())
            }
        })
        // setOnClickListener marks a view clickable, so clickability is reset to false after the
        // listener is attached; the send button gets the same treatment below.
        findViewById<TextView>(R.id.btCommit).isClickable = false

        findViewById<TextView>(R.id.btSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // sec equals 60 only while no countdown is running, so taps during a countdown
                // send nothing.
                if (sec == 60) {
                    presenter?.sendSms(this@UnRegisAty, findViewById<TextView>(R.id.etPhone).text.toString())
                }
            }
        })
        findViewById<TextView>(R.id.btSend).isClickable = false
    }


    override fun getLayout(): Int {
        return R.layout.aty_unregis
    }

    override fun bindView(): UnRegisView {
        return this
    }

    override fun checkSuccess() {
        startActivity(Intent(this, UnRegisDetailAty::class.java))
        finish()
    }

    override fun setInfo(state: UnRegsiState?) {
        findViewById<TextView>(R.id.etPhone).text = state?.mobile ?: ""
    }

    private var countdown: Disposable? = null

    /**
     * Each call subscribes anew to the cold interval and starts a fresh countdown; only the latest
     * subscription is kept for disposal.
     */
    override fun sendSmsSuccess() {
        countdown = observable.subscribe()
    }

    override fun onDestroy() {
        countdown?.dispose()
        super.onDestroy()
    }


    /**
     * Shared by the send handler and the countdown, with 60 meaning idle.
     */
    private var sec = 60
    /**
     * The range length is read from sec when the activity is constructed, giving 59 ticks, one per
     * second after a one-second delay. map decrements sec, so the label counts from 重新获取59秒 down
     * to 重新获取2秒. On the 59th tick sec reaches 1, is reset to 60, and the button is restored.
     */
    val observable: Observable<Int>  = Observable.intervalRange(0, sec.toLong() - 1, 1, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map { sec-- }.doOnNext(object : Consumer<Int> {
        override fun accept(t: Int?) {
            if (sec == 1) {
                sec = 60
                findViewById<TextView>(R.id.btSend).text = "获取验证码"
                findViewById<TextView>(R.id.btSend).setTextColor(resources.getColor(R.color.textBlue))
                findViewById<TextView>(R.id.btSend).isClickable = true
            } else {
                findViewById<TextView>(R.id.btSend).text = "重新获取${sec}秒"
                findViewById<TextView>(R.id.btSend).setTextColor(resources.getColor(R.color.text_aaa))
                findViewById<TextView>(R.id.btSend).isClickable = false
            }
        }

    })

}
