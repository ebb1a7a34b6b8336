/*
 * Declares six data callbacks for one view. The first three have no body, so every implementer
 * must provide them. setFollowDatas, setOnlineDatas and setOnlineTabNum have empty default bodies,
 * so an implementer overrides only the ones it displays.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse

import java.util.ArrayList

interface ServiceFragmentView : BaseView {

    fun setAiData(aiListResponse: AiListResponse)

    fun setExpertFaces(expertFaceListBean: ExpertFaceListBean)

    fun setMultiDocDatas(multiDocListResponse: MultiDocListResponse)

    fun setFollowDatas(datas: ArrayList<FollowPatientListBean.Content>){}

    fun setOnlineDatas(onlinedata: OnlinePatientListBean){}

    /**
     * This is the only callback here with a nullable argument, so an override must handle null.
     */
    fun setOnlineTabNum(bean: ConsultTabNum?){}

}
