/*
 * Collects the app's HTTP calls to its backend in one object. Each method builds an OkGo request
 * for a path from UrlPaths and attaches query parameters, headers or a JSON body produced by
 * toJsonStr. Every method except refreshToken and the two WeChat calls decodes through a
 * CustomJsonConvert subclass into BaseResponse<T> and is adapted by ObservableBody into an RxJava
 * Observable, leaving threading to the caller except in smsCode. refreshToken runs synchronously
 * and returns the raw okhttp3 Response. The object holds no state of its own, but many methods
 * read static fields of MedicalRecordAty or ServeTabAty when they are called, and several pick
 * between endpoints from a flag or type code.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzx.ktbean.WeChatTokenBean
import com.quavaren.ajzx.ktbean.WechatUserInfoBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBloodBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBodyBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBoneBBean
import com.quavaren.ajzx.ktbean.modelEntity.MrEleBean
import com.quavaren.ajzx.ktbean.modelEntity.MrFatBean
import com.quavaren.ajzx.ktbean.modelEntity.MrHeartBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgPunctureBean
import com.quavaren.ajzx.ktbean.modelEntity.MrLbPuncBean
import com.quavaren.ajzx.ktbean.modelEntity.MrMriBean
import com.quavaren.ajzx.ktbean.modelEntity.MrOtherBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSugarBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSurgeryBean
import com.quavaren.ajzx.ktbean.modelEntity.MrTumerTagBean
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBloodBean
import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBodyBean
import com.quavaren.ajzx.ktbean.responseEntity.MrJudgeBean
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert as JsonConvert
import com.quavaren.ajzxdoc.ktbean.FollowQuickConfigBean
import com.quavaren.ajzxdoc.ktbean.OnlinePatientHistoryListBean
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean
import com.quavaren.ajzxdoc.ktbean.request.BindPhoneRequest
import com.quavaren.ajzxdoc.ktbean.request.ChangeUserInfoRequestBean
import com.quavaren.ajzxdoc.ktbean.request.CommitAiBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.ktbean.request.FillInfoRequest
import com.quavaren.ajzxdoc.ktbean.request.LoginRequestBean
import com.quavaren.ajzxdoc.ktbean.request.PatientRequestBean
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.ktbean.response.AiSettingResponse
import com.quavaren.ajzxdoc.ktbean.response.AvailableDocBean
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean
import com.quavaren.ajzxdoc.ktbean.response.BucketBean
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisPatientInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisSuggResponse
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisTabNumResponse
import com.quavaren.ajzxdoc.ktbean.response.DiangosisHistoryResponse
import com.quavaren.ajzxdoc.ktbean.response.DiangosisRecordResultDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskContent
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskDetailBean
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse
import com.quavaren.ajzxdoc.ktbean.response.DynamicDetailBean
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.ktbean.response.IllSummaryShListBean
import com.quavaren.ajzxdoc.ktbean.response.IllTypeResponse
import com.quavaren.ajzxdoc.ktbean.response.ImSessionBean
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean
import com.quavaren.ajzxdoc.ktbean.response.MrDiseaseResponse
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.ktbean.response.MultiDocSetting
import com.quavaren.ajzxdoc.ktbean.response.MyPrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.OnlineDetailInfoBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineLeaveMessageBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineMessageHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.OnlineSettingsBean
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.ktbean.response.QrCodeResponse
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.ktbean.response.ReprescriptionNumResponse
import com.quavaren.ajzxdoc.ktbean.response.SavePrescriptionResponse
import com.quavaren.ajzxdoc.ktbean.response.SearchDrugResponse
import com.quavaren.ajzxdoc.ktbean.response.ServiceStatisticsNumResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.SlidImageResponse
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.ktbean.response.UnRegsiState
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean
import com.quavaren.ajzxdoc.toJsonStr
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Response

/**
 * Stateless singleton with one factory method per backend call; each call builds a fresh,
 * independent request, so invoking a method twice never shares or reuses a request object.
 */
