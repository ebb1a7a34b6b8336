package com.quavaren.ajzxdoc.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseFragment
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.AboutUsAty
import com.quavaren.ajzxdoc.atys.BillAty
import com.quavaren.ajzxdoc.atys.ContributionAty
import com.quavaren.ajzxdoc.atys.LoginAty
import com.quavaren.ajzxdoc.atys.MyPrescriptionAty
import com.quavaren.ajzxdoc.atys.NotificationAty
import com.quavaren.ajzxdoc.atys.SettingsAty
import com.quavaren.ajzxdoc.atys.UserInfoAty
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.QrDialog
import com.quavaren.ajzxdoc.iview.MineFragmentView
import com.quavaren.ajzxdoc.ktbean.response.QrCodeResponse
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.presenter.MinePresenter
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import rx.android.schedulers.AndroidSchedulers

class MineFragment : BaseFragment<MineFragmentView, MinePresenter>(),
    MineFragmentView {
    override fun setQr(urlResponse: QrCodeResponse?) {
        if (urlResponse == null) {
            rootView.findViewById<LinearLayout>(R.id.btQr).visibility = View.GONE
        } else {
            rootView.findViewById<LinearLayout>(R.id.btQr).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.btQr).setOnClickListener {
                QrDialog(context!!, urlResponse?.qrCodePath ?: "").show()
            }
        }
    }

    override fun initView() {
    }

    override fun logicStart() {
        presenter?.apply {
            getInfo(context!!)
        }
    }

    override fun setListener() {
        rootView.findViewById<LinearLayout>(R.id.btPrescription).setOnClickListener {
            startActivity(Intent(context, MyPrescriptionAty::class.java))
        }
        rootView.findViewById<RelativeLayout>(R.id.loLogin).setOnClickListener {
            startActivity(Intent(context, LoginAty::class.java))
        }
        rootView.findViewById<LinearLayout>(R.id.btPhone).setOnClickListener {
            if (!RxpermissionUtil.checkPer(
                    Manifest.permission.CALL_PHONE
                )) {
                val getPer: CommonDialog? = CommenDialogBuidler(context!!)
                    .setTitle("为了拨打电话，我们将申请对应权限")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            RxpermissionUtil.requestPer(
                                Manifest.permission.CALL_PHONE
                            )
                                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe { aBoolean ->
                                    if (aBoolean) {
                                        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:${"4000000000"}"))
                                        startActivity(intent)
                                    }
                                }
                        }
                    }).get()
                getPer?.showit()
            } else {
                val uri = Uri.parse("tel:${"4000000000"}")
                val intent = Intent(Intent.ACTION_CALL, uri)
                startActivity(intent)
            }
        }
        rootView.findViewById<LinearLayout>(R.id.btHis).setOnClickListener {
            startActivity(Intent(context, ContributionAty::class.java))
        }
        rootView.findViewById<RelativeLayout>(R.id.btNotify).setOnClickListener {
            startActivity(Intent(context, NotificationAty::class.java))
        }
        rootView.findViewById<LinearLayout>(R.id.btSettings).setOnClickListener {
            startActivity(Intent(context, SettingsAty::class.java))
        }
        rootView.findViewById<LinearLayout>(R.id.btAbout).setOnClickListener {
            startActivity(Intent(context, AboutUsAty::class.java))
        }
        // Consumes clicks so they don't fall through to views below
        rootView.findViewById<RelativeLayout>(R.id.loF).setOnClickListener {

        }
    }

    override fun getContentId(): Int {
        return R.layout.fgm_mine
    }

    override fun setUserInfo(userInfoBean: UserInfoBean?) {
        if (userInfoBean == null) {
            rootView.findViewById<RelativeLayout>(R.id.loUserInfo).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.loLogin).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.userName).text = "登录/注册"
            rootView.findViewById<com.quavaren.ajzxdoc.customview.CircleImageView>(R.id.userAva).setImageResource(
                R.mipmap.man)
            rootView.findViewById<com.quavaren.ajzxdoc.customview.CircleImageView>(R.id.userAva).setOnClickListener {
                startActivity(Intent(context, LoginAty::class.java))
            }
        }
        userInfoBean?.apply {
            when (state) {
                0 -> {
                    rootView.findViewById<RelativeLayout>(R.id.loUserInfo).visibility = View.VISIBLE
                    rootView.findViewById<RelativeLayout>(R.id.loLogin).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.userName).text = doctorName ?: ""
                }
                1 -> {
                    rootView.findViewById<RelativeLayout>(R.id.loUserInfo).visibility = View.VISIBLE
                    rootView.findViewById<RelativeLayout>(R.id.loLogin).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.userName).text = doctorName ?: ""
                    rootView.findViewById<TextView>(R.id.docTitle).text = doctorTitleDesc
                    rootView.findViewById<TextView>(R.id.docHos).text = hospitalName ?: ""
                    rootView.findViewById<CircleImageView>(R.id.userAva)
                        .loadIOHead(headImg ?: "")
                    if (haveWaitConfirm == true) {
                        rootView.findViewById<LinearLayout>(R.id.loHasNew).visibility =
                            View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.loHasNew).setOnClickListener {
                            val intent = Intent(context, BillAty::class.java)
                            intent.putExtra("dcid", doctorExchangeId)
                            startActivity(intent)
                        }
                    } else {
                        rootView.findViewById<LinearLayout>(R.id.loHasNew).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.loHasNew).setOnClickListener {

                        }
                    }
                    rootView.findViewById<com.quavaren.ajzxdoc.customview.CircleImageView>(R.id.userAva)
                        .setOnClickListener {
                            startActivity(Intent(context, UserInfoAty::class.java))
                        }
                    rootView.findViewById<RelativeLayout>(R.id.loUserInfo).setOnClickListener {
                        startActivity(Intent(context, UserInfoAty::class.java))
                    }
                }
                2 -> {
                    rootView.findViewById<RelativeLayout>(R.id.loUserInfo).visibility = View.VISIBLE
                    rootView.findViewById<RelativeLayout>(R.id.loLogin).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.userName).text = doctorName
                }
            }
        }
    }

    override fun setUnRead(unReadCount: Int) {
        if (unReadCount > 0) {
            rootView.findViewById<TextView>(R.id.notifyNum).text = unReadCount.toString()
            rootView.findViewById<TextView>(R.id.notifyNum).visibility = View.VISIBLE
        } else {
            rootView.findViewById<TextView>(R.id.notifyNum).visibility = View.INVISIBLE
        }
    }

    override fun bindView(): MineFragmentView {
        return this
    }
}
