/*
 * Hosts one free-text editor used for five jobs chosen by the integer "type" extra: two profile
 * fields, feedback, and adding or editing a stock phrase. initView sets the title, hint, button
 * label and length limit from type, and logicStart fills in the "des" extra and raises the
 * keyboard. setListener keeps a live character counter and sends the text on submit. Types 0–2 go
 * through a second presenter, UserInfoPresenter, which must exist before a submit, and come back
 * through changeSucess. Types 3 and 4 call Api directly and finish on success.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.FillView
import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.javabean.AddRegualrEvent
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.presenter.FillPresenter
import com.quavaren.ajzxdoc.presenter.UserInfoPresenter
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import org.greenrobot.eventbus.EventBus

class FillAty : BaseAty<FillView, FillPresenter>(), FillView, UserInfoView {


    /**
     * Built and bound in createPresenter, so any submit for types 0–2 relies on createPresenter
     * having run first.
     */
    private lateinit var userInfoPresenter: UserInfoPresenter
    override fun setInfo(userInfoBean: UserInfoBean) {
        // Passes the call on to UserInfoView's default implementation.
        super<UserInfoView>.setInfo(userInfoBean)
    }

    /*
    * 0 修改专业擅长
    * 1 简介
    * 2 反馈意见
    * 3 添加常用语
    * 4 编辑常用语
     */
    var type = 0


    override fun bindView(): FillView = this

    override fun getLayout(): Int {
        return R.layout.aty_fill
    }

    override fun initView() {


        // An intent without the extra opens in type 0.
        type = intent.getIntExtra("type", 0)

        val title = findViewById<TextView>(R.id.tvTitle)

        title.text = when (type) {
            0 -> {
                val editText = findViewById<EditText>(R.id.etContent)
                editText.hint = "专业擅长，讲述在您专业领域擅长的方面。"
                "专业擅长"
            }
            1 -> {
                val editText = findViewById<EditText>(R.id.etContent)
                editText.hint = "介绍一下你自己。"
                "简介"

            }
            2 -> {
                val editText = findViewById<EditText>(R.id.etContent)
                editText.hint = "填写您的反馈内容。"
                val btRight = findViewById<TextView>(R.id.btRight)
                btRight.text = "提交"
                "意见反馈"

            }
            3 -> {
                val editText = findViewById<EditText>(R.id.etContent)
                editText.hint = "请输入需要添加的常用语文字…"
                val btRight = findViewById<TextView>(R.id.btRight)
                btRight.text = "保存"
                "添加常用语"

            }
            4 -> {
                val editText = findViewById<EditText>(R.id.etContent)
                editText.hint = "请输入需要添加的常用语文字…"
                val btRight = findViewById<TextView>(R.id.btRight)
                btRight.text = "保存"
                "编辑常用语"
            }

            else -> ""
        }


        // Stock phrases (3 and 4) are capped at 100 characters and all other types at 500; the
        // counter in setListener must use the same numbers.
        if (type == 3 || type == 4) {
            val editText = findViewById<EditText>(R.id.etContent)
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        } else {
            val editText = findViewById<EditText>(R.id.etContent)
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }
    }

    override fun logicStart() {
        val editText = findViewById<EditText>(R.id.etContent)
        // Pre-fills the text being edited; a missing "des" extra leaves the field empty.
        editText.setText(intent.getStringExtra("des") ?: "")
        val etContent = findViewById<EditText>(R.id.etContent)
        etContent.requestFocus()

        // Shows the keyboard 200 ms later, posted through the field's message queue rather than
        // run right away.
        etContent.postDelayed({
            KeyboardUtil.showK(this)
        }, 200)
    }

    override fun setListener() {
        val editText = findViewById<EditText>(R.id.etContent)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Builds e.g. "12<font color="#009aff">/100</font>" for 12 characters in type 3,
                // so only "/100" is drawn blue; with a null Editable the count prints as "null".
                val changeNum = "${s?.length}<font color=\"#009aff\">" +
                        "/${if (type == 3 || type == 4) 100 else 500}" +
                        "</font>"
                val tvNum = findViewById<TextView>(R.id.tvNum)
                tvNum.text = Html.fromHtml(changeNum)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        val btRight = findViewById<TextView>(R.id.btRight)
        btRight.setOnClickListener {
            val etContent = findViewById<EditText>(R.id.etContent)
            // A blank field blocks every type; spaces alone still count as content.
            if (etContent.text.isNullOrEmpty()) {
                Toast("不能为空")
                return@setOnClickListener
            }
            when (type) {
                0 -> {
                    // Type 0 puts the text in the fifth argument after the context.
                    userInfoPresenter.changeInfo(
                        this, null, null, null, null,
                        findViewById<EditText>(R.id.etContent).text.toString(), null, null
                    )
                }
                1 -> {
                    // Type 1 puts the text in the sixth argument after the context; the slot
                    // position is the only difference from type 0.
                    userInfoPresenter.changeInfo(
                        this, null, null, null, null, null,
                        findViewById<EditText>(R.id.etContent).text.toString(), null
                    )
                }
                2 -> {
                    userInfoPresenter.report(this, findViewById<EditText>(R.id.etContent).text.toString())
                }
                3 -> {
                    // insertRegular may return null, and then no request is sent and nothing
                    // happens.
                    Api.insertRegular(findViewById<EditText>(R.id.etContent).text.toString())
                        ?.subscribe(object : CustomAction<Boolean>(this, true) {
                            override fun httpSuccess(t: Boolean?) {
                                // Reads the field again on success and posts that text, so edits
                                // made while the request was running are what listeners receive.
                                EventBus.getDefault().post(AddRegualrEvent(findViewById<EditText>(R.id.etContent).text.toString()))
                                // Ends without setResult, unlike the changeSucess path.
                                finish()
                            }
                        })
                }

                4 -> {
                    // Type 4 sends the "id" extra as the phrase to update.
                    Api.editRegular(intent.getStringExtra("id"), findViewById<EditText>(R.id.etContent).text.toString())
                        ?.subscribe(object : CustomAction<Boolean>(this, true) {
                            override fun httpSuccess(t: Boolean?) {
                                EventBus.getDefault().post(AddRegualrEvent(findViewById<EditText>(R.id.etContent).text.toString()))
                                finish()
                            }
                        })
                }
            }
        }
    }

    /**
     * Reached after a presenter-driven submit succeeds; it is the only path here that returns
     * RESULT_OK.
     */
    override fun changeSucess() {
        Toast("提交成功")
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun createPresenter(): FillPresenter? {
        // Sets up the extra presenter for profile changes and feedback before handing back the
        // base presenter.
        userInfoPresenter = UserInfoPresenter()
        userInfoPresenter.createModule()
        userInfoPresenter.bindView(this)
        return super.createPresenter()
    }
}
