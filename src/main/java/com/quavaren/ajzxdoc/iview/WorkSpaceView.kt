/*
 * Declares three required callbacks: clearSucess carries no data, setResp carries an Int code, and
 * setData carries a WorkRoomBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean

interface WorkSpaceView : BaseView {
    fun clearSucess()
    fun setResp(code: Int)
    fun setData(workRoomBean: WorkRoomBean)
}
