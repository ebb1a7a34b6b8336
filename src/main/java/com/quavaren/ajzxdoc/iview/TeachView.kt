/*
 * Declares five callbacks, none with a default body, so each implementer provides all of them.
 * upVoiceCallBack receives the BaseBean type from the mymvp okrx package.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzxdoc.javabean.TeachOnlineInfoBean
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.ktbean.TeachHisData

interface TeachView: BaseView {
    fun setChatMessage(chatBean: TeachChatBean)
    fun upVoiceCallBack(data: BaseBean)
    fun setOldData(teachOldData: TeachHisData)
    /**
     * Unlike setOldData, this carries no data.
     */
    fun oldDataWrong()
    fun setInfo(data: TeachOnlineInfoBean)

}
