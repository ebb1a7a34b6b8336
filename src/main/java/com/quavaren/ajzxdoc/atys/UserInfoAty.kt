/*
 * Shows a doctor profile and opens a separate editing screen for each field. logicStart asks the
 * presenter for the profile, passing this activity. setInfo fills the rows and keeps the specialty
 * and synopsis text in fields, so those editors can open with the current text. Every editor is
 * started with the same request code, Constant.ACTIVITY_REFRESH. changeSucess shows a toast and
 * calls logicStart again, so the rows show the saved values.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.presenter.UserInfoPresenter

class UserInfoAty : BaseAty<UserInfoView, UserInfoPresenter>(), UserInfoView {
    /**
     * Holds the last specialty text from setInfo. It stays empty until the profile arrives, so
     * tapping the row before then opens the editor blank.
     */
    private var goodAt = ""
    private var intro = ""
    override fun getLayout(): Int = R.layout.aty_userinfo

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "个人信息"
    }

    override fun logicStart() {
        presenter?.getInfo(this)
    }

    override fun setListener() {
        //手机号修改
        findViewById<LinearLayout>(R.id.btPhone).setOnClickListener {
            val intent = Intent(this, ChangePhoneAty::class.java)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        //名字修改
        findViewById<LinearLayout>(R.id.btName).setOnClickListener {
            val intent = Intent(this, ChangeInfoAty::class.java)
            // The editor gets the name as it is shown now. That is whatever setInfo last wrote, or
            // the layout's initial text before the profile loads.
            intent.putExtra("name", findViewById<TextView>(R.id.tvName).text.toString())
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        //医院选择
        findViewById<LinearLayout>(R.id.btHos).setOnClickListener {
            val intent = Intent(this, ChooseAty::class.java)
            // ChooseAty takes its list kind from "type": 0 here for hospital, and 1 below for
            // teaching title.
            intent.putExtra("type", 0)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        //职称选择
        findViewById<LinearLayout>(R.id.btEdu).setOnClickListener {
            val intent = Intent(this, ChooseAty::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        //擅长
        findViewById<LinearLayout>(R.id.btGoodAt).setOnClickListener {
            val intent = Intent(this, FillAty::class.java)
            // FillAty uses "type" 0 for specialty and 1 for synopsis. "des" carries the current
            // text to edit.
            intent.putExtra("type", 0)
            intent.putExtra("des", goodAt)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }

        //简介
        findViewById<LinearLayout>(R.id.btIntro).setOnClickListener {
            val intent = Intent(this, FillAty::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("des", intro)
            startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
        }


    }

    override fun setInfo(userInfoBean: UserInfoBean) {
        findViewById<CircleImageView>(R.id.userAva).loadIOHead(userInfoBean.headImg ?: "")
        // Null values become empty strings, so the FillAty editors receive "" rather than null.
        goodAt = userInfoBean.specialty ?: ""
        intro = userInfoBean.synopsis ?: ""
        //姓名
        findViewById<TextView>(R.id.tvName).text = userInfoBean.doctorName
        //电话
        findViewById<TextView>(R.id.tvPhone).text = userInfoBean.mobile ?: ""
        //医院
        findViewById<TextView>(R.id.tvHos).text = userInfoBean.hospitalName
        //职称
        findViewById<TextView>(R.id.tvEduTitle).text = userInfoBean.teachingTitleDesc ?: ""
        //擅长
        findViewById<TextView>(R.id.tvGoodAt).text = if (userInfoBean.specialty.isNullOrEmpty()) "未填写" else "已填写"
        // These two rows show only whether text exists, and null and empty both count as not
        // filled. The full text stays in goodAt and intro.
        findViewById<TextView>(R.id.tvIntro).text = if (userInfoBean.synopsis.isNullOrEmpty()) "未填写" else "已填写"
    }

    override fun bindView(): UserInfoView = this

    override fun changeSucess() {
        Toast("修改成功")
        // Fetches the whole profile again instead of updating only the changed row.
        logicStart()
    }


}
