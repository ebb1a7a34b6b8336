/*
 * Launch screen that asks for privacy consent through a dialog on the first run, then continues to
 * the home screen. Consent, or any later launch, runs the application's deferred initialisation
 * and schedules the move to HomeAty after two seconds. Meanwhile it checks an account state that
 * can clear the stored login data. Refusal ends the process. It also serves as the view for a
 * separately created LoginPresenter, whose response likewise leads to HomeAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.PrivacyDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.InitView
import com.quavaren.ajzxdoc.iview.LoginView
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState
import com.quavaren.ajzxdoc.presenter.InitPresenter
import com.quavaren.ajzxdoc.presenter.LoginPresenter
import com.quavaren.ajzxdoc.utils.SPUtil
import kotlinx.android.synthetic.main.aty_init.*

class InitAty : BaseAty<InitView, InitPresenter>(), InitView, LoginView, PrivacyDialog.PrivacyCallBack {
    override fun getLayout(): Int {
        return R.layout.aty_init;
    }

    private lateinit var loginPresenter: LoginPresenter;
    override fun bindView(): InitView {
        return this
    }

    override fun initView() {
    }

    override fun logicStart() {
        // Only on the first run does the user see the dialog; otherwise consent is taken as given
        // and yes runs straight away.
        if (SPUtil.isFirst) {
            val dialog: PrivacyDialog = PrivacyDialog(this, this);
            dialog.show();
        } else {
            yes();
        }
    }

    override fun setListener() {

    }

    override fun yes() {
        (application as DocApplication).lateInit();
        // The 2000 ms delay keeps the splash visible, and finish removes this screen from the back
        // stack.
        loGo.postDelayed({
            val intent = Intent(InitAty@ this, HomeAty::class.java)
            startActivity(intent);
            finish()
        }, 2000)
        Api.unRegisState()?.subscribe(object : CustomAction<UnRegsiState>(this, false) {
            override fun httpSuccess(t: UnRegsiState?) {
                // State 1 logs the user out locally by clearing the login flag and both tokens.
                if (t?.state == 1) {
                    SPUtil.saveIsLogin(false)
                    SPUtil.saveToken("")
                    SPUtil.saveRefreshToken("")
                }
            }

            override fun httpErro(code: Int, message: String, data: UnRegsiState?): Boolean {
                return false
            }
        })
    }

    override fun no() {
        // Terminates the whole process, not just this activity.
        System.exit(0);
    }

    override fun loginRespon(code: Int, data: LoginBean.Data?) {
        if (code == 200) {
            SPUtil.saveIsLogin(true);
        }
        // Home opens whether or not login succeeded; only code 200 marks the user as logged in.
        startActivity(Intent(this, HomeAty::class.java));
        finish();
    }

    override fun createPresenter(): InitPresenter? {
        // Built and bound by hand alongside the base presenter, with this activity as its
        // LoginView.
        loginPresenter = LoginPresenter();
        loginPresenter.createModule();
        loginPresenter.bindView(this);
        return super.createPresenter()
    }
}
