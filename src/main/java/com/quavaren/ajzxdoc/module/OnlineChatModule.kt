/*
 * Drives the chat screen of a consultation by calling the Api, with each request subscribed
 * through a CustomAction whose httpSuccess hands the result to the attached OnlineChatView. An
 * integer type picks the endpoints: ChatConstant.online selects the online-inquiry calls, while
 * ChatConstant.diagnosis and DiagnosisTypeEnum.RePrescription select the diagnosis and
 * re-prescription ones. Re-prescription details are reshaped into a DiagnosisChatDetailResponse,
 * so the view fills that room through the same setDiagnosisRoomInfo path as an ordinary diagnosis.
 * Every callback goes through a null-safe view, so a reply that arrives with no view attached is
 * dropped.
 */
package com.quavaren.ajzxdoc.module

import android.app.Activity
import android.content.Context
import com.quavaren.ajzxdoc.atys.ChatPhotoViewAty
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionInfoResponse

/**
 * @description The encapsulation of data that is not related to interface display,
 * including data transmission, distribution, processing, etc., call interface View
 * control interface to operate.
 */
class OnlineChatModule : BaseModule<OnlineChatView>(){

    /**
     * Sends the leave-word request; the view is told only on success, and the server's String
     * reply is not passed on.
     */
    fun leaveSuccess(c: Context, sendLeaveRequest: SendLeaveRequest){
        Api.leaveWord(sendLeaveRequest)?.subscribe(object: CustomAction<String>(c, true){
            override fun httpSuccess(t: String?) {
                view?.leaveSuccess()
            }
        })
    }