object Api {
    /**
     * 获取图片
     */
    fun getAllImages(type:String,businessId : String) : Observable<BaseResponse<ArrayList<String>>>{
        // type and businessId go out as query parameters. The empty anonymous JsonConvert subclass
        // keeps BaseResponse<ArrayList<String>> in its superclass signature, where the full
        // generic type survives erasure and can be read at runtime. ObservableBody then wraps the
        // call so the Observable emits only the decoded body, and nothing is sent until it is
        // subscribed.
        return OkGo.get<BaseResponse<ArrayList<String>>>(UrlPaths.allImages)
            .params("type",type)
            .params("businessId",businessId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<String>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 获取图片
     */
     fun getImages(msgIdServer:String) : Observable<BaseResponse<SlidImageResponse>>{
        // Same builder chain as getAllImages, keyed by a single msgIdServer query parameter, but
        // it decodes one SlidImageResponse object rather than a list of strings.
        return OkGo.get<BaseResponse<SlidImageResponse>>(UrlPaths.chatPhoto)
            .params("msgIdServer",msgIdServer)
            .converter(object : JsonConvert<BaseResponse<SlidImageResponse>>() {})
            .adapt(ObservableBody())
    }



    /**
     * 加号详情
     */
    fun multiDocDetail(reserveId : String): Observable<BaseResponse<MultiDocListResponse.Content>> {
        // Decodes into the nested MultiDocListResponse.Content type, the same item type that sits
        // inside the page muitlDocList returns, so detail and list rows share one model.
        return OkGo.get<BaseResponse<MultiDocListResponse.Content>>(UrlPaths.multiDocDetail)
            .params("reserveId",reserveId)
            .converter(object : JsonConvert<BaseResponse<MultiDocListResponse.Content>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 加号配置
     */
    fun multiDocSetting(): Observable<BaseResponse<MultiDocSetting>> {
        // Parameterless GET; the settings object is decoded whole into MultiDocSetting with no
        // paging or filter.
        return OkGo.get<BaseResponse<MultiDocSetting>>(UrlPaths.multiDocSetting)
            .converter(object : JsonConvert<BaseResponse<MultiDocSetting>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 加号列表
     */
    fun muitlDocList(page : Int,pageSize : Int,type : String?): Observable<BaseResponse<MultiDocListResponse>> {
        // The page and pageSize arguments are renamed to pageNum and pageSize on the wire, and the
        // nullable type argument is passed to params unchanged under the key reserveState.
        return OkGo.get<BaseResponse<MultiDocListResponse>>(UrlPaths.multiDocList)
            .params("pageNum",page)
            .params("pageSize",pageSize)
            .params("reserveState",type)
            .converter(object : JsonConvert<BaseResponse<MultiDocListResponse>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 取消注销
     */
    fun cancelUnRegis(): Observable<BaseResponse<Any>> {
        // POST with neither parameters nor body; the data type is Any, so callers can act only on
        // the BaseResponse wrapper's outcome, not on a typed payload.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.cancelUnRegis)
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 注销
     */
    fun commitUnregis(): Observable<BaseResponse<Any>> {
        // Same empty POST shape as cancelUnRegis but to commitUnregis; together with unRegisState
        // these three calls drive account deregistration, and only the shown endpoint path
        // separates commit from cancel.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.commitUnregis)
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 检查注销发送验证码
     */
    fun checkUnRegisSms(code : String,phone : String): Observable<BaseResponse<Any>> {
        // The verification code and mobile number travel as request headers rather than query
        // parameters, alongside a fixed type header. bingPhone, phoneLogin and changePhone use the
        // same three headers, each with its own distinct fixed type value.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.checkUnReisCode)
            .headers("code",code)
            .headers("mobile",phone)
            .headers("type","25")
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 注销状态
     */
    fun unRegisState(): Observable<BaseResponse<UnRegsiState>> {
        // Parameterless GET returning the current deregistration state as UnRegsiState.
        return OkGo.get<BaseResponse<UnRegsiState>>(UrlPaths.unRegisState)
            .converter(object : JsonConvert<BaseResponse<UnRegsiState>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 快捷配置
     */
    fun followQuickConfig(): Observable<BaseResponse<ArrayList<FollowQuickConfigBean>>> {
        // Returns the whole list of quick follow-up configuration entries in one call, without
        // paging.
        return OkGo.get<BaseResponse<ArrayList<FollowQuickConfigBean>>>(UrlPaths.followQuickConfig)
            .converter(object : JsonConvert<BaseResponse<ArrayList<FollowQuickConfigBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取二维码
     */
    fun qrCode(): Observable<BaseResponse<QrCodeResponse>> {
        // Parameterless GET decoding a QrCodeResponse.
        return OkGo.get<BaseResponse<QrCodeResponse>>(UrlPaths.qrcode)
            .converter(object : JsonConvert<BaseResponse<QrCodeResponse>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取ai筛选配置
     */
    fun aiSettings(): Observable<BaseResponse<AiSettingResponse>> {
        // Parameterless GET for the AI screening configuration; commitAi writes the edited values
        // back.
        return OkGo.get<BaseResponse<AiSettingResponse>>(UrlPaths.aiSettings)
            .converter(object : JsonConvert<BaseResponse<AiSettingResponse>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 提交修改Ai
     */
    fun commitAi(commitAiBean : CommitAiBean,type  : Int): Observable<BaseResponse<Any>> {
        // type 1 posts to aiCommit and any other value, for example 2, posts to aiChange; in both
        // cases the whole CommitAiBean is serialized as the JSON body, so the two endpoints
        // receive identical payloads.
        return OkGo.post<BaseResponse<Any>>(if (type == 1) UrlPaths.aiCommit else UrlPaths.aiChange)
            .upJson(toJsonStr(commitAiBean))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }


    /**
     * Ai详情
     */
    fun aiDetail(noduleRiskManageId : String): Observable<BaseResponse<AiDetailResponse>> {
        // noduleRiskManageId is the only parameter and selects one AI screening record.
        return OkGo.get<BaseResponse<AiDetailResponse>>(UrlPaths.aiDetail)
            .params("noduleRiskManageId",noduleRiskManageId)
            .converter(object : JsonConvert<BaseResponse<AiDetailResponse>>() {})
            .adapt(ObservableBody())
    }


    /**
     * Ai筛查
     */
    fun aiListResponse(pageSize : Int,pageNum : Int,state : String?): Observable<BaseResponse<AiListResponse>> {
        // pageSize and pageNum go out as query parameters; state is nullable and handed to params
        // unchanged.
        return OkGo.get<BaseResponse<AiListResponse>>(UrlPaths.aiList)
            .params("pageSize",pageSize)
            .params("pageNum",pageNum)
            .params("state",state)
            .converter(object : JsonConvert<BaseResponse<AiListResponse>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 保存成员随访收益比
     */
    fun followSaveMember(doctorTeamMemberId : String,followOpenFlag : Boolean,followShareRatio : String): Observable<BaseResponse<Any>> {
        // Body is a three-key JSON map. followShareRatio is typed String, so whatever text the
        // caller supplies, for example "30", reaches the server unchanged with no numeric parsing
        // or range check on this side.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.followSaveMember)
            .upJson(toJsonStr(mapOf("doctorTeamMemberId" to doctorTeamMemberId, "followOpenFlag" to followOpenFlag,"followShareRatio" to followShareRatio)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 纠错反馈
     */
    fun errReport(operationRecord : String,type : ErrEnum,businessId : String? = null): Observable<BaseResponse<Any>> {

        // clientType is fixed at 1 and operationNode at "chatting" for every report, and
        // businessType comes from the ErrEnum's code. businessId defaults to null, and that null
        // entry stays in the map for toJsonStr to serialize.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.errorReport)
            .upJson(toJsonStr(mapOf("clientType" to 1, "operationRecord" to operationRecord, "businessType" to type.code,"operationNode" to "chatting","businessId" to businessId)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取im token
     */
    fun imToken(isRefresh : Boolean): Observable<BaseResponse<ImSessionBean>> {
        // isRefresh true targets imRefreshToken and false targets imToken; both decode the same
        // ImSessionBean, so callers handle either result identically.
        return OkGo.get<BaseResponse<ImSessionBean>>(if (isRefresh) UrlPaths.imRefreshToken else UrlPaths.imToken)
            .converter(object : JsonConvert<BaseResponse<ImSessionBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 小结列表生物
     */
    fun illSummaryShList(patientId : String): Observable<BaseResponse<IllSummaryShListBean>> {
        // Patient-scoped summary list keyed only by patientId, unlike the mr* calls further down,
        // which also send an archiveId.
        return OkGo.get<BaseResponse<IllSummaryShListBean>>(UrlPaths.illSummaryBioList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<IllSummaryShListBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 动态详情
     */
    fun dynamicDetail(dynamicRiskWarningId : String): Observable<BaseResponse<DynamicDetailBean>> {
        // One query parameter, dynamicRiskWarningId, selects the warning whose detail is decoded.
        return OkGo.get<BaseResponse<DynamicDetailBean>>(UrlPaths.dynamicDetail)
            .params("dynamicRiskWarningId",dynamicRiskWarningId)
            .converter(object : JsonConvert<BaseResponse<DynamicDetailBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 双重预警详情
     */
    fun doubleRiskDetail(evaluationId : String): Observable<BaseResponse<DoubleRiskDetailBean>> {
        // Uses the same evaluationId key as doubleRiskContent; the two calls split one evaluation
        // into its detail and its content list.
        return OkGo.get<BaseResponse<DoubleRiskDetailBean>>(UrlPaths.doubleRiskDeatil)
            .params("evaluationId",evaluationId)
            .converter(object : JsonConvert<BaseResponse<DoubleRiskDetailBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取双重预警内容列表
     */
    fun doubleRiskContent(evaluationId : String): Observable<BaseResponse<ArrayList<DoubleRiskContent>>> {
        // Returns the content items for the evaluationId passed to doubleRiskDetail, as a plain
        // list with no paging.
        return OkGo.get<BaseResponse<ArrayList<DoubleRiskContent>>>(UrlPaths.doubleRiskContent)
            .params("evaluationId",evaluationId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<DoubleRiskContent>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 确认对账单
     */
    fun confirmBill(doctorExchangeId : String,agree : Boolean): Observable<BaseResponse<Any>> {
        // agree is sent as a JSON boolean beside doctorExchangeId, so one endpoint both accepts
        // and rejects a statement depending on that flag.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.conFirmBIll)
            .upJson(toJsonStr(mapOf("doctorExchangeId" to doctorExchangeId,"agree" to agree)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 专家面诊全部日期
     */
    fun expertAllTime(): Observable<BaseResponse<ArrayList<ExpertDocAllTimeBean>>> {
        // Parameterless GET returning every available expert consultation date as a list.
        return OkGo.get<BaseResponse<ArrayList<ExpertDocAllTimeBean>>>(UrlPaths.expertFaceAllTime)
            .converter(object : JsonConvert<BaseResponse<ArrayList<ExpertDocAllTimeBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 文件转化word
     */
    fun changeToWord(path : String): Observable<BaseResponse<String>> {
        // The path argument is sent as filePath and the server's result is decoded as a bare
        // String.
        return OkGo.get<BaseResponse<String>>(UrlPaths.changeToWord)
            .params("filePath",path)
            .converter(object : JsonConvert<BaseResponse<String>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 清除已完成数量
     */
    fun clearTodo(): Observable<BaseResponse<Any>> {
        // Uses PUT with no parameters, so the call applies to all finished to-do items at once
        // rather than to a chosen one.
        return OkGo.put<BaseResponse<Any>>(UrlPaths.clearFinishTodo)
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 待办已读
     */
    fun readTodo(doctorTodoId : String): Observable<BaseResponse<Any>> {
        // PUT carrying a single doctorTodoId, marking just that one to-do item.
        return OkGo.put<BaseResponse<Any>>(UrlPaths.readTodo)
            .params("doctorTodoId",doctorTodoId)
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 成员详情
     */
    fun memberDetail(teamId : String,doctorId : String): Observable<BaseResponse<MemberDetaiLBean>> {
        // Both teamId and doctorId are needed to identify one member, since the same doctor may be
        // looked up within a given team.
        return OkGo.get<BaseResponse<MemberDetaiLBean>>(UrlPaths.memberDetail)
            .params("teamId",teamId)
            .params("doctorId",doctorId)
            .converter(object : JsonConvert<BaseResponse<MemberDetaiLBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 邀请
     */
    fun inviteDoc(teamId : String,memberDoctorId : String): Observable<BaseResponse<Boolean>> {
        // POST body pairs teamId with memberDoctorId; the result is decoded as a Boolean.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.inviteDoc)
            .upJson(toJsonStr(mapOf("teamId" to teamId,"memberDoctorId" to memberDoctorId)))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 团队成员
     */
    fun avaliableDocs(doctorName : String? = null): Observable<BaseResponse<ArrayList<AvailableDocBean>>> {
        // doctorName defaults to null, so a call with no argument still adds the doctorName
        // parameter, with a null value.
        return OkGo.get<BaseResponse<ArrayList<AvailableDocBean>>>(UrlPaths.allDocs)
            .params("doctorName",doctorName)
            .converter(object : JsonConvert<BaseResponse<ArrayList<AvailableDocBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 团队信息
     */
    fun teamInfo(): Observable<BaseResponse<TeamInfoBean>> {
        // Parameterless GET returning the current team's TeamInfoBean.
        return OkGo.get<BaseResponse<TeamInfoBean>>(UrlPaths.teamInfo)
            .converter(object : JsonConvert<BaseResponse<TeamInfoBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 专家面诊
     */
    fun expertFaceList(type : Int,pageNum : Int,pageSize : Int,time : String? = null): Observable<BaseResponse<ExpertFaceListBean>> {
        // type, pageNum and pageSize are required; time defaults to null and is passed through
        // under the same key.
        return OkGo.get<BaseResponse<ExpertFaceListBean>>(UrlPaths.expertFaceList)
            .params("type",type)
            .params("pageNum",pageNum)
            .params("pageSize",pageSize)
            .params("time",time)
            .converter(object : JsonConvert<BaseResponse<ExpertFaceListBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 发送留言
     */
    fun leaveWord(sendLeaveRequest: SendLeaveRequest): Observable<BaseResponse<String>> {
        // Mutates the caller's request before serializing it: inquiryId is overwritten with
        // consultId, so the same id is present under both keys whichever endpoint is chosen below.
        sendLeaveRequest.inquiryId = sendLeaveRequest.consultId
        // userType is forced to DOCTOR on every send, replacing any value the caller set.
        sendLeaveRequest.userType = "DOCTOR"
        // A null type, or any type other than ChatConstant.online, goes to diagnosisLeaveWord;
        // only an exact match with ChatConstant.online posts to leaveWord.
        return OkGo.post<BaseResponse<String>>(if (sendLeaveRequest.type == null || sendLeaveRequest.type != ChatConstant.online) UrlPaths.diagnosisLeaveWord else UrlPaths.leaveWord)
            .upJson(toJsonStr(sendLeaveRequest))
            .converter(object : JsonConvert<BaseResponse<String>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 留言列表
     */
    fun leaveWordsList(consultId : String,type : Int): Observable<BaseResponse<ArrayList<OnlineLeaveMessageBean>>> {
        // The comparison runs the other way round from leaveWord: ChatConstant.online selects
        // leaveWords and every other value selects diagnosisLeaveWordList. The id is sent twice,
        // as consultId and inquiryId, so both keys carry it whichever list endpoint is used.
        return OkGo.get<BaseResponse<ArrayList<OnlineLeaveMessageBean>>>(if (type == ChatConstant.online) UrlPaths.leaveWords else UrlPaths.diagnosisLeaveWordList)
            .params("consultId",consultId)
            .params("inquiryId",consultId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<OnlineLeaveMessageBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 修改信息
     */
    fun changeInfo(changeUserInfoRequestBean: ChangeUserInfoRequestBean): Observable<BaseResponse<Boolean>> {
        // The whole ChangeUserInfoRequestBean is serialized as the body; the Boolean result
        // reports the outcome of the update.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.changeUserInfo)
            .upJson(toJsonStr(changeUserInfoRequestBean))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 失败上报
     */
    fun report(content : String): Observable<BaseResponse<Any>> {
        // Wraps the free-text content in a one-key JSON object before posting.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.report)
            .upJson(toJsonStr(mapOf("content" to content)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 阅读消息
     */
    fun readMessage(messageId : String): Observable<BaseResponse<Boolean>> {
        // Uses GET with messageId as a query parameter and decodes a Boolean result.
        return OkGo.get<BaseResponse<Boolean>>(UrlPaths.readMessage)
            .params("messageId",messageId)
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 消息列表
     */
    fun messageList(pageNum : Int): Observable<BaseResponse<MessageListBean>> {
        // pageSize is fixed at 20 here, so callers choose only the page number; for example,
        // pageNum 3 covers items 41 to 60 if the server numbers pages from 1.
        return OkGo.get<BaseResponse<MessageListBean>>(UrlPaths.messageList)
            .params("pageNum",pageNum)
            .params("pageSize",20)
            .converter(object : JsonConvert<BaseResponse<MessageListBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 检查未读结果
     */
    fun unRead(): Observable<BaseResponse<Int>> {
        // Parameterless GET whose data is a bare Int unread count.
        return OkGo.get<BaseResponse<Int>>(UrlPaths.unRead)
            .converter(object : JsonConvert<BaseResponse<Int>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取对账单
     */
    fun billInfo(doctorExchangeId : String): Observable<BaseResponse<BillInfoBean>> {
        // doctorExchangeId selects a single statement; the same id is what confirmBill later sends
        // back.
        return OkGo.get<BaseResponse<BillInfoBean>>(UrlPaths.billInfo)
            .params("doctorExchangeId",doctorExchangeId)
            .converter(object : JsonConvert<BaseResponse<BillInfoBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取月对账单列表
     */
    fun contributions(exchangeYear : Int,exchangeMonth : Int): Observable<BaseResponse<ContributionBean>> {
        // Year and month are separate integer parameters, so month 3 of 2024 is sent as
        // exchangeYear 2024 and exchangeMonth 3.
        return OkGo.get<BaseResponse<ContributionBean>>(UrlPaths.contribution)
            .params("exchangeYear",exchangeYear)
            .params("exchangeMonth",exchangeMonth)
            .converter(object : JsonConvert<BaseResponse<ContributionBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取用户信息
     */
    fun userInfo(): Observable<BaseResponse<UserInfoBean>> {
        // Uses POST even though it sends no body or parameters; the profile comes back as
        // UserInfoBean.
        return OkGo.post<BaseResponse<UserInfoBean>>(UrlPaths.userInfo)
            .converter(object : JsonConvert<BaseResponse<UserInfoBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取工作台数据
     */
    fun workRoomInfo(): Observable<BaseResponse<WorkRoomBean>> {
        // Parameterless GET for the workbench summary, decoded as WorkRoomBean.
        return OkGo.get<BaseResponse<WorkRoomBean>>(UrlPaths.workRoom)
            .converter(object : JsonConvert<BaseResponse<WorkRoomBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 配置团队成员
     */
    fun saveOnlineMember(doctorTeamMemberId : String,consultOpenFlag : Boolean,consultShareRatio : String): Observable<BaseResponse<Boolean>> {
        // Consultation counterpart of followSaveMember: same doctorTeamMemberId key, with
        // consultOpenFlag and a string consultShareRatio instead of the follow-up fields.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.onlineTeamMemberSetting)
            .upJson(toJsonStr(mapOf("doctorTeamMemberId" to doctorTeamMemberId, "consultOpenFlag" to consultOpenFlag, "consultShareRatio" to consultShareRatio)))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 保存团队问诊、随访开关
     */
    fun saveTeam(consultOpenFlag : Boolean? = null,followOpenFlag : Boolean? = null): Observable<BaseResponse<Boolean>> {
        // Both flags default to null, and mapOf keeps null entries, so passing only followOpenFlag
        // still sends consultOpenFlag as a null key in the body.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.teamSettings)
            .upJson(toJsonStr(mapOf("consultOpenFlag" to consultOpenFlag, "followOpenFlag" to followOpenFlag)))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 保存在线问诊设置
     */
    fun saveOnlineSettings(saveOnlineSettingRequestBean: SaveOnlineSettingRequestBean): Observable<BaseResponse<Boolean>> {
        // Posts the whole SaveOnlineSettingRequestBean as JSON; onlineSettings reads the stored
        // values back.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.saveOnlineSettings)
            .upJson(toJsonStr(saveOnlineSettingRequestBean))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取在线问诊设置
     */
    fun onlineSettings(): Observable<BaseResponse<OnlineSettingsBean>> {
        // Parameterless GET returning the settings that saveOnlineSettings writes.
        return OkGo.get<BaseResponse<OnlineSettingsBean>>(UrlPaths.onlineSettings)
            .converter(object : JsonConvert<BaseResponse<OnlineSettingsBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 患者列表
     */
    fun patients(patientRequestBean: PatientRequestBean): Observable<BaseResponse<PatientListBean>> {
        // Patient filtering and paging come entirely from PatientRequestBean, posted as a JSON
        // body rather than query parameters.
        return OkGo.post<BaseResponse<PatientListBean>>(UrlPaths.patients)
            .upJson(toJsonStr(patientRequestBean))
            .converter(object : JsonConvert<BaseResponse<PatientListBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 取药列表
     */
    fun illSummaryTakeList(patientId : String): Observable<BaseResponse<ArrayList<SummaryTakeUpBean>>> {
        // Medication entries for one patient; the medical-record variant mrTakeList decodes the
        // same SummaryTakeUpBean but reads patientId and archiveId from MedicalRecordAty.
        return OkGo.get<BaseResponse<ArrayList<SummaryTakeUpBean>>>(UrlPaths.illSummaryTakeList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryTakeUpBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * I131列表
     */
    fun illSummaryI131List(patientId : String): Observable<BaseResponse<ArrayList<SummaryI131UpBean>>> {
        // Keyed by patientId only, mirroring mrI131List, which uses the same SummaryI131UpBean
        // type with archive scoping.
        return OkGo.get<BaseResponse<ArrayList<SummaryI131UpBean>>>(UrlPaths.illSuammryI131List)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryI131UpBean>>>() {})
            .adapt(ObservableBody())
    }



    /**
     * 骨扫描列表
     */
    fun illSummaryBoneList(patientId : String): Observable<BaseResponse<ArrayList<SummaryUpBoneBean>>> {
        // Bone scan list shares SummaryUpBoneBean with mrBone, so both screens can render results
        // from either call.
        return OkGo.get<BaseResponse<ArrayList<SummaryUpBoneBean>>>(UrlPaths.illSummaryBoneList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryUpBoneBean>>>() {})
            .adapt(ObservableBody())
    }






    /**
     * 彩超列表
     */
    fun illSummaryColorList(patientId : String): Observable<BaseResponse<ArrayList<SummaryColorUpBean>>> {
        // Colour ultrasound entries share SummaryColorUpBean with mrCCList; only the path and the
        // parameters differ.
        return OkGo.get<BaseResponse<ArrayList<SummaryColorUpBean>>>(UrlPaths.illSummaryColorList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryColorUpBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 检查
     */
    fun illSummaryJgList(type: Int, patientId: String): Observable<BaseResponse<ArrayList<SummaryJgUpBean>>> {

        // The URL is chosen before the request is built. type must match one of the six
        // FollowUpFileAdp constants below, and every branch decodes the same SummaryJgUpBean list;
        // any other type leaves the URL as an empty string. Adding a category means adding both a
        // constant and a branch here.
        return OkGo.get<BaseResponse<ArrayList<SummaryJgUpBean>>>(
                when (type) {
                    // Branches compare type against the adapter's constants in order, so if two
                    // constants shared a value, only the earlier branch could ever match.
                    FollowUpFileAdp.JG -> {
                        UrlPaths.illSummaryJgList
                    }
                    FollowUpFileAdp.ELE -> {
                        UrlPaths.illSummaryEleList
                    }
                    FollowUpFileAdp.Fat -> {
                        UrlPaths.illSummaryFatList
                    }
                    FollowUpFileAdp.Sugar -> {
                        UrlPaths.illSummarySugarList
                    }
                    FollowUpFileAdp.BoneB -> {
                        UrlPaths.illSuammaryBoneBList
                    }
                    FollowUpFileAdp.Tumer -> {
                        UrlPaths.illSummaryTumerList
                    }
                    else -> {
                        ""
                    }
                }
            )
                .params("patientId",patientId)
                .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryJgUpBean>>>() {})
                .adapt(ObservableBody())
    }


    /**
     * TNM列表
     */
    fun illSummaryTnmList(patientId : String): Observable<BaseResponse<ArrayList<SummaryTnmUpBean>>> {
        // TNM staging entries keyed by patientId; mrTnmList returns the same SummaryTnmUpBean type
        // for an archive.
        return OkGo.get<BaseResponse<ArrayList<SummaryTnmUpBean>>>(UrlPaths.illSummaryTnmList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryTnmUpBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 基因列表
     */
    fun illSummaryGeneList(patientId : String): Observable<BaseResponse<ArrayList<SummaryGeneUpBean>>> {
        // Gene results keyed by patientId; geneList decodes the same SummaryGeneUpBean type from
        // the medical-record side.
        return OkGo.get<BaseResponse<ArrayList<SummaryGeneUpBean>>>(UrlPaths.illSummaryGeneList)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryGeneUpBean>>>() {})
            .adapt(ObservableBody())
    }



    /**
     * 治疗列表
     */
    fun illSummarySurgery(patientId : String): Observable<BaseResponse<ArrayList<SummarySurgeryUpBean>>> {
        // Treatment entries decode as SummarySurgeryUpBean, a different type from the
        // MrSurgeryBean used by mrSurgeryList.
        return OkGo.get<BaseResponse<ArrayList<SummarySurgeryUpBean>>>(UrlPaths.illSummarySurgery)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummarySurgeryUpBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 小结数据
     */
    fun illSummaryInfo(patientId : String): Observable<BaseResponse<SummaryDataBean>> {
        // Returns the aggregate summary for one patient as a single SummaryDataBean rather than as
        // a list.
        return OkGo.get<BaseResponse<SummaryDataBean>>(UrlPaths.illSummaryInfo)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<SummaryDataBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 语音转文字
     */
    fun voiceToWord(type: Int, businessId: String, msgSerial: String): Observable<BaseResponse<String>> {

        // type, businessId and msgSerial together locate one voice message, and the transcript
        // comes back as a plain String.
        return OkGo.get<BaseResponse<String>>(UrlPaths.voiceToWord)
            .params("type", type)
            .params("businessId", businessId)
            .params("msgSerial", msgSerial)
            .converter(object : JsonConvert<BaseResponse<String>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 在线历史问诊
     */
    fun onlinePatientHistory(patientId : String,pageNum : Int,pageSize : Int): Observable<BaseResponse<OnlinePatientHistoryListBean>> {
        // Paged history for one patient, with the caller choosing both pageNum and pageSize,
        // unlike the follow-up history call, which fixes the size at 20.
        return OkGo.get<BaseResponse<OnlinePatientHistoryListBean>>(UrlPaths.onlinePatientHistory)
            .params("patientId",patientId)
            .params("pageNum",pageNum)
            .params("pageSize",pageSize)
            .converter(object : JsonConvert<BaseResponse<OnlinePatientHistoryListBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 拒绝
     */
    fun onlineRefuse(consultId : String,refuse : String): Observable<BaseResponse<Any>> {
        // The reason text travels under the key refuse; diagnosisRefuse uses refuseReason and
        // refuseRep uses refuseCause, so the three rejection calls cannot share one body map.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.onlineRefuse)
            .upJson(toJsonStr(mapOf("consultId" to consultId,"refuse" to refuse)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 结束
     */
    fun onlineFinish(consultId : String): Observable<BaseResponse<Any>> {
        // Body is just the consultId; the Any result means only the wrapper's outcome is
        // meaningful to callers.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.onlineFinish)
            .upJson(toJsonStr(mapOf("consultId" to consultId)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 接单
     */
    fun onlineTakeOrder(consultId : String): Observable<BaseResponse<Any>> {
        // Same one-key body as onlineFinish, sent to the take-order endpoint.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.onlineTakeOrder)
            .upJson(toJsonStr(mapOf("consultId" to consultId)))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }




    /**
     * 历史消息，按type选择在线问诊、问诊或复诊开方
     */
    fun onlineMessageHistory(type : Int,consultId : String,msgId : String?): Observable<BaseResponse<OnlineMessageHistoryBean>> {
        // The endpoint is chosen by the first matching branch: ChatConstant.online, then
        // ChatConstant.diagnosis, then the RePrescription type, with any other value falling back
        // to the online history. The one id is sent as consultId, inquiryId and furtherVisitId so
        // every endpoint receives it under a key it can use; pageSize is fixed at 20 and msgId
        // passes through as given.
        return OkGo.get<BaseResponse<OnlineMessageHistoryBean>>(
            when {
                // Tested first, so if ChatConstant.online ever equalled one of the later type
                // values, the online history would take precedence.
                type == ChatConstant.online -> {
                    UrlPaths.onlineMessageHistory
                }
                type == ChatConstant.diagnosis -> {
                    UrlPaths.diagnosisHistoryMessage
                }
                type == DiagnosisTypeEnum.RePrescription.type -> {
                    UrlPaths.rePrescriptionHistoryMsg
                }
                else -> UrlPaths.onlineMessageHistory
            }
        )
            .params("consultId",consultId)
            .params("inquiryId",consultId)
            .params("furtherVisitId",consultId)
            .params("pageSize",20)
            .params("msgId",msgId)
            .converter(object : JsonConvert<BaseResponse<OnlineMessageHistoryBean>>() {})
            .adapt(ObservableBody())
    }



    /**
     * 在线问诊详情
     */
    fun onlineDetailInfo(consultId : String): Observable<BaseResponse<OnlineDetailInfoBean>> {
        // Returns the full consultation record for one consultId.
        return OkGo.get<BaseResponse<OnlineDetailInfoBean>>(UrlPaths.onlineDetailInfo)
            .params("consultId",consultId)
            .converter(object : JsonConvert<BaseResponse<OnlineDetailInfoBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 在线患者列表
     */
    fun onlinePatients(pageNum : Int,pageSize : Int,consultFilterStateEnum : String?,archiveId: String? = null): Observable<BaseResponse<OnlinePatientListBean>> {
        // A null or empty archiveId selects onlinePatients, while any other archiveId selects
        // archiveOnlineChatRecord. patientName is read from ServeTabAty.onlinePatientName at the
        // moment this method runs, so that static field must already hold the search text.
        return OkGo.get<BaseResponse<OnlinePatientListBean>>(if (archiveId.isNullOrEmpty()) UrlPaths.onlinePatients else UrlPaths.archiveOnlineChatRecord)
            .params("pageNum",pageNum)
            .params("pageSize",pageSize)
            .params("consultFilterStateEnum",consultFilterStateEnum)
            .params("patientName",ServeTabAty.onlinePatientName)
            .params("archiveId",archiveId)
            .converter(object : JsonConvert<BaseResponse<OnlinePatientListBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 排序常用语
     */
    fun sortRegular(sorts : ArrayList<String>): Observable<BaseResponse<Boolean>> {
        // The body is a bare JSON array of ids, whose order is the new display order; no wrapping
        // object is added.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.sortRegular)
            .upJson(toJsonStr(sorts))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 编辑
     */
    fun editRegular(messageTemplateId : String,messageTemplate : String): Observable<BaseResponse<Boolean>> {
        // A HashMap with two string entries becomes the JSON body; neither value may be null
        // because the map is typed String to String.
        val map = HashMap<String,String>()
        map["messageTemplateId"] = messageTemplateId
        map["messageTemplate"] = messageTemplate
        // Posted to editRegular; the Boolean result reports the outcome of the edit.
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.editRegular)
            .upJson(toJsonStr(map))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 添加
     */
    fun insertRegular(word : String): Observable<BaseResponse<Boolean>> {
        // Only messageTemplate is sent, with no id; the server assigns one to the new phrase.
        val map = HashMap<String,String>()
        map["messageTemplate"] = word
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.insertRegular)
            .upJson(toJsonStr(map))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 删除
     */
    fun deleteRegular(id : String): Observable<BaseResponse<Boolean>> {
        // Uses the DELETE method with a single id string under the plural key messageTemplateIds.
        return OkGo.delete<BaseResponse<Boolean>>(UrlPaths.deleteRegular)
            .params("messageTemplateIds",id)
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 获取常用语
     */
    fun regularWords() : Observable<BaseResponse<ArrayList<RegularWordBean>>>{
        // Parameterless GET for the full phrase list, whose ids feed editRegular, deleteRegular
        // and sortRegular.
        return OkGo.get<BaseResponse<ArrayList<RegularWordBean>>>(UrlPaths.regualrWords)
                .converter(object : JsonConvert<BaseResponse<ArrayList<RegularWordBean>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 随访历史记录
     */
    fun followPatientHistoryList(patientId : String,pageNum : Int): Observable<BaseResponse<PatientFollowHistoryBean>> {
        // pageSize is fixed at 20 while pageNum comes from the caller, matching the fixed page
        // size of messageList.
        return OkGo.get<BaseResponse<PatientFollowHistoryBean>>(UrlPaths.patientFollowList)
            .params("patientId",patientId)
            .params("pageNum",pageNum)
            .params("pageSize",20)
                .converter(object : JsonConvert<BaseResponse<PatientFollowHistoryBean>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 下次随访变更方案
     */
    fun changePlan(commitBean : Any): Observable<BaseResponse<Any>> {
        // Accepts Any, so whatever object the caller passes is serialized as the body without a
        // compile-time type check; followPlan takes the same open-ended shape.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.changeFollowPlan)
            .upJson(toJsonStr(commitBean))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 下次随访
     */
    fun followPlan(commitBean : Any): Observable<BaseResponse<Any>> {
        // Same open-typed body as changePlan, sent to the first-time plan endpoint instead of the
        // change endpoint.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.followPlan)
            .upJson(toJsonStr(commitBean))
            .converter(object : JsonConvert<BaseResponse<Any>>() {})
            .adapt(ObservableBody())
    }





    /**
     * 随访转付费
     */
    fun followChangeToFee(followupId : String): Observable<BaseResponse<Boolean>> {
        // The single followupId is wrapped in a HashMap so it serializes as a one-key JSON object.
        val map = HashMap<String,String>()
        map["followupId"] = followupId
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.followChangeToFee)
            .upJson(toJsonStr(map))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 随访历史消息
     */
    fun followMessageHistory(msgId : String?,followupId : String): Observable<BaseResponse<FollowChatHistoryBean>> {
        // msgId is nullable and passed through as given alongside a fixed pageSize of 20 and the
        // followupId.
        return OkGo.get<BaseResponse<FollowChatHistoryBean>>(UrlPaths.followHistroyMessage)
            .params("msgId",msgId)
            .params("pageSize",20)
            .params("followupId",followupId)
            .converter(object : JsonConvert<BaseResponse<FollowChatHistoryBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 随访接单或拒绝
     */
    fun followAccept(receive : Boolean,followupId : String,refuseReason : String? = null): Observable<BaseResponse<Boolean>> {
        // The map value type is Any so that one map can hold the Boolean receive flag and the
        // String ids together.
        val map = HashMap<String,Any>()
        map["receive"] = receive
        map["followupId"] = followupId
        // refuseReason is added only when non-null, so an accept call sends just receive and
        // followupId, unlike the mapOf-based calls that keep null entries.
        if (refuseReason != null ) {
            map["refuseReason"] = refuseReason
        }
        return OkGo.post<BaseResponse<Boolean>>(UrlPaths.followAccept)
            .upJson(toJsonStr(map))
            .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 随访基本信息
     */
    fun followBaseInfo(followupId : String): Observable<BaseResponse<FollowBaseInfoBean>> {
        // Follow-up record details keyed by followupId.
        return OkGo.get<BaseResponse<FollowBaseInfoBean>>(UrlPaths.followBaseInfo)
            .params("followupId",followupId)
            .converter(object : JsonConvert<BaseResponse<FollowBaseInfoBean>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 随访患者基本信息
     */
    fun followPatientInfo(patientId : String): Observable<BaseResponse<FollowPatientInfoBean>> {
        // Patient profile for follow-up, keyed by patientId rather than by followupId.
        return OkGo.get<BaseResponse<FollowPatientInfoBean>>(UrlPaths.followPatientBaseInfo)
            .params("patientId",patientId)
            .converter(object : JsonConvert<BaseResponse<FollowPatientInfoBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 随访患者
     */
    fun followPatients(
            pageNum: Int,
            pageSize: Int,
            followupState: String?
    )
            : Observable<BaseResponse<FollowPatientListBean>> {
        // The nullable followupState argument goes out under the differently named key
        // followUpPatientStatus.
        return OkGo.get<BaseResponse<FollowPatientListBean>>(UrlPaths.followPatients)
            .params("pageNum", pageNum)
            .params("pageSize", pageSize)
            .params("followUpPatientStatus", followupState)
            .converter(object : JsonConvert<BaseResponse<FollowPatientListBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 病历其他生理
     */
    fun mrOtherBody(): Observable<BaseResponse<ArrayList<MrBodyBean>>> {
        // patientId and archiveId are read from MedicalRecordAty's static fields when this method
        // runs, not when the Observable is subscribed, so those fields must be set first and later
        // changes do not affect a request that has already been built. Every mr* call below
        // follows this pattern.
        return OkGo.get<BaseResponse<ArrayList<MrBodyBean>>>(UrlPaths.mrOtherBody)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrBodyBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 病历血液生化
     */
    fun mrOtherBlood(): Observable<BaseResponse<ArrayList<MrBloodBean>>> {
        // Same static-field scoping as mrOtherBody; the entries decode as MrBloodBean.
        return OkGo.get<BaseResponse<ArrayList<MrBloodBean>>>(UrlPaths.mrOtherBlood)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrBloodBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 冠脉造影
     */
    fun mrGmzy(): Observable<BaseResponse<ArrayList<MrHeartBean>>> {
        // One of five calls (mrGmzy, mrGmct, mrVibe, mrDynamicHeart, mrHeart) that all decode
        // MrHeartBean, so a single list renderer can serve each of these examinations.
        return OkGo.get<BaseResponse<ArrayList<MrHeartBean>>>(UrlPaths.mrGmzy)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrHeartBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 冠脉CT
     */
    fun mrGmct(): Observable<BaseResponse<ArrayList<MrHeartBean>>> {
        // Differs from mrGmzy only in the path mrGmCt; the parameters and result type are
        // identical.
        return OkGo.get<BaseResponse<ArrayList<MrHeartBean>>>(UrlPaths.mrGmCt)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrHeartBean>>>() {})
            .adapt(ObservableBody())
    }



    /**
     * vibe
     */
    fun mrVibe(): Observable<BaseResponse<ArrayList<MrHeartBean>>> {
        // Same scoping and MrHeartBean result as the other heart-related calls, against the mrVibe
        // path.
        return OkGo.get<BaseResponse<ArrayList<MrHeartBean>>>(UrlPaths.mrVibe)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrHeartBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 动态心电图
     */
    fun mrDynamicHeart(): Observable<BaseResponse<ArrayList<MrHeartBean>>> {
        // Another MrHeartBean list, scoped by the MedicalRecordAty statics and targeting
        // mrDynamicHeart.
        return OkGo.get<BaseResponse<ArrayList<MrHeartBean>>>(UrlPaths.mrDynamicHeart)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrHeartBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 心电图
     */
    fun mrHeart(): Observable<BaseResponse<ArrayList<MrHeartBean>>> {
        // Last of the MrHeartBean group; it differs only in its path, mrHeart.
        return OkGo.get<BaseResponse<ArrayList<MrHeartBean>>>(UrlPaths.mrHeart)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrHeartBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 骨扫描
     */
    fun mrBone(): Observable<BaseResponse<ArrayList<SummaryUpBoneBean>>> {
        // Archive-scoped bone scans that reuse SummaryUpBoneBean, the same type illSummaryBoneList
        // returns for a patient.
        return OkGo.get<BaseResponse<ArrayList<SummaryUpBoneBean>>>(UrlPaths.mrBone)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryUpBoneBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 基因
     */
    fun geneList(): Observable<BaseResponse<ArrayList<SummaryGeneUpBean>>> {
        // Reuses SummaryGeneUpBean from illSummaryGeneList but adds archiveId through
        // MedicalRecordAty.
        return OkGo.get<BaseResponse<ArrayList<SummaryGeneUpBean>>>(UrlPaths.mrGene)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryGeneUpBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 淋巴穿刺
     */
    fun mrLbcPunc(): Observable<BaseResponse<ArrayList<MrLbPuncBean>>> {
        // Lymph node puncture entries decode as MrLbPuncBean from the mrLbjPunc path.
        return OkGo.get<BaseResponse<ArrayList<MrLbPuncBean>>>(UrlPaths.mrLbjPunc)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrLbPuncBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 甲状腺穿刺
     */
    fun mrJjPunc(): Observable<BaseResponse<ArrayList<MrJgPunctureBean>>> {
        // Thyroid puncture entries decode as MrJgPunctureBean, a separate type from the lymph node
        // puncture results.
        return OkGo.get<BaseResponse<ArrayList<MrJgPunctureBean>>>(UrlPaths.mrJjPunc)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrJgPunctureBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 其他
     */
    fun mrOther(): Observable<BaseResponse<ArrayList<MrOtherBean>>> {
        // Catch-all record entries decode as MrOtherBean.
        return OkGo.get<BaseResponse<ArrayList<MrOtherBean>>>(UrlPaths.mrOther)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrOtherBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 血糖
     */
    fun mrSugar(): Observable<BaseResponse<ArrayList<MrSugarBean>>> {
        // Blood glucose entries decode as MrSugarBean, scoped like every other mr* call.
        return OkGo.get<BaseResponse<ArrayList<MrSugarBean>>>(UrlPaths.mrSugar)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrSugarBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 血脂
     */
    fun mrFat(): Observable<BaseResponse<ArrayList<MrFatBean>>> {
        // Blood lipid entries decode as MrFatBean.
        return OkGo.get<BaseResponse<ArrayList<MrFatBean>>>(UrlPaths.mrFat)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrFatBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 骨代谢
     */
    fun mrBoneB(): Observable<BaseResponse<ArrayList<MrBoneBBean>>> {
        // Bone metabolism entries decode as MrBoneBBean.
        return OkGo.get<BaseResponse<ArrayList<MrBoneBBean>>>(UrlPaths.mrBoneB)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrBoneBBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 电解质
     */
    fun mrEle(): Observable<BaseResponse<ArrayList<MrEleBean>>> {
        // Electrolyte entries decode as MrEleBean.
        return OkGo.get<BaseResponse<ArrayList<MrEleBean>>>(UrlPaths.mrEle)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrEleBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 肿瘤标记物
     */
    fun mrTumerTag(): Observable<BaseResponse<ArrayList<MrTumerTagBean>>> {
        // Tumour marker entries from mrTumerList decode as MrTumerTagBean.
        return OkGo.get<BaseResponse<ArrayList<MrTumerTagBean>>>(UrlPaths.mrTumerList)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrTumerTagBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 甲功
     */
    fun mrJg(): Observable<BaseResponse<ArrayList<MrJgBean>>> {
        // Thyroid function entries decode as MrJgBean, distinct from the SummaryJgUpBean that
        // illSummaryJgList uses.
        return OkGo.get<BaseResponse<ArrayList<MrJgBean>>>(UrlPaths.mrJg)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrJgBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 核磁共振
     */
    fun mrHcgz(): Observable<BaseResponse<ArrayList<MrMriBean>>> {
        // First of four imaging calls (mrHcgz, mrPET, mrCTList, mrHsxxList) sharing MrMriBean as
        // the item type.
        return OkGo.get<BaseResponse<ArrayList<MrMriBean>>>(UrlPaths.mrHcgz)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrMriBean>>>() {})
            .adapt(ObservableBody())
    }



    /**
     * PET
     */
    fun mrPET(): Observable<BaseResponse<ArrayList<MrMriBean>>> {
        // Same MrMriBean result as mrHcgz; only the path mrPetCt differs.
        return OkGo.get<BaseResponse<ArrayList<MrMriBean>>>(UrlPaths.mrPetCt)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrMriBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * CT
     */
    fun mrCTList(): Observable<BaseResponse<ArrayList<MrMriBean>>> {
        // CT entries, again decoded as MrMriBean and scoped by MedicalRecordAty.
        return OkGo.get<BaseResponse<ArrayList<MrMriBean>>>(UrlPaths.mrCt)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrMriBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 核素显像
     */
    fun mrHsxxList(): Observable<BaseResponse<ArrayList<MrMriBean>>> {
        // Nuclide imaging entries, the fourth MrMriBean list.
        return OkGo.get<BaseResponse<ArrayList<MrMriBean>>>(UrlPaths.mrHsxx)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrMriBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 彩超
     */
    fun mrCCList(): Observable<BaseResponse<ArrayList<SummaryColorUpBean>>> {
        // Archive-scoped ultrasound entries that reuse SummaryColorUpBean from
        // illSummaryColorList.
        return OkGo.get<BaseResponse<ArrayList<SummaryColorUpBean>>>(UrlPaths.mrCCList)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryColorUpBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * I131列表
     */
    fun mrI131List(): Observable<BaseResponse<ArrayList<SummaryI131UpBean>>> {
        // Archive-scoped counterpart of illSummaryI131List with the same SummaryI131UpBean result.
        return OkGo.get<BaseResponse<ArrayList<SummaryI131UpBean>>>(UrlPaths.mrI131List)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryI131UpBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 手术列表
     */
    fun mrSurgeryList(): Observable<BaseResponse<ArrayList<MrSurgeryBean>>> {
        // Surgery entries decode as MrSurgeryBean, unlike illSummarySurgery, which yields
        // SummarySurgeryUpBean.
        return OkGo.get<BaseResponse<ArrayList<MrSurgeryBean>>>(UrlPaths.mrSurgeryList)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<MrSurgeryBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * TNM列表
     */
    fun mrTnmList(): Observable<BaseResponse<ArrayList<SummaryTnmUpBean>>> {
        // Archive-scoped counterpart of illSummaryTnmList.
        return OkGo.get<BaseResponse<ArrayList<SummaryTnmUpBean>>>(UrlPaths.mrTNMList)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryTnmUpBean>>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 药物列表
     */
    fun mrTakeList(): Observable<BaseResponse<ArrayList<SummaryTakeUpBean>>> {
        // Archive-scoped counterpart of illSummaryTakeList.
        return OkGo.get<BaseResponse<ArrayList<SummaryTakeUpBean>>>(UrlPaths.mrTakeList)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<SummaryTakeUpBean>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 心脏病史
     */
    fun heartHistory(): Observable<BaseResponse<ArrayList<String>>> {
        // Returns plain strings rather than beans, so the entries carry no structure beyond their
        // text.
        return OkGo.get<BaseResponse<ArrayList<String>>>(UrlPaths.heartHistory)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<String>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 疾病判断
     */
    fun diseaseJudge(): Observable<BaseResponse<MrJudgeBean>> {
        // Returns one MrJudgeBean object, not a list, for the current MedicalRecordAty patient and
        // archive.
        return OkGo.get<BaseResponse<MrJudgeBean>>(UrlPaths.mrJudge)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<MrJudgeBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 绑定的疾病
     */
    fun bindDisease(): Observable<BaseResponse<ArrayList<String>>> {
        // Like heartHistory, the result is a bare list of strings.
        return OkGo.get<BaseResponse<ArrayList<String>>>(UrlPaths.bindDisease)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<String>>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 身体计算
     */
    fun basicBody(): Observable<BaseResponse<MrBasicBodyBean>> {
        // Single MrBasicBodyBean object for the current record scope.
        return OkGo.get<BaseResponse<MrBasicBodyBean>>(UrlPaths.mrBasicBody)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<MrBasicBodyBean>>() {})
            .adapt(ObservableBody())
    }

    /**
     * 基础血液计算
     */
    fun mrBasicBlood(): Observable<BaseResponse<MrBasicBloodBean>> {
        // Single MrBasicBloodBean object, scoped the same way.
        return OkGo.get<BaseResponse<MrBasicBloodBean>>(UrlPaths.mrBasicBlood)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<MrBasicBloodBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 基本信息
     */
    fun mrBasic(): Observable<BaseResponse<MrBasicBean>> {
        // Single MrBasicBean holding the basic record information for the MedicalRecordAty patient
        // and archive.
        return OkGo.get<BaseResponse<MrBasicBean>>(UrlPaths.mrBasic)
            .params("patientId", MedicalRecordAty.patientId)
            .params("archiveId", MedicalRecordAty.archiveId)
            .converter(object : JsonConvert<BaseResponse<MrBasicBean>>() {})
            .adapt(ObservableBody())
    }


    /**
     * 获取医院列表
     */
    fun hospitalList(filterFlag: Boolean, hospitalName: String? = null): Observable<BaseResponse<ArrayList<HospitalListBean.Data>>> {
        // Decodes the nested HospitalListBean.Data list directly; hospitalName defaults to null
        // for unfiltered calls.
        return OkGo.get<BaseResponse<ArrayList<HospitalListBean.Data>>>(UrlPaths.hospitalList)
                .params("filterFlag", filterFlag) //	非必填	Boolean false:不过滤	true:根据关键字 - 过滤医院名称
                .params("hospitalName", hospitalName)//	非必填	String filterFlag为false，不用传；filterFlag为true，则传医院名称关键字
                .converter(object : JsonConvert<BaseResponse<ArrayList<HospitalListBean.Data>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 获取oss信息
     */
    fun ossBucket(fileName : String): Observable<BaseResponse<BucketBean.Data>>{
        // fileName is sent so that the returned BucketBean.Data describes where that specific file
        // should be uploaded.
        return OkGo.get<BaseResponse<BucketBean.Data>>(UrlPaths.ossBucketName)
                .params("fileName", fileName)
                .converter(object : JsonConvert<BaseResponse<BucketBean.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 获取验证码
     */
    fun smsCode(type: Int, mobile: String): Observable<BaseResponse<Any>> {

        // The only method here that applies schedulers itself: the request runs on the io
        // scheduler and results are delivered on the Android main thread, so callers can update
        // views directly; any further observeOn by the caller still changes delivery downstream.
        return OkGo.get<BaseResponse<Any>>(UrlPaths.sendSms)
                .params("type", type)
                .params("mobile", mobile)
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 退出登录
     */
    fun loginOut(): Observable<BaseResponse<Any>> {

        // Empty POST; the Any result means callers use only the wrapper's outcome.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.loginOut)
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 填充信息
     */
    fun fillInfo(fillInfoRequest: FillInfoRequest): Observable<BaseResponse<LoginBean.Data>> {
        // Returns LoginBean.Data, the same type as the login calls, so a completed profile can be
        // handled like a fresh login.
        return OkGo.post<BaseResponse<LoginBean.Data>>(UrlPaths.fillInfo)
                .upJson(toJsonStr(fillInfoRequest))
                .converter(object : JsonConvert<BaseResponse<LoginBean.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 绑定手机号
     */
    fun bingPhone(bindPhoneRequest: BindPhoneRequest): Observable<BaseResponse<LoginBean.Data>> {
        // The mobile number and code are sent twice, in headers with a fixed type value and again
        // inside the serialized BindPhoneRequest body.
        return OkGo.post<BaseResponse<LoginBean.Data>>(UrlPaths.bindPhone)
                .headers("mobile", bindPhoneRequest.mobile)
                .headers("type", "21")
                .headers("code", bindPhoneRequest.code)
                .upJson(toJsonStr(bindPhoneRequest))
                .converter(object : JsonConvert<BaseResponse<LoginBean.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 手机号登录
     */
    fun phoneLogin(mobile: String, code: String): Observable<BaseResponse<LoginBean.Data>> {
        // Builds its own body map with mobileType fixed at 0, while the same code and mobile also
        // go out as headers next to a fixed type value.
        return OkGo.post<BaseResponse<LoginBean.Data>>(UrlPaths.phoneLogin)
                .headers("code", code)
                .headers("type", "22")
                .headers("mobile", mobile)
                .upJson(toJsonStr(mapOf("mobile" to mobile, "mobileType" to 0, "code" to code)))
                .converter(object : JsonConvert<BaseResponse<LoginBean.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 修改手机号
     */
    fun changePhone(bindPhoneRequest: BindPhoneRequest): Observable<BaseResponse<Any>> {
        // Same headers plus body shape as bingPhone with its own fixed type value; it returns Any
        // instead of login data, so no new session object comes back.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.changeMobile)
                .headers("mobile", bindPhoneRequest.mobile)
                .headers("type", "23")
                .headers("code", bindPhoneRequest.code)
                .upJson(toJsonStr(bindPhoneRequest))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 刷新token，同步执行
     */
    @Throws(IOException::class)
    fun refreshToken(refreshToken: String): Response {

        // The refresh token is wrapped in a one-key map so that it serializes as a JSON object.
        val map = HashMap<String, String>()
        map["refreshToken"] = refreshToken
        // execute() blocks the calling thread and returns the undecoded okhttp3 Response; no
        // converter is set, so the BaseResponse<Any> type argument is never applied and the caller
        // must parse the body and handle IOException. On Android this must not run on the main
        // thread.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.refreshToken)
                .upJson(toJsonStr(map))
                .execute()
    }


    /**
     * 微信登录
     */
    fun wechatLogin(loginRequestBean: LoginRequestBean): Observable<BaseResponse<LoginBean.Data>> {
        // Posts the whole LoginRequestBean and decodes the same LoginBean.Data as phoneLogin.
        return OkGo.post<BaseResponse<LoginBean.Data>>(UrlPaths.wechatLogin)
                .upJson(toJsonStr(loginRequestBean))
                .converter(object : JsonConvert<BaseResponse<LoginBean.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 微信用户信息
     */
     fun weChatUserInfo(access_token: String,openid: String) : Observable<WechatUserInfoBean>{
        // Decodes straight into WechatUserInfoBean through WeChatUserInfoConvert, with no
        // BaseResponse wrapper; access_token and openid go out as query parameters.
        return OkGo.get<WechatUserInfoBean>(UrlPaths.weChatUserInfo)
                .params("access_token",access_token)
                .params("openid",openid)
                .converter(WeChatUserInfoConvert())
                .adapt(ObservableBody())
    }

    /**
     * 微信授权换取token
     */
    fun weChatLoginAuth (appid:String, secret:String, code:String, grant_type:String
    ):Observable<WeChatTokenBean>
    {
        // All four arguments go out unchanged as query parameters, and WeChatLoginAuthConvert
        // decodes the reply directly into WeChatTokenBean, again without the BaseResponse wrapper.
        return OkGo.get<WeChatTokenBean>(UrlPaths.wechatLoginAuth)
            .params("appid",appid)
            .params("secret",secret)
            .params("code",code)
            .params("grant_type",grant_type)
            .converter(WeChatLoginAuthConvert())
            .adapt(ObservableBody())
    }


    /**
     * 是否显示随访指引
     */
    fun isFollowGuide(): Observable<BaseResponse<Boolean>> {
        // Returns a Boolean flag; closeFollowGuide is the matching write.
        return OkGo.get<BaseResponse<Boolean>>(UrlPaths.followGuide)
                .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 关闭随访指引
     */
    fun closeFollowGuide(): Observable<BaseResponse<Boolean>> {
        // PUT with no parameters, so it applies to the current user's guide as a whole.
        return OkGo.put<BaseResponse<Boolean>>(UrlPaths.closeFollowGuide)
                .converter(object : JsonConvert<BaseResponse<Boolean>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 下次随访检查
     */
    fun followPlanPre(followupId: String): Observable<BaseResponse<CommitConfirmBean.ExamPlanOptionInfo>> {
        // Decodes the nested CommitConfirmBean.ExamPlanOptionInfo type directly, for the given
        // followupId.
        return OkGo.get<BaseResponse<CommitConfirmBean.ExamPlanOptionInfo>>(UrlPaths.nextFollowPlanPre)
                .params("followupId", followupId)
                .converter(object : JsonConvert<BaseResponse<CommitConfirmBean.ExamPlanOptionInfo>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 问诊详情
     */
    fun diagnosisChatDetail(inquiryId: String): Observable<BaseResponse<DiagnosisChatDetailResponse>> {
        // Full inquiry details keyed by inquiryId.
        return OkGo.get<BaseResponse<DiagnosisChatDetailResponse>>(UrlPaths.diagnosisDetail)
                .params("inquiryId", inquiryId)
                .converter(object : JsonConvert<BaseResponse<DiagnosisChatDetailResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 接单
     */
    fun diagnosisAccept(inquiryId: String): Observable<BaseResponse<Any>> {
        // One-key body with inquiryId, the same shape as onlineTakeOrder but for inquiries.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.diagnosisAccept)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 拒绝
     */
    fun diagnosisRefuse(inquiryId: String, refuseReason: String): Observable<BaseResponse<Any>> {
        // The reason text goes out under refuseReason alongside inquiryId.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.diagnosisRefuse)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId, "refuseReason" to refuseReason)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 结束会话
     */
    fun diagnosisFinish(inquiryId: String): Observable<BaseResponse<Any>> {
        // Same one-key body as diagnosisAccept, sent to the finish endpoint.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.diagnosisFinish)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 历史问诊
     */
    fun diagnosisHistory(patientId: String? = null, pageNum: Int, pageSize: Int): Observable<BaseResponse<DiangosisHistoryResponse>> {

        // patientId has a default but comes before pageNum and pageSize, so a caller leaving it
        // out must name the paging arguments, for example diagnosisHistory(pageNum = 1, pageSize =
        // 20).
        return OkGo.get<BaseResponse<DiangosisHistoryResponse>>(UrlPaths.diagnosisHistory)
                .params("patientId", patientId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(object : JsonConvert<BaseResponse<DiangosisHistoryResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 填写病历
     */
    fun writeRecord(inquiryId: String, icdId: String, chiefComplaint: String, medicalHistory: String): Observable<BaseResponse<Any>> {
        // The single icdId string is sent under the plural key icdIds, alongside the complaint and
        // history text.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.writeRecord)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId, "icdIds" to icdId, "chiefComplaint" to chiefComplaint, "medicalHistory" to medicalHistory)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 疾病结果搜索
     */
    fun IllTypes(pageNum: Int, pageSize: Int, name: String? = null): Observable<BaseResponse<IllTypeResponse>> {

        // Paging travels inside the JSON body here, not in the query string; name defaults to null
        // and stays in the map.
        return OkGo.post<BaseResponse<IllTypeResponse>>(UrlPaths.illResults)
                .upJson(toJsonStr(mapOf("pageNum" to pageNum, "pageSize" to pageSize, "name" to name)))
                .converter(object : JsonConvert<BaseResponse<IllTypeResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 疾病结果详情
     */
    fun illResultDetail(inquiryId: String): Observable<BaseResponse<DiangosisRecordResultDetailResponse>> {
        // Keyed by inquiryId; the detailed record result decodes as
        // DiangosisRecordResultDetailResponse.
        return OkGo.get<BaseResponse<DiangosisRecordResultDetailResponse>>(UrlPaths.illResultDetail)
                .params("inquiryId", inquiryId)
                .converter(object : JsonConvert<BaseResponse<DiangosisRecordResultDetailResponse>>() {})
                .adapt(ObservableBody())
    }


    /**
     * 问诊列表
     */
    fun diagnosisServiceList(pageNum: Int, pageSize: Int, name: String? = null, state: String? = null): Observable<BaseResponse<DiagnosisServiceListResponse>> {
        // name and state are optional and passed to params even when null; pageNum and pageSize
        // are required.
        return OkGo.get<BaseResponse<DiagnosisServiceListResponse>>(UrlPaths.diagnosisList)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("name", name)
                .params("state", state)
                .converter(object : JsonConvert<BaseResponse<DiagnosisServiceListResponse>>() {})
                .adapt(ObservableBody())
    }


    /**
     * 处方笺列表
     */
    fun prescriptionList(pageNum: Int, pageSize: Int, type: Int): Observable<BaseResponse<PrescriptionListResponse>> {

        // type 1 selects the common-prescription list and any other value the history list; both
        // decode the same PrescriptionListResponse.
        return OkGo.get<BaseResponse<PrescriptionListResponse>>(if (type == 1) UrlPaths.normalPrescription else UrlPaths.historyPrescription)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(object : JsonConvert<BaseResponse<PrescriptionListResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 常用药品列表
     */
    fun normalDrugs(): Observable<BaseResponse<ArrayList<DrugInfoResponse>>> {

        // Parameterless GET for the common-drug list.
        return OkGo.get<BaseResponse<ArrayList<DrugInfoResponse>>>(UrlPaths.normalDrugs)
                .converter(object : JsonConvert<BaseResponse<ArrayList<DrugInfoResponse>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 搜索药品
     */
    fun searchDrugs(drugName: String?, pageNum: Int, pageSize: Int): Observable<BaseResponse<SearchDrugResponse>> {

        // Search term and paging go in the POST body; a null drugName stays in the map.
        return OkGo.post<BaseResponse<SearchDrugResponse>>(UrlPaths.searchDrugs)
                .upJson(toJsonStr(mapOf("drugName" to drugName, "pageNum" to pageNum, "pageSize" to pageSize)))
                .converter(object : JsonConvert<BaseResponse<SearchDrugResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 药品单位及用法
     */
    fun drugSelects(drugDictionary: String): Observable<BaseResponse<ArrayList<DrugUnitChooseResponse>>> {

        // drugDictionary selects which set of unit and usage options comes back.
        return OkGo.get<BaseResponse<ArrayList<DrugUnitChooseResponse>>>(UrlPaths.drugTakesWays)
                .params("drugDictionary", drugDictionary)
                .converter(object : JsonConvert<BaseResponse<ArrayList<DrugUnitChooseResponse>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 添加常用处方
     */
    fun addNormalPrescription(savePrescriptionRequest: SavePrescriptionRequest): Observable<BaseResponse<String>> {
        // isNormal picks addPrescription versus addPatientPrescription exactly as addPrescription
        // does; the only difference is that this method decodes the data as a String rather than a
        // SavePrescriptionResponse.
        return OkGo.post<BaseResponse<String>>(if (savePrescriptionRequest.isNormal) UrlPaths.addPrescription else UrlPaths.addPatientPrescription)
                .upJson(toJsonStr(savePrescriptionRequest))
                .converter(object : JsonConvert<BaseResponse<String>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 添加处方
     */
    fun addPrescription(savePrescriptionRequest: SavePrescriptionRequest): Observable<BaseResponse<SavePrescriptionResponse>> {
        // Same endpoint choice and body as addNormalPrescription, but the result decodes into
        // SavePrescriptionResponse.
        return OkGo.post<BaseResponse<SavePrescriptionResponse>>(if (savePrescriptionRequest.isNormal) UrlPaths.addPrescription else UrlPaths.addPatientPrescription)
                .upJson(toJsonStr(savePrescriptionRequest))
                .converter(object : JsonConvert<BaseResponse<SavePrescriptionResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 发送处方建议
     */
    fun createSugg(savePrescriptionRequest: SavePrescriptionRequest): Observable<BaseResponse<String>> {

        // Posts the same SavePrescriptionRequest type as the add calls, to createSugg, with a
        // String result.
        return OkGo.post<BaseResponse<String>>(UrlPaths.createSugg)
                .upJson(toJsonStr(savePrescriptionRequest))
                .converter(object : JsonConvert<BaseResponse<String>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 处方笺详情
     */
    //判断是否常用
    fun prescriptionDetail(prescriptionId: String?, isNormal: Boolean): Observable<BaseResponse<PrescriptionDetailResponse>> {
        // isNormal true reads the common-prescription detail, false the ordinary one;
        // prescriptionId is nullable and passed as given.
        return OkGo.get<BaseResponse<PrescriptionDetailResponse>>(if (isNormal) UrlPaths.normalPrescriptionDetail else UrlPaths.prescriptionDetail)
                .params("prescriptionId", prescriptionId)
                .converter(object : JsonConvert<BaseResponse<PrescriptionDetailResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 在线开方弹框详情
     */
    fun patientPrescriptionDetail(prescriptionId: String?): Observable<BaseResponse<PrescriptionDetailResponse>> {
        // Always targets patientPrescription, without the isNormal switch used by
        // prescriptionDetail.
        return OkGo.get<BaseResponse<PrescriptionDetailResponse>>(UrlPaths.patientPrescription)
                .params("prescriptionId", prescriptionId)
                .converter(object : JsonConvert<BaseResponse<PrescriptionDetailResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 设置
     */
    fun setNt(interceptSet: Boolean): Observable<BaseResponse<Any>> {
        // Sends interceptSet as a one-key JSON boolean.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.setNt)
                .upJson(toJsonStr(mapOf("interceptSet" to interceptSet)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 发送处方
     */
    fun sendPrescription(prescriptionId: String): Observable<BaseResponse<Any>> {
        // Uses GET even though it triggers sending; the prescriptionId is a query parameter.
        return OkGo.get<BaseResponse<Any>>(UrlPaths.sendPrescription)
                .params("prescriptionId", prescriptionId)
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 删除处方
     */
    fun deletePrescription(prescriptionId: String): Observable<BaseResponse<Any>> {
        // Deletion is also a GET with prescriptionId in the query, not a DELETE request like
        // deleteRegular.
        return OkGo.get<BaseResponse<Any>>(UrlPaths.deletePrescription)
                .params("prescriptionId", prescriptionId)
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 我的处方
     */
    fun myPrescription(
        pageNum: Int,
        pageSize: Int,
        auditState: String?,
        patientName: String?
    ): Observable<BaseResponse<MyPrescriptionListResponse>> {
        // auditState is sent under the key filterState; both it and patientName may be null and
        // stay in the body map.
        return OkGo.post<BaseResponse<MyPrescriptionListResponse>>(UrlPaths.myPrescription)
                .upJson(toJsonStr(mapOf("pageNum" to pageNum, "pageSize" to pageSize, "filterState" to auditState, "patientName" to patientName)))
                .converter(object : JsonConvert<BaseResponse<MyPrescriptionListResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 诊断
     */
    fun getResultByDiagnosisId(inquiryId: String): Observable<BaseResponse<ArrayList<SavePrescriptionRequest.DiagnosisModel>>> {
        // Decodes into SavePrescriptionRequest.DiagnosisModel, the same type the prescription
        // request carries, so the results can be placed into a request without conversion.
        return OkGo.get<BaseResponse<ArrayList<SavePrescriptionRequest.DiagnosisModel>>>(UrlPaths.getResultByDiagnosisId)
                .params("inquiryId", inquiryId)
                .converter(object : JsonConvert<BaseResponse<ArrayList<SavePrescriptionRequest.DiagnosisModel>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 患者概要信息
     */
    fun getPatientSummary(archiveId: String): Observable<BaseResponse<PatientSummaryResponse>> {
        // Keyed by archiveId rather than patientId.
        return OkGo.get<BaseResponse<PatientSummaryResponse>>(UrlPaths.patientSummaryInfo)
                .params("archiveId", archiveId)
                .converter(object : JsonConvert<BaseResponse<PatientSummaryResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 取消预约
     */
    fun cancelAppoint(inquiryId: String, reason: String): Observable<BaseResponse<Any>> {

        // The cancellation reason travels under the key reason beside inquiryId.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.cancelDiagnosisAppoint)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId, "reason" to reason)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /***
     * 开始诊断
     */
    fun startDiagnosis(inquiryId: String): Observable<BaseResponse<Any>> {
        // One-key inquiryId body.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.startDiagnosis)
                .upJson(toJsonStr(mapOf("inquiryId" to inquiryId)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /***
     * 获取问诊信息（根据inquiryId）
     */
    fun getDiagnosisAppointmentInfo(inquiryId: String? = null): Observable<BaseResponse<DiagnosisPatientInfoResponse>> {
        // inquiryId defaults to null and is passed to params unchanged when it is omitted.
        return OkGo.get<BaseResponse<DiagnosisPatientInfoResponse>>(UrlPaths.getDiangosisInfo)
                .params("inquiryId", inquiryId)
                .converter(object : JsonConvert<BaseResponse<DiagnosisPatientInfoResponse>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 获取实时音视频token
     */
    fun getNertcToken(type: String, id: String): Observable<BaseResponse<NertcInfoResponse>> {
        // The id argument is sent as businessId together with type; createNertcRoom uses the same
        // pair and decodes the same NertcInfoResponse.
        return OkGo.get<BaseResponse<NertcInfoResponse>>(UrlPaths.nertcToekn)
                .params("type", type)
                .params("businessId", id)
                .converter(object : JsonConvert<BaseResponse<NertcInfoResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 创建实时音视频房间
     */
    fun createNertcRoom(type: String, businessId: String): Observable<BaseResponse<NertcInfoResponse>> {
        // Uses the same type and businessId parameters and the same NertcInfoResponse type as
        // getNertcToken, but against createNertcRoom.
        return OkGo.get<BaseResponse<NertcInfoResponse>>(UrlPaths.createNertcRoom)
                .params("type", type)
                .params("businessId", businessId)
                .converter(object : JsonConvert<BaseResponse<NertcInfoResponse>>() {})
                .adapt(ObservableBody())
    }


    /**
     * 获取复诊开方数量
     */
    fun getRePrescriptionNum(archiveName: String? = null): Observable<BaseResponse<ReprescriptionNumResponse>> {

        // archiveName is optional and filters the counts the same way it filters
        // getRePrescriptionList.
        return OkGo.get<BaseResponse<ReprescriptionNumResponse>>(UrlPaths.rePrescriptionNum)
                .params("archiveName", archiveName)
                .converter(object : JsonConvert<BaseResponse<ReprescriptionNumResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 获取复诊开方列表
     */
    fun getRePrescriptionList(state: Int, pageSize: Int, pageNum: Int, archiveName: String? = null): Observable<BaseResponse<RePrescriptionListResponse>> {
        // Paging and filters go in a POST body; state is a required Int and archiveName may be
        // null.
        return OkGo.post<BaseResponse<RePrescriptionListResponse>>(UrlPaths.rePrescriptionList)
                .upJson(toJsonStr(mapOf("state" to state, "pageSize" to pageSize, "pageNum" to pageNum, "archiveName" to archiveName)))
                .converter(object : JsonConvert<BaseResponse<RePrescriptionListResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 获取复诊开方信息
     */
    fun getRePrescription(furtherVisitId: String): Observable<BaseResponse<RePrescriptionInfoResponse>> {
        // furtherVisitId is the key shared by every re-prescription call below.
        return OkGo.get<BaseResponse<RePrescriptionInfoResponse>>(UrlPaths.rePrescriptionInfo)
                .params("furtherVisitId", furtherVisitId)
                .converter(object : JsonConvert<BaseResponse<RePrescriptionInfoResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 拒绝复诊开方
     */
    fun refuseRep(furtherVisitId: String, refuseCause: String): Observable<BaseResponse<Any>> {

        // The reason travels under refuseCause.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.refuseRep)
                .upJson(toJsonStr(mapOf("furtherVisitId" to furtherVisitId, "refuseCause" to refuseCause)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 接收复诊开方
     */
    fun takeRep(furtherVisitId: String): Observable<BaseResponse<Any>> {
        // One-key furtherVisitId body.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.takeRep)
                .upJson(toJsonStr(mapOf("furtherVisitId" to furtherVisitId)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 结束开方
     */
    fun finishRep(furtherVisitId: String): Observable<BaseResponse<Any>> {
        // Uses GET, unlike takeRep and refuseRep, with furtherVisitId as a query parameter.
        return OkGo.get<BaseResponse<Any>>(UrlPaths.finishRep)
                .params("furtherVisitId", furtherVisitId)
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 获取在线问诊数量
     */
    fun getOnlineTabNum(archiveName : String? = null,archiveId: String? = null): Observable<BaseResponse<ConsultTabNum>> {
        // A null or empty archiveId selects onlineTabNum, while any other value selects
        // onlineTabNumOfArhcive; archiveName is sent under the key patientName, the same key
        // onlinePatients fills from ServeTabAty.
        return OkGo.get<BaseResponse<ConsultTabNum>>(if (archiveId.isNullOrEmpty()) UrlPaths.onlineTabNum else UrlPaths.onlineTabNumOfArhcive)
                .params("patientName",archiveName)
                .params("archiveId", archiveId)
                .converter(object : JsonConvert<BaseResponse<ConsultTabNum>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 获取诊断数量
     */
    fun getDiagnosisTabNum(archiveName : String? = null): Observable<BaseResponse<DiagnosisTabNumResponse>> {

        // archiveName is sent under the key name here, not patientName as in getOnlineTabNum.
        return OkGo.get<BaseResponse<DiagnosisTabNumResponse>>(UrlPaths.diagnosisTabNum)
                .params("name",archiveName)
                .converter(object : JsonConvert<BaseResponse<DiagnosisTabNumResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 在线统计列表
     */
    fun getStatisticsOnline(pageNum:Int,pageSize:Int,type:Int,childType:Int?=null,completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<OnlinePatientListBean>> {
        // HttpParams is built by hand so that childType can be left out entirely when it is null,
        // instead of being added with a null value.
        val params = HttpParams()
        params.put("pageNum",pageNum)
        params.put("pageSize",pageSize)
        params.put("type",type)
        // Only a non-null childType is added; for example, childType = 2 adds the key and the
        // default null omits it.
        childType?.let { params.put("childType",it) }
        params.put("completedTimeMin",completedTimeMin)
        params.put("completedTimeMax",completedTimeMax)
        return OkGo.get<BaseResponse<OnlinePatientListBean>>(UrlPaths.statisticsOnline)
                .params(params)
                .converter(object : JsonConvert<BaseResponse<OnlinePatientListBean>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 诊断统计列表
     */
    fun getStatisticsDiagnosis(pageNum: Int,pageSize: Int,type:Int,completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<DiagnosisServiceListResponse>> {

        // Same time-window keys as the online statistics, without childType.
        return OkGo.get<BaseResponse<DiagnosisServiceListResponse>>(UrlPaths.statisticsDiagnosis)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .params("type",type)
                .params("completedTimeMin",completedTimeMin)
                .params("completedTimeMax",completedTimeMax)
                .converter(object : JsonConvert<BaseResponse<DiagnosisServiceListResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 随访统计列表
     */
    fun getStatisticsFollow(pageNum: Int,pageSize: Int,completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<FollowPatientListBean>> {

        // No type parameter; the window is sent as completedTimeMin and completedTimeMax.
        return OkGo.get<BaseResponse<FollowPatientListBean>>(UrlPaths.statisticsFollow)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .params("completedTimeMin",completedTimeMin)
                .params("completedTimeMax",completedTimeMax)
                .converter(object : JsonConvert<BaseResponse<FollowPatientListBean>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 面诊统计列表
     */
    fun getStatisticsFace(pageNum: Int,pageSize: Int,completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<ExpertFaceListBean>> {

        // The same two arguments are renamed to startTime and endTime for this endpoint, so a
        // caller passes the same window values as for the other statistics calls.
        return OkGo.get<BaseResponse<ExpertFaceListBean>>(UrlPaths.statisticsFace)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .params("startTime",completedTimeMin)
                .params("endTime",completedTimeMax)
                .converter(object : JsonConvert<BaseResponse<ExpertFaceListBean>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 复诊开方统计列表
     */
    fun getStaisticsRePrescription(pageNum: Int,pageSize: Int,completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<RePrescriptionListResponse>> {

        // POST body with startTime and endTime plus a fixed state of 4 that the caller cannot
        // change.
        return OkGo.post<BaseResponse<RePrescriptionListResponse>>(UrlPaths.statisticsReprescription)
                .upJson(toJsonStr(mapOf("pageNum" to pageNum, "pageSize" to pageSize,"startTime" to completedTimeMin,"endTime" to completedTimeMax,"state" to 4)))
                .converter(object : JsonConvert<BaseResponse<RePrescriptionListResponse>>() {})
                .adapt(ObservableBody())
    }




    /**
     * 统计数量
     */
    fun getStatisticsNum(completedTimeMin:String,completedTimeMax:String): Observable<BaseResponse<ServiceStatisticsNumResponse>> {

        // Takes the same time window as the statistics list calls, so passing identical strings
        // keeps the counts consistent with those lists.
        return OkGo.get<BaseResponse<ServiceStatisticsNumResponse>>(UrlPaths.statisticsNum)
                .params("completedTimeMin",completedTimeMin)
                .params("completedTimeMax",completedTimeMax)
                .converter(object : JsonConvert<BaseResponse<ServiceStatisticsNumResponse>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 可做病病种列表
     */
    fun mrDiseases() : Observable<BaseResponse<ArrayList<MrDiseaseResponse>>> {
        // Parameterless GET for the list of available diseases.
        return OkGo.get<BaseResponse<ArrayList<MrDiseaseResponse>>>(UrlPaths.diseaseList)
                .converter(object : JsonConvert<BaseResponse<ArrayList<MrDiseaseResponse>>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 文章列表
     */
    fun articleList() : Observable<BaseResponse<ArrayList<PushArticleResponse>>> {
        // Parameterless GET decoding PushArticleResponse items.
        return OkGo.get<BaseResponse<ArrayList<PushArticleResponse>>>(UrlPaths.articleList)
                .converter(object : JsonConvert<BaseResponse<ArrayList<PushArticleResponse>>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 分组文章列表
     */
    fun articleList2(shopArticleGroupId:String) : Observable<BaseResponse<ArrayList<ShopArticleResponse>>> {
        // Filters by shopArticleGroupId and decodes ShopArticleResponse, a different type from
        // articleList.
        return OkGo.get<BaseResponse<ArrayList<ShopArticleResponse>>>(UrlPaths.articleList2)
            .params("shopArticleGroupId",shopArticleGroupId)
            .converter(object : JsonConvert<BaseResponse<ArrayList<ShopArticleResponse>>>() {})
            .adapt(ObservableBody())
    }
    /**
     * 商品列表
     */
    fun pushGoods() : Observable<BaseResponse<ArrayList<PushGoodsResponse>>> {
        // Parameterless GET for the goods list.
        return OkGo.get<BaseResponse<ArrayList<PushGoodsResponse>>>(UrlPaths.pushGoods)
                .converter(object : JsonConvert<BaseResponse<ArrayList<PushGoodsResponse>>>() {})
                .adapt(ObservableBody())
    }
    /**
     * 商品详情
     */
    fun pushGoodsDetail(id : String) : Observable<BaseResponse<ArrayList<PushGoodsResponse>>> {
        // The id is sent as messageSerial, and the result is a list of PushGoodsResponse rather
        // than a single object.
        return OkGo.get<BaseResponse<ArrayList<PushGoodsResponse>>>(UrlPaths.pushGoodsDetail)
                .params("messageSerial",id)
                .converter(object : JsonConvert<BaseResponse<ArrayList<PushGoodsResponse>>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 处方建议详情
     */
    fun suggDetail(id : String) : Observable<BaseResponse<DiagnosisSuggResponse.Data>> {
        // id goes out as prescriptionProposalId, and the nested DiagnosisSuggResponse.Data is
        // decoded directly.
        return OkGo.get<BaseResponse<DiagnosisSuggResponse.Data>>(UrlPaths.suggDetail)
                .params("prescriptionProposalId",id)
                .converter(object : JsonConvert<BaseResponse<DiagnosisSuggResponse.Data>>() {})
                .adapt(ObservableBody())
    }

    /**
     * 处理处方建议
     */
    fun dealSugg(id : String,reason : String?,sendFlag : Boolean) : Observable<BaseResponse<Any>> {
        // The id is sent under prescriptionId with sendFlag; reason is nullable and stays in the
        // map even when null.
        return OkGo.post<BaseResponse<Any>>(UrlPaths.dealSugg)
                .upJson(toJsonStr(mapOf("prescriptionId" to id,"sendFlag" to sendFlag,"reason" to reason)))
                .converter(object : JsonConvert<BaseResponse<Any>>() {})
                .adapt(ObservableBody())
    }


}
