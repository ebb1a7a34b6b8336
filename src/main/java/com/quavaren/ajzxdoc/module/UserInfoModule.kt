/*
 * Reads and updates the doctor profile and submits reports, each through Api with a CustomAction
 * callback that informs UserInfoView. Profile changes are packed into a ChangeUserInfoRequestBean
 * whose doctorId comes from SPUtil.docId.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.ktbean.request.ChangeUserInfoRequestBean
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.utils.SPUtil

class UserInfoModule : BaseModule<UserInfoView>(){

    fun getInfo(c: Context){
        Api.userInfo()?.subscribe(object : CustomAction<UserInfoBean>(c) {
            override fun httpSuccess(t: UserInfoBean?) {
                // A null bean is dropped, so setInfo never receives null.
                if (t != null) {
                    view?.setInfo(t)
                }
            }
        })
    }

    fun changeInfo(c: Context, headImg: String?, doctorName: String?, hospitalId: String?, teachingTitle: String?, specialty: String?,synopsis: String?, remark: String?){
        val request = ChangeUserInfoRequestBean().apply {
            // When no docId is stored, an empty string is sent as doctorId.
            this.doctorId = SPUtil.docId?:""
            this.headImg = headImg?:null
            this.doctorName = doctorName?:null
            this.hospitalId = hospitalId?:null
            this.teachingTitle = teachingTitle?:null
            this.specialty = specialty?:null
            this.synopsis = synopsis?:null
        }

        // Only a null or empty remark sends the upload. With any remark text the method returns
        // without a request or a view callback. remark itself is never copied into the request.
        if (remark.isNullOrEmpty()){
            // 上传个人信息api
            Api.changeInfo(request)?.subscribe(object :CustomAction<Boolean>(c,true){
                override fun httpSuccess(t: Boolean?) {
                    view?.changeSucess()
                }
            })
        }

    }

    fun report(c: Context,  str: String){
        Api.report(str)?.subscribe(object : CustomAction<Any>(c,true){
            override fun httpSuccess(t: Any?) {
                // Reports reuse changeSucess, so the view cannot tell a report from a profile
                // change by the callback alone.
                view?.changeSucess()
            }
        })
    }


}
