/*
 * Three abstract callbacks: the QR response and the user info may arrive null, while the unread
 * count is a plain Int.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.QrCodeResponse
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean

interface MineFragmentView : BaseView {
    fun setQr(qrCodeResponse: QrCodeResponse?)
    fun setUserInfo(info: UserInfoBean?)
    fun setUnRead(num:Int)
}
