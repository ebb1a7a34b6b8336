/*
 * Two abstract callbacks: one delivers a non-null MessageListBean, the other signals a read
 * response.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean

interface NotificationView : BaseView {
    fun setNotifys(notificationBean: MessageListBean)
    fun readResp()
}
