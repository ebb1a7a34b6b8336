/*
 * Login screen with two paths, each gated by a consent checkbox. The WeChat path needs WeChat
 * installed and delivers the user profile to loginCallBack. loginCallBack stores that profile in
 * SPUtil and passes it to the presenter. The presenter's answer arrives in loginRespon as a status
 * code, which either finishes with RESULT_OK or opens the bind-phone, fill-info or wait screen.
 * The phone path opens BindPhoneAty directly, and the consent label is a spannable with two
 * clickable ranges that open the agreement pages in WebAty.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import kotlinx.android.synthetic.main.aty_login.*

class LoginAty : com.quavaren.ajzxdoc.BaseAty<com.quavaren.ajzxdoc.iview.LoginView, com.quavaren.ajzxdoc.presenter.LoginPresenter>(), com.quavaren.ajzxdoc.iview.LoginView, com.quavaren.ajzx.Util.wechat.WechatUtil.LoginCallback {
    override fun initView() {
        // Registers this activity as the WeChat login callback, so loginCallBack can receive the
        // profile after WechatUtil.login runs.
        com.quavaren.ajzx.Util.wechat.WechatUtil.registeCallback(this, this)
    }

    override fun setListener() {
        btLogin.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Both buttons stop here with a toast until the consent box is checked.
                if(!rbOk.isChecked) {
                    com.quavaren.ajzxdoc.Toast("请阅读并同意《隐私政策》与《用户协议》")
                    return
                }
                if(!com.quavaren.ajzxdoc.utils.SystemUtil.isWeixinAvilible(this@LoginAty)) {
                    com.quavaren.ajzxdoc.Toast("请先安装微信")
                    return
                }
                com.quavaren.ajzx.Util.wechat.WechatUtil.login(this@LoginAty)
            }
        })
        btLogin2.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(!rbOk.isChecked) {
                    com.quavaren.ajzxdoc.Toast("请阅读并同意《隐私政策》与《用户协议》")
                    return
                }
                val intent = Intent(this@LoginAty, BindPhoneAty::class.java)
                // Only this phone-button path passes type 1. The 400 and 201 branches of
                // loginRespon open the same screen without it.
                intent.putExtra("type", 1)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
        })

        val spanableInfo = SpannableStringBuilder()
        val s = "我已经阅读并同意《用户协议》和《隐私政策》"
        spanableInfo.append(s)
        // Finds the first 《 in s. In "我已经阅读并同意《用户协议》和《隐私政策》" that is index 8, so the span covers 8
        // until 14, the six characters 《用户协议》. If s had no 《, the start would stay -1, which lies
        // outside the text.
        var index1 = -1
        for(i in s.indices) {
            if(s[i] == '《') {
                index1 = i
                break
            }
        }
        spanableInfo.setSpan(object : ClickableSpan() {
            //域点击
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginAty, WebAty::class.java)
                intent.putExtra("url", com.quavaren.ajzxdoc.http.url.UrlPaths.h5Base + "policy?id=6")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
            // Draws the link in the textgreen_2 colour with no underline instead of the default
            // link style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textgreen_2)
                ds.isUnderlineText = false
            }
        }, index1, index1 + 6, 0)
        var index2 = -1
        // Scans backwards so it finds the last 《, index 15, and the second span covers 15 until
        // 21, the end of s: 《隐私政策》.
        for(i in s.length - 1 downTo 0) {
            if(s[i] == '《') {
                index2 = i
                break
            }
        }
        spanableInfo.setSpan(object : ClickableSpan() {
            //域点击
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginAty, WebAty::class.java)
                intent.putExtra("url", com.quavaren.ajzxdoc.http.url.UrlPaths.h5Base + "policy?id=8")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.textgreen_2)
                ds.isUnderlineText = false
            }
        }, index2, index2 + 6, 0)
        rbOk.movementMethod = LinkMovementMethod.getInstance()//注意必须添加，否则域点击无效
        // SPANNABLE keeps the two ClickableSpans on the checkbox label, so taps on those ranges
        // open the pages.
        rbOk.setText(spanableInfo, TextView.BufferType.SPANNABLE)
    }

    override fun loginCallBack(wechatUserInfoBean: com.quavaren.ajzx.ktbean.WechatUserInfoBean) {
        // The WeChat profile is saved locally before the server call, so it stays stored whatever
        // loginRespon later receives.
        com.quavaren.ajzxdoc.utils.SPUtil.saveWxNick(wechatUserInfoBean.nickname)
        com.quavaren.ajzxdoc.utils.SPUtil.saveWxAva(wechatUserInfoBean.headimgurl)
        com.quavaren.ajzxdoc.utils.SPUtil.saveWxOpenId(wechatUserInfoBean.openid)
        com.quavaren.ajzxdoc.utils.SPUtil.saveWxUId(wechatUserInfoBean.unionid)
        com.quavaren.ajzxdoc.utils.SPUtil.saveWxSex(wechatUserInfoBean.sex)
        presenter?.login(this@LoginAty, wechatUserInfoBean.nickname, wechatUserInfoBean.headimgurl, wechatUserInfoBean.unionid, wechatUserInfoBean.openid, wechatUserInfoBean.sex)
    }

    // 200 finishes with RESULT_OK. 400 and 201 open BindPhoneAty. 401 and 202 show the rejection
    // toast and open FillInfoAty. 402 and 203 open WaitAty. Any other code does nothing.
    override fun loginRespon(code: Int, data: com.quavaren.ajzxdoc.ktbean.response.LoginBean.Data?) {
        when(code) {
            200 -> {
                com.quavaren.ajzxdoc.Toast("登录成功")
                // The login flag is set only for 200, 401, 202 and 203. For 400, 402 and 201 it
                // keeps its previous value.
                com.quavaren.ajzxdoc.utils.SPUtil.saveIsLogin(true)
                // The result is set before finish so the calling activity receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
            400 -> {
                val intent = Intent(this, BindPhoneAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
            401 -> {
                com.quavaren.ajzxdoc.Toast("审核被拒绝，请重新提交审核")
                com.quavaren.ajzxdoc.utils.SPUtil.saveIsLogin(true)
                val intent = Intent(this, FillInfoAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
            402 -> {
                // Unlike 203, this branch opens the wait screen without saving the login flag.
                val intent = Intent(this, WaitAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
            201 -> {
                val intent = Intent(this, BindPhoneAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
            202 -> {
                com.quavaren.ajzxdoc.Toast("审核被拒绝，请重新提交审核")
                val intent = Intent(this, FillInfoAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
                com.quavaren.ajzxdoc.utils.SPUtil.saveIsLogin(true)
            }
            203 -> {
                com.quavaren.ajzxdoc.utils.SPUtil.saveIsLogin(true)
                val intent = Intent(this, WaitAty::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, com.quavaren.ajzxdoc.Constant.ACTIVITY_FINISH)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_login
    }

    override fun bindView(): com.quavaren.ajzxdoc.iview.LoginView {
        return this
    }

    // Nothing is requested on start; login begins only from the button handlers in setListener.
    override fun logicStart() {
    }
}
