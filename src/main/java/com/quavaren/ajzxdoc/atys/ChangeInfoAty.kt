/*
 * Edits the user's name. The field starts with the "name" extra, and a clear button shows only
 * while the field has text. Saving sends the new name through a second presenter,
 * UserInfoPresenter, which is built next to the screen's own. On success the screen returns
 * RESULT_OK and closes.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.iview.ChangeInfoView
import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.presenter.ChangeInfoPresenter
import com.quavaren.ajzxdoc.presenter.UserInfoPresenter
import kotlinx.android.synthetic.main.aty_change_info.*

class ChangeInfoAty : BaseAty<ChangeInfoView, ChangeInfoPresenter>(), ChangeInfoView, UserInfoView {
    override fun initView() {
        tvTitle.text = "个人信息"
        etContent.setText(intent.getStringExtra("name")?:"")
    }

    override fun setListener() {
        etContent.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    btClear.visibility = View.GONE
                }else{
                    btClear.visibility = View.VISIBLE

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        btRight.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A blank name is rejected with a toast before any request is made.
                if (etContent.text.isNullOrEmpty()) {
                    Toast("姓名不能为空")
                    return
                }

                // Only the name argument is filled and every other field is passed as null.
                userInfoPresenter.changeInfo(this@ChangeInfoAty,null,etContent.text.toString(),null,null,null,null,null)
            }
        })

        btClear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                etContent.setText("")
            }

        })
    }

    override fun changeSucess() {
        Toast("修改成功")
        // RESULT_OK tells the screen that opened this one that the name changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    // This is assigned only in createPresenter, so that must have run before the save button is
    // tapped.
    private lateinit var userInfoPresenter : UserInfoPresenter

    override fun setInfo(userInfoBean: UserInfoBean) {
        // This only forwards to the UserInfoView default, and the fetched info is not shown here.
        super<UserInfoView>.setInfo(userInfoBean)

    }

    override fun createPresenter(): ChangeInfoPresenter? {
        userInfoPresenter = UserInfoPresenter()
        // The extra presenter is prepared by hand, with createModule and then bindView(this), so
        // that its callbacks reach this activity.
        userInfoPresenter.createModule()
        userInfoPresenter.bindView(this)
        // The screen's own ChangeInfoPresenter still comes from the base class.
        return super.createPresenter()
    }

    override fun bindView(): ChangeInfoView = this

    override fun getLayout(): Int = R.layout.aty_change_info

    override fun logicStart() {

    }

}
