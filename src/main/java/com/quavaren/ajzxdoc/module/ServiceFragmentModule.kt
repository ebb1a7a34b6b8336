/*
 * Loads one page of a workroom list for a ServiceFragmentView. bigType picks the request, and the
 * tab index positionStatus becomes that request's status filter. Non-null results go to the
 * matching view setter. For online consultation, the tab counts are requested only after the list
 * succeeds. A bigType matching no branch sends nothing.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.enums.MultiDocState
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.enums.onlineAsk.ConsultStateEnum
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ServiceFragmentView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse

class ServiceFragmentModule : BaseModule<ServiceFragmentView>() {

    /**
     * page and rows go to every request. expertTime is used only by the face-to-face branch, and
     * archiveId only by online consultation, where it filters both the list and the counts.
     */
    fun getList(
        c: Context, positionStatus: Int, page: Int, rows: Int,
        bigType: Int, expertTime: String? = null,archiveId: String? = null
    ) {
        //在线问诊
        if (bigType == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
            // Tabs 1 to 4 map to a consult state name; tab 0 or any other index sends null.
            Api.onlinePatients(
                page, rows, when (positionStatus) {
                    1 -> ConsultStateEnum.WAITING_REPLY.name
                    2 -> ConsultStateEnum.IN_PROGRESS.name
                    3 -> ConsultStateEnum.COMPLETED.name
                    4 -> ConsultStateEnum.CANCELLED.name
                    else -> null
                },archiveId
            )?.subscribe(object : CustomAction<OnlinePatientListBean>(c, true) {
                override fun httpSuccess(t: OnlinePatientListBean?) {
                    t?.let { view?.setOnlineDatas(it) }
                    // This runs inside the list callback, so a failed list load also skips the
                    // count refresh; a null count bean is still passed to setOnlineTabNum.
                    Api.getOnlineTabNum(ServeTabAty.onlinePatientName,archiveId)
                        ?.subscribe(object : CustomAction<ConsultTabNum>(c) {
                            override fun httpSuccess(t: ConsultTabNum?) {
                                view?.setOnlineTabNum(t)
                            }
                        })
                }
            })
        } else if (bigType == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
            //专家面对面
            val status = when (positionStatus) {
                // Here tab 0 is a real filter. Tab 0 and any unknown index give status 1, tab 1
                // gives 3 and tab 2 gives -1; for example, positionStatus 5 requests status 1.
                0 -> 1
                1 -> 3
                2 -> -1
                else -> 1
            }
            Api.expertFaceList(status, page, rows,expertTime)
                ?.subscribe(object : CustomAction<ExpertFaceListBean>(c, true) {
                    override fun httpSuccess(t: ExpertFaceListBean?) {
                        t?.let { view?.setExpertFaces(it) }
                    }
                })
        } else if (bigType == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
            //随访管理
            Api.followPatients(
                page, rows, when (positionStatus) {
                    // Tab 4 maps to "1" and tabs 1 and 2 to "2" and "3"; tab 0, tab 3 and others
                    // send null.
                    1 -> "2"
                    2 -> "3"
                    4 -> "1"
                    else -> null
                }
            )?.subscribe(object : CustomAction<FollowPatientListBean>(c, true) {
                override fun httpSuccess(t: FollowPatientListBean?) {
                    // Only the page's content list reaches the view, and only when both the bean
                    // and its content are non-null.
                    t?.let { bean ->
                        bean.content?.let { it -> view?.setFollowDatas(it) }
                    }
                }
            })
        } else if (bigType == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code) {
            //肺结节AI
            Api.aiListResponse(
                rows,
                page,
                when (positionStatus) {
                    // This call takes rows before page, the reverse of the other requests; tabs
                    // other than 1 and 2 send a null state.
                    1 -> AiState.WAITING_EXPLAIN.name // 待解读
                    2 -> AiState.INTERPRETED.name     // 已解读
                    else -> null
                }
            )?.subscribe(object : CustomAction<AiListResponse>(c, true) {
                override fun httpSuccess(t: AiListResponse?) {
                    t?.let { response ->
                        view?.setAiData(response)
                    }
                }
            })
        } else if (bigType == WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code) {
            //AI多学科
            Api.muitlDocList(page,rows,when(positionStatus){
                // Tabs 1 and 2 send UN_CONSULT and CONSULT; any other tab sends null.
                1-> MultiDocState.UN_CONSULT.name //未交流
                2-> MultiDocState.CONSULT.name    //已交流
                else->null }
            )?.subscribe(object : CustomAction<MultiDocListResponse>(c, true) {
                override fun httpSuccess(t: MultiDocListResponse?) {
                    t?.let { response ->
                        view?.setMultiDocDatas(response)
                    }
                }
            })
        }
    }
}
