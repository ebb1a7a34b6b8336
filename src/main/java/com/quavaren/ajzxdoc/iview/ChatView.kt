/*
 * Extends BaseView with ten members, all with empty default bodies, so an implementer overrides
 * only the ones it needs and the rest do nothing when called.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean

interface ChatView:BaseView {
    fun setHisData(data: FollowChatHistoryBean){}
    fun setRoomData(roomBean: FollowBaseInfoBean?){}
    fun gotMessage(msg:RemoteMessageBean){}
    fun sendFailed(messageBean: RemoteMessageBean){}
    fun takeResp(code:Int,msg:String){}
    /**
     * msg defaults to null, so callers may pass only bo.
     */
    fun nextCanChange(bo: Boolean,msg:String?=null){}
    fun changeToFeeSuccess(){}
    fun getToFollow(){}
    fun setToFollow(toFollowBean: ToFollowBean){}
    fun reset(){}
}
