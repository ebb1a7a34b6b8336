/*
 * setInfo has an empty default body, while changeSucess must be implemented.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean

interface UserInfoView : BaseView {
    fun setInfo(data: UserInfoBean){}
    fun changeSucess()
}