    /**
     * Picks the finish endpoint from type: ChatConstant.online is checked first, then
     * DiagnosisTypeEnum.RePrescription.type, and any other value falls to diagnosisFinish; all
     * three report through finishSucess.
     */
    fun finishOnline(c: Context, consultId: String, type: Int){
        if(type == ChatConstant.online){
            Api.onlineFinish(consultId)?.subscribe(object: CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    view?.finishSucess()
                }
            })
        }else if(type == DiagnosisTypeEnum.RePrescription.type){
            Api.finishRep(consultId)?.subscribe(object: CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    view?.finishSucess()
                }
            })
        }else{
            Api.diagnosisFinish(consultId)?.subscribe(object: CustomAction<Any>(c, true){
                override fun httpSuccess(t: Any?) {
                    view?.finishSucess()
                }
            })
        }
    }

    /**
     * Loads room details by type; a type that is neither ChatConstant.online nor
     * ChatConstant.diagnosis sends no request and leaves the view untouched.
     */
    fun getRoomData(c: Context, consultId: String, type: Int, isReprescription: Boolean? = false){
        if(type == ChatConstant.online){//在线问诊
            Api.onlineDetailInfo(consultId)?.subscribe(object: CustomAction<OnlineDetailInfoBean>(c){
                override fun httpSuccess(t: OnlineDetailInfoBean?) {
                    view?.setRoomInfo(t)
                }

                // On a failed load the screen is closed when the Context is an Activity, and the
                // default error handling still runs through super.
                override fun httpErro(
                    code: Int,
                    message: String,
                    data: OnlineDetailInfoBean?
                ): Boolean {
                    (c as? Activity)?.finish()
                    return super.httpErro(code, message, data)
                }
            })
        }else if(type == ChatConstant.diagnosis){//诊断
            // isReprescription is nullable; only true routes to getRePrescriptionInfo, while false
            // or null loads the ordinary diagnosis detail.
            if(isReprescription == true){//复诊
                getRePrescriptionInfo(c, consultId)
            }else{
                Api.diagnosisChatDetail(consultId)?.subscribe(object: CustomAction<DiagnosisChatDetailResponse>(c, true){
                    override fun httpSuccess(t: DiagnosisChatDetailResponse?) {
                        view?.setDiagnosisRoomInfo(t)
                    }

                    override fun httpErro(
                        code: Int,
                        message: String,
                        data: DiagnosisChatDetailResponse?
                    ): Boolean {
                        (c as? Activity)?.finish()
                        return super.httpErro(code, message, data)
                    }
                })
            }

        }
    }

    /**
     * msgId is handed to the Api as given, null included, and the reply goes to setHistoryMessage
     * unchanged.
     */
    fun getHistoryMessage(c: Context, consultId: String, msgId: String?, type: Int){
        Api.onlineMessageHistory(type, consultId, msgId)?.subscribe(object: CustomAction<OnlineMessageHistoryBean>(c){
            override fun httpSuccess(t: OnlineMessageHistoryBean?) {
                view?.setHistoryMessage(t)
            }
        })
    }

    /**
     * Loads every image of the inquiry into the chat's photo viewer list, replacing what it held.
     */
    fun getAllNowImg(consultId: String){
        // Needs mContext to be set before the call, since it is force-unwrapped here.
        Api.getAllImages("online_inquiry", consultId)?.subscribe(object: CustomAction<ArrayList<String>>(mContext!!){
            override fun httpSuccess(t: ArrayList<String>?) {
                // Clearing before adding makes a repeat call replace the static list shared with
                // ChatPhotoViewAty instead of appending duplicates; a null reply leaves it empty.
                ChatPhotoViewAty.imgs.clear()
                t?.let { ChatPhotoViewAty.imgs.addAll(it) }
            }
        })
    }

    /**
     * Like getAllNowImg, relies on mContext being set; the view is notified only after the server
     * accepts the start.
     */
    fun startDiagnosis(id: String){
        Api.startDiagnosis(id)?.subscribe(object: CustomAction<Any>(mContext!!, true){
            override fun httpSuccess(t: Any?) {
                view?.startDiagnosis()
            }
        })
    }

    /**
     * isCreate chooses between fetching a token for an existing room and creating a new room; both
     * report to setNertcInfo with the same flag, so the view can tell which path answered.
     */
    fun getNertcInfo(c: Context, type: String, id: String, isCreate: Boolean){
        if(!isCreate){
            Api.getNertcToken(type, id)?.subscribe(object: CustomAction<NertcInfoResponse>(c, true){
                override fun httpSuccess(t: NertcInfoResponse?) {
                    view?.setNertcInfo(t, isCreate)
                }

            })
        }else{
            Api.createNertcRoom(type, id)?.subscribe(object: CustomAction<NertcInfoResponse>(c, true){
                override fun httpSuccess(t: NertcInfoResponse?) {
                    view?.setNertcInfo(t, isCreate)
                }
            })
        }
    }

    /**
     * Maps a re-prescription reply onto a DiagnosisChatDetailResponse so the diagnosis room can
     * show it; a null reply still yields a response, with state 3, an empty stateDesc and zero
     * remaining times.
     */
    fun getRePrescriptionInfo(c: Context, id: String){
        Api.getRePrescription(id)?.subscribe(object: CustomAction<RePrescriptionInfoResponse>(c){
            override fun httpSuccess(t: RePrescriptionInfoResponse?) {
                val response: DiagnosisChatDetailResponse = DiagnosisChatDetailResponse()
                response.furtherVisitId = t?.furtherVisitId
                response.type = DiagnosisTypeEnum.RePrescription.type
                response.drugList = t?.drugList
                response.teamId = t?.teamId
                // The single restTime feeds both the accept and end countdowns, and a null value
                // becomes 0.
                response.surplusAcceptTimeRefresh = t?.restTime?:0
                response.surplusEndTimeRefresh = t?.restTime?:0
                // Server states map to labels; 4 and 5 share the completed label, and 0, null or
                // any unlisted value gives an empty string.
                response.stateDesc = when(t?.state){
                    0 -> ""
                    -1 -> "已超时"
                    1 -> "待开方"
                    2 -> "已拒绝"
                    3 -> "进行中"
                    4 -> "已完成"
                    5 -> "已完成"
                    else -> ""
                }
                // Server states are renumbered into the diagnosis view's state codes, e.g. server
                // 3 becomes 7 and server 2 becomes 5; 0, 1, null and unlisted values all become 3.
                response.state = when(t?.state){
                    0 -> 3
                    -1 -> 6
                    1 -> 3
                    2 -> 5
                    3 -> 7
                    4 -> 8
                    5 -> 8
                    else -> 3
                }
                response.questionTime = t?.createTime
                response.finishTime = t?.finishTime
                // finishFlag is set true for every re-prescription room built here, whatever the
                // server state.
                response.finishFlag = true
                var stringBuffer = StringBuffer()
                // Each diagnosis name is followed by the separator, so names A and B give "A、B、";
                // a null or empty list gives an empty question.
                t?.diseaseDiagnosisList?.forEach {
                    stringBuffer.append("${it.diagnosisName}、")
                }
                response.question = stringBuffer.toString()
                // The joined diagnosis text is reused here alongside the drug and diagnosis lists,
                // and slots with no counterpart in the reply are passed as null.
                response.archive = DiagnosisChatDetailResponse.Archive(
                    t?.archiveAge,
                    null,
                    t?.archiveId,
                    t?.archiveName,
                    t?.archiveSex,
                    t?.archiveSexDesc,
                    t?.accountHeadImg,
                    null,
                    null,
                    null,
                    null,
                    null,
                    stringBuffer.toString(),
                    2,
                    t?.drugList,
                    t?.diseaseDiagnosisList
                )
                response.imageList = t?.furtherVisitImgList
                response.drugList = t?.drugList

                // The built response goes through the same view callback that diagnosisChatDetail
                // uses in getRoomData.
                view?.setDiagnosisRoomInfo(response)
            }
        })
    }

    /**
     * Sends the refusal cause with the id; refuseRepResponse fires only on success.
     */
    fun refuseRep(c: Context, furtherVisitId: String, refuseCause: String){
        Api.refuseRep(furtherVisitId, refuseCause)?.subscribe(object: CustomAction<Any>(c, true){
            override fun httpSuccess(t: Any?) {
                view?.refuseRepResponse()
            }
        })
    }

    /**
     * Accepts the re-prescription; takeRepResponse fires only on success.
     */
    fun takeRep(c: Context, furtherVisitId: String){
        Api.takeRep(furtherVisitId)?.subscribe(object: CustomAction<Any>(c, true){
            override fun httpSuccess(t: Any?) {
                view?.takeRepResponse()
            }
        })
    }
}
