/*
 * Fronts ServiceFragmentModule for a service list screen: getList sends one paged request, and
 * whichever of the six result callbacks is called is forwarded unchanged to the view. The
 * presenter implements ServiceFragmentView itself and createView returns it, so one object both
 * issues requests and receives results, which are dropped by the safe call when view is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.ServiceFragmentView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.module.ServiceFragmentModule

class ServiceFragmentPresenter :
    BasePresenter<ServiceFragmentModule, ServiceFragmentView>(),
    ServiceFragmentView {
    override fun createView() = this

    /**
     * expertTime and archiveId default to null and are passed through as given; page and rows go
     * to the module unchecked.
     */
    fun getList(c: Context, type: Int, page: Int, rows: Int, bigType: Int, expertTime: String? = null, archiveId: String? = null) {
        module.getList(c, type, page, rows, bigType, expertTime, archiveId)
    }

    override fun setFollowDatas(datas: ArrayList<FollowPatientListBean.Content>) {
        view?.setFollowDatas(datas)
    }

    override fun setExpertFaces(expertFaceListBean: ExpertFaceListBean) {
        view?.setExpertFaces(expertFaceListBean)
    }

    override fun setMultiDocDatas(data: MultiDocListResponse) {
        view?.setMultiDocDatas(data)
    }

    override fun setOnlineDatas(datas: OnlinePatientListBean) {
        view?.setOnlineDatas(datas)
    }

    override fun setOnlineTabNum(consultTabNum: ConsultTabNum?) {
        view?.setOnlineTabNum(consultTabNum)
    }

    override fun setAiData(data: AiListResponse) {
        view?.setAiData(data)
    }
}
