/*
 * Builds the app's backend requests as RxJava Observables. Each method starts an OkGo GET or POST
 * on a Urls endpoint and attaches its arguments in one of three ways: as query or form params, as
 * a JSON body made by toJsonStr, or as path segments joined with '/'. It then sets a JsonConvert
 * for the expected bean and adapts the request through ObservableResponse. The request is not
 * executed until a caller subscribes, so threading and error handling stay with the caller. Some
 * methods that take a Context also hook LoadingConsum into doOnSubscribe.
 */
package com.quavaren.ajzxdoc.http

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.http.LoadingConsum
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.LastBoneBean
import com.quavaren.ajzx.javabean.LastColorBean
import com.quavaren.ajzx.javabean.LastGeneBean
import com.quavaren.ajzx.javabean.LastI131Bean
import com.quavaren.ajzx.javabean.LastJgOrShBean
import com.quavaren.ajzx.javabean.LastTakeBean
import com.quavaren.ajzx.javabean.LastTnmBean
import com.quavaren.ajzx.javabean.SummaryBoneListBean
import com.quavaren.ajzx.javabean.SummaryColorListBean
import com.quavaren.ajzx.javabean.SummaryGeneListBean
import com.quavaren.ajzx.javabean.SummaryI131ListBean
import com.quavaren.ajzx.javabean.SummaryJgListBean
import com.quavaren.ajzx.javabean.SummaryListBean
import com.quavaren.ajzx.javabean.SummaryTakeListBean
import com.quavaren.ajzx.javabean.SummaryTnmListBean
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.javabean.DoubleRiskDetailBean
import com.quavaren.ajzxdoc.javabean.DynamicDetailBean
import com.quavaren.ajzxdoc.javabean.FollowPatientListBean
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean
import com.quavaren.ajzxdoc.javabean.RemoteChatRoomBean
import com.quavaren.ajzxdoc.javabean.TSHListBean
import com.quavaren.ajzxdoc.javabean.TakeDetailBean
import com.quavaren.ajzxdoc.javabean.TeachOnlineInfoBean
import com.quavaren.ajzxdoc.javabean.WaitDetailBean
import com.quavaren.ajzxdoc.ktbean.AskDetailBean
import com.quavaren.ajzxdoc.ktbean.BillBean
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean
import com.quavaren.ajzxdoc.ktbean.ContributionBean
import com.quavaren.ajzxdoc.ktbean.DefaultPlanBean
import com.quavaren.ajzxdoc.ktbean.DocSearchBean
import com.quavaren.ajzxdoc.ktbean.DoubleRIskContentBean
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean
import com.quavaren.ajzxdoc.ktbean.FollowUpAskDetailBean
import com.quavaren.ajzxdoc.ktbean.HisSearchBean
import com.quavaren.ajzxdoc.ktbean.HisleftBean
import com.quavaren.ajzxdoc.ktbean.HosListBean
import com.quavaren.ajzxdoc.ktbean.HospitalListBean
import com.quavaren.ajzxdoc.ktbean.I131DetailBean
import com.quavaren.ajzxdoc.ktbean.I131ListBean
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean
import com.quavaren.ajzxdoc.ktbean.LabDetailBean
import com.quavaren.ajzxdoc.ktbean.LabListBean
import com.quavaren.ajzxdoc.ktbean.MRIListBean
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.ktbean.ManagerSettingsInfo
import com.quavaren.ajzxdoc.ktbean.MineInfoBean
import com.quavaren.ajzxdoc.ktbean.MyPatientBean
import com.quavaren.ajzxdoc.ktbean.NewOnlineChatListBean
import com.quavaren.ajzxdoc.ktbean.NewOnlineDetailBean
import com.quavaren.ajzxdoc.ktbean.NotificationBean
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean
import com.quavaren.ajzxdoc.ktbean.OnlineHisBean
import com.quavaren.ajzxdoc.ktbean.OnlineSettingsBean
import com.quavaren.ajzxdoc.ktbean.OtherListBean
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean
import com.quavaren.ajzxdoc.ktbean.PatientInfoBean
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean
import com.quavaren.ajzxdoc.ktbean.PunchListBean
import com.quavaren.ajzxdoc.ktbean.RegularOpBean
import com.quavaren.ajzxdoc.ktbean.RegularWordsBean
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean
import com.quavaren.ajzxdoc.ktbean.RemotePlanListBean
import com.quavaren.ajzxdoc.ktbean.RemoteSettingBean
import com.quavaren.ajzxdoc.ktbean.SerListBean
import com.quavaren.ajzxdoc.ktbean.ShListBean
import com.quavaren.ajzxdoc.ktbean.SummaryBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryDetailBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryLastSurgeryBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryListBean
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.ktbean.TeachHisData
import com.quavaren.ajzxdoc.ktbean.TeamMangerBean
import com.quavaren.ajzxdoc.ktbean.TeamMateDetailBean
import com.quavaren.ajzxdoc.ktbean.TnmDetailBean
import com.quavaren.ajzxdoc.ktbean.TnmListBean
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.ktbean.TshDetailBean
import com.quavaren.ajzxdoc.ktbean.UpVoiceBean
import com.quavaren.ajzxdoc.ktbean.UserInfoBean
import com.quavaren.ajzxdoc.ktbean.VoiceToWordBean
import com.quavaren.ajzxdoc.ktbean.WorkRoomBean
import com.quavaren.ajzxdoc.ktbean.response.CommitPlanResponse
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse

import io.reactivex.Observable

import java.io.File
import java.util.regex.Pattern

/**
 * A stateless singleton with no fields. Each member builds a new request chain on every call, so
 * calling a method twice and subscribing to both results sends two separate requests.
 */
object Apis {

    fun readTodo(id: String): Observable<Response<BaseBean>> {
        val map = HashMap<String, String>()
        map["todoId"] = (id)
        // With upJson the request body is the JSON string rather than form fields. The converter
        // and adapt steps that follow close every chain in this object in the same way.
        return OkGo.post<BaseBean>(Urls.readTodo)
                .upJson(map.toJsonStr())
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * This uses the same map-to-JSON pattern as readTodo, but the id is sent under the key
     * recordIdEncrypt.
     */
    fun followChangeToFee(id: String): Observable<Response<BaseBean>> {
        val map = HashMap<String, String>()
        map["recordIdEncrypt"] = id
        return OkGo.post<BaseBean>(Urls.followChangetoFee)
                .upJson(map.toJsonStr())
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Accepts any object and posts whatever toJsonStr produces for it. Nothing here checks its
     * shape, so the caller is responsible for building a structure the endpoint accepts.
     */
    fun changeFollowPlan(params: Any): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.changeFollowPlan)
                .upJson(params.toJsonStr())
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET request, so idEncrypt travels in the query string. Its default of null lets callers
     * call this method with no argument.
     */
    fun followBaseInfo(idEncrypt: String? = null): Observable<Response<FollowBaseInfoBean>> {
        return OkGo.get<FollowBaseInfoBean>(Urls.followBaseInfos)
                .params("idEncrypt", idEncrypt)
                .converter(object : JsonConvert<FollowBaseInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A paged GET with the page size fixed at 20 rows. The page number is passed through
     * unchanged. Elsewhere in this object, page 1 is treated as the first page (see onlineSerList
     * and getOnlineRecord).
     */
    fun followRecordList(page: Int, patientIdEncrypt: String): Observable<Response<RemotePlanListBean>> {
        return OkGo.get<RemotePlanListBean>(Urls.followRecordList)
                .params("page", page)
                .params("rows", 20)
                .params("patientIdEncrypt", patientIdEncrypt)
                .converter(object : JsonConvert<RemotePlanListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Unlike followRecordList, the caller chooses the page size here. The status filter is
     * optional and defaults to null.
     */
    fun followManagerPatientList(page: Int, rows: Int, followUpPatientStatus: String? = null): Observable<Response<FollowPatientListBean>> {
        return OkGo.get<FollowPatientListBean>(Urls.followManagerList)
                .params("page", page)
                .params("rows", rows)
                .params("followUpPatientStatus", followUpPatientStatus)
                .converter(object : JsonConvert<FollowPatientListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The delete is sent as a POST with templateId as a form field, not as a DELETE verb and not
     * as JSON.
     */
    fun regularDelete(templateId: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.regularDelete)
                .params("templateId", templateId)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Reads from Urls.regularList by GET. regularOpration posts to the same URL, so only the HTTP
     * method separates this read from that write.
     */
    fun regularList(): Observable<Response<RegularWordsBean>> {
        return OkGo.get<RegularWordsBean>(Urls.regularList)
                .converter(object : JsonConvert<RegularWordsBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Builds a RegularOpBean from both optional arguments and posts it as JSON to the URL that
     * regularList reads with GET. How a null templateId or chatText appears in the body depends on
     * toJsonStr.
     */
    fun regularOpration(templateId: String? = null, chatText: String? = null): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.regularList)
                .upJson(RegularOpBean(templateId, chatText).toJsonStr())
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts the caller's data as JSON; the order of the entries in that data is whatever the
     * caller built.
     */
    fun regularSort(data: Any): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.regularSort)
                .upJson(data.toJsonStr())
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET whose optional name goes in the query string. Compare getHoslist, which posts to a
     * different hospital URL with no filter.
     */
    fun getHospitals(name: String? = null): Observable<Response<HospitalListBean>> {
        return OkGo.get<HospitalListBean>(Urls.newChooseHos)
                .params("name", name)
                .converter(object : JsonConvert<HospitalListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The argument is sent under the query key doubleRiskId, not under id.
     */
    fun doubleRiskContent(id: String): Observable<Response<DoubleRIskContentBean>> {
        return OkGo.get<DoubleRIskContentBean>(Urls.doubleRiskContent)
                .params("doubleRiskId", id)
                .converter(object : JsonConvert<DoubleRIskContentBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The id becomes a path segment. For an id of "42" the request goes to Urls.illFIleTnmDetail
     * followed by "/42". The id is not URL-encoded here, so a '/' inside it would produce an extra
     * path segment.
     */
    fun illFileTnmDetail(id: String): Observable<Response<TnmDetailBean>> {
        return OkGo.get<TnmDetailBean>(Urls.illFIleTnmDetail + '/' + id)
                .converter(object : JsonConvert<TnmDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Same path-id form as illFileTnmDetail, but it reads the list endpoint and parses a
     * TnmListBean.
     */
    fun illFileTnmList(id: String): Observable<Response<TnmListBean>> {
        return OkGo.get<TnmListBean>(Urls.illFileTnm + '/' + id)
                .converter(object : JsonConvert<TnmListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Uses the path-id form to fetch one take record as a TakeDetailBean.
     */
    fun illFileTakeDetail(id: String): Observable<Response<TakeDetailBean>> {
        return OkGo.get<TakeDetailBean>(Urls.illFileTakeDetail + '/' + id)
                .converter(object : JsonConvert<TakeDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The list counterpart of illFileTakeDetail, using the same base-slash-id URL shape.
     */
    fun illFileTakeList(id: String): Observable<Response<IllFileTakeListBean>> {
        return OkGo.get<IllFileTakeListBean>(Urls.illFileTakeList + '/' + id)
                .converter(object : JsonConvert<IllFileTakeListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Builds the URL as Urls.summarySHList plus '/' and the id, then parses a ShListBean.
     */
    fun illSummaryShList(id: String): Observable<Response<ShListBean>> {
        return OkGo.get<ShListBean>(Urls.summarySHList + '/' + id)
                .converter(object : JsonConvert<ShListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The id here is named pid and is appended to Urls.summaryData as a single path segment.
     */
    fun summaryData(pid: String): Observable<Response<SummaryDataBean>> {
        return OkGo.get<SummaryDataBean>(Urls.summaryData + '/' + pid)
                .converter(object : JsonConvert<SummaryDataBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A summary list fetched by path id. The methods from here through summaryGeneList differ only
     * in their base URL and result bean.
     */
    fun summaryTakeList(id: String): Observable<Response<SummaryTakeListBean>> {
        return OkGo.get<SummaryTakeListBean>(Urls.summaryTakeList + '/' + id)
                .converter(object : JsonConvert<SummaryTakeListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Same path-id GET as summaryTakeList, against the I131 list endpoint.
     */
    fun summaryI131List(id: String): Observable<Response<SummaryI131ListBean>> {
        return OkGo.get<SummaryI131ListBean>(Urls.summaryI131List + '/' + id)
                .converter(object : JsonConvert<SummaryI131ListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Same path-id GET, against the color list endpoint, parsed into SummaryColorListBean.
     */
    fun summaryColorList(id: String): Observable<Response<SummaryColorListBean>> {
        return OkGo.get<SummaryColorListBean>(Urls.summaryColorList + '/' + id)
                .converter(object : JsonConvert<SummaryColorListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Same path-id GET, against the bone list endpoint.
     */
    fun summaryBoneList(id: String): Observable<Response<SummaryBoneListBean>> {
        return OkGo.get<SummaryBoneListBean>(Urls.summaryBoneList + '/' + id)
                .converter(object : JsonConvert<SummaryBoneListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Maps type to a fixed category segment and builds the URL as base/category/id. For example, a
     * type equal to FollowUpFileAdp.Fat with id "7" gives Urls.summaryJgAndShList followed by
     * "/blood_fat/7". The branches are tested from top to bottom, and the first constant equal to
     * type decides the segment.
     */
    fun summaryJgShList(type: Int, id: String): Observable<Response<SummaryJgListBean>> {
        return OkGo.get<SummaryJgListBean>(
                if (type == FollowUpFileAdp.JG) {
                    // Each branch repeats the base URL and the id around its own segment. The
                    // segment strings match those in summaryLastJgOrSh, so a new category needs a
                    // branch in both methods.
                    Urls.summaryJgAndShList + '/' + "thyroid" + '/' + id
                } else if (type == FollowUpFileAdp.ELE) {
                    Urls.summaryJgAndShList + '/' + "electrolyte" + '/' + id
                } else if (type == FollowUpFileAdp.Fat) {
                    Urls.summaryJgAndShList + '/' + "blood_fat" + '/' + id
                } else if (type == FollowUpFileAdp.Sugar) {
                    Urls.summaryJgAndShList + '/' + "blood_sugar" + '/' + id
                } else if (type == FollowUpFileAdp.BoneB) {
                    Urls.summaryJgAndShList + '/' + "bone_metabolism" + '/' + id
                } else if (type == FollowUpFileAdp.Tumer) {
                    Urls.summaryJgAndShList + '/' + "tumor_marker" + '/' + id
                } else ""
        )
                .converter(object : JsonConvert<SummaryJgListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET for the TNM summary list.
     */
    fun summaryTnmList(id: String): Observable<Response<SummaryTnmListBean>> {
        return OkGo.get<SummaryTnmListBean>(Urls.summaryTnmList + '/' + id)
                .converter(object : JsonConvert<SummaryTnmListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET for the gene summary list.
     */
    fun summaryGeneList(id: String): Observable<Response<SummaryGeneListBean>> {
        return OkGo.get<SummaryGeneListBean>(Urls.summaryGeneList + '/' + id)
                .converter(object : JsonConvert<SummaryGeneListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET for the surgery summary list, parsed into SummarySurgeryListBean.
     */
    fun summarySurgeryList(id: String): Observable<Response<SummarySurgeryListBean>> {
        return OkGo.get<SummarySurgeryListBean>(Urls.summarySurgeryList + '/' + id)
                .converter(object : JsonConvert<SummarySurgeryListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Fetches the latest take entry with the id as a path segment. The Last* methods below, up to
     * summaryLastBone, share this shape.
     */
    fun summaryLastTake(id: String): Observable<Response<LastTakeBean>> {
        return OkGo.get<LastTakeBean>(Urls.summaryLastTake + '/' + id)
                .converter(object : JsonConvert<LastTakeBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET returning a single LastI131Bean rather than a list.
     */
    fun summaryLastI131(id: String): Observable<Response<LastI131Bean>> {
        return OkGo.get<LastI131Bean>(Urls.summaryLastI131 + '/' + id)
                .converter(object : JsonConvert<LastI131Bean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET returning a single LastColorBean.
     */
    fun summaryLastColor(id: String): Observable<Response<LastColorBean>> {
        return OkGo.get<LastColorBean>(Urls.summaryLastColor + '/' + id)
                .converter(object : JsonConvert<LastColorBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Path-id GET returning a single LastBoneBean.
     */
    fun summaryLastBone(id: String): Observable<Response<LastBoneBean>> {
        return OkGo.get<LastBoneBean>(Urls.summaryLastBone + '/' + id)
                .converter(object : JsonConvert<LastBoneBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Combines both argument styles: id is a path segment and planId goes in the query string.
     */
    fun summarySettings(id: String?, planId: String?): Observable<Response<SummaryInfoBean>> {
        return OkGo.get<SummaryInfoBean>(Urls.summarySettings + '/' + id)
                .params("planId", planId)
                .converter(object : JsonConvert<SummaryInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Uses the same type-to-segment table as summaryJgShList, but the URL ends at the category and
     * carries no id. For example, FollowUpFileAdp.Sugar gives Urls.summaryJgAndSh followed by
     * "/blood_sugar".
     */
    fun summaryLastJgOrSh(type: Int): Observable<Response<LastJgOrShBean>> {
        return OkGo.get<LastJgOrShBean>(Urls.summaryJgAndSh + '/' + (
                if (type == FollowUpFileAdp.JG) {
                    "thyroid"
                } else if (type == FollowUpFileAdp.ELE) {
                    "electrolyte"
                } else if (type == FollowUpFileAdp.Sugar) {
                    "blood_sugar"
                } else if (type == FollowUpFileAdp.Fat) {
                    "blood_fat"
                } else if (type == FollowUpFileAdp.BoneB) {
                    "bone_metabolism"
                } else if (type == FollowUpFileAdp.Tumer) {
                    "tumor_marker"
                } else
                    ""
                ))
                .converter(object : JsonConvert<LastJgOrShBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET with no parameters at all, unlike the path-id Last* methods above.
     */
    fun summaryLastSurgery(): Observable<Response<SummaryLastSurgeryBean>> {
        return OkGo.get<SummaryLastSurgeryBean>(Urls.summaryLastSurgery)
                .converter(object : JsonConvert<SummaryLastSurgeryBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless GET whose response is parsed into LastTnmBean.
     */
    fun summaryLastTnm(): Observable<Response<LastTnmBean>> {
        return OkGo.get<LastTnmBean>(Urls.summaryLastTnm)
                .converter(object : JsonConvert<LastTnmBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless GET whose response is parsed into LastGeneBean.
     */
    fun summaryLastGene(): Observable<Response<LastGeneBean>> {
        return OkGo.get<LastGeneBean>(Urls.summaryLastGene)
                .converter(object : JsonConvert<LastGeneBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless GET for the base info shown in a summary.
     */
    fun summaryBaseInfo(): Observable<Response<SummaryBaseInfoBean>> {
        return OkGo.get<SummaryBaseInfoBean>(Urls.summaryInfoBaseInfo)
                .converter(object : JsonConvert<SummaryBaseInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A POST with no upJson, so both nullable values are sent as form fields under the keys planId
     * and FOLLOWUP_TIME.
     */
    fun followPlans(planId: String?, FOLLOWUP_TIME: String?): Observable<Response<FollowPlansBean>> {
        return OkGo.post<FollowPlansBean>(Urls.followPlans)
                .params("planId", planId)
                .params("FOLLOWUP_TIME", FOLLOWUP_TIME)
                .converter(object : JsonConvert<FollowPlansBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET whose single nullable id goes in the query as dynamicRiskWarningId.
     */
    fun dynamicDetail(dynamicRiskWarningId: String?): Observable<Response<DynamicDetailBean>> {
        return OkGo.get<DynamicDetailBean>(Urls.dynamicDetail)
                .params("dynamicRiskWarningId",dynamicRiskWarningId)
                .converter(object : JsonConvert<DynamicDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Sends four profile fields as a form POST. LoadingConsum(c) is attached through doOnSubscribe
     * as the last operator, so it runs when a subscriber attaches, before the request is executed.
     */
    fun login(c: Context, nickname: String, headimgurl: String, unionid: String, openid: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.login)
                .params("nickname", nickname)
                .params("headimgurl", headimgurl)
                .params("unionid", unionid)
                .params("openid", openid)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts the phone number as a form field. It differs from sendSmsToChange only in its URL.
     */
    fun sendSms(c: Context, phone: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.sendSms)
                .params("phone", phone)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Same request shape as sendSms, aimed at Urls.sendSmsChange.
     */
    fun sendSmsToChange(c: Context, phone: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.sendSmsChange)
                .params("phone", phone)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts phone and code together as form fields, with the loading hook attached.
     */
    fun confirmPhone(c: Context, phone: String, code: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.confirmPhone)
                .params("phone", phone)
                .params("code", code)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Same fields and hook as confirmPhone, aimed at Urls.confirmPhoneChange.
     */
    fun confirmPhoneChange(c: Context, phone: String, code: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.confirmPhoneChange)
                .params("phone", phone)
                .params("code", code)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Three required form fields, each sent under an upper-case key that matches its parameter
     * name.
     */
    fun saveInfo(c: Context, HOS_ID: String, PRACTICE_NUMBER: String, DOCTOR_NAME: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveInfo)
                .params("HOS_ID", HOS_ID)
                .params("PRACTICE_NUMBER", PRACTICE_NUMBER)
                .params("DOCTOR_NAME", DOCTOR_NAME)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A POST without parameters that returns HosListBean. getHospitals is the filtered GET
     * variant.
     */
    fun getHoslist(c: Context): Observable<Response<HosListBean>> {
        return OkGo.post<HosListBean>(Urls.hosList)
                .converter(object : JsonConvert<HosListBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A parameterless POST, with LoadingConsum attached at subscription time.
     */
    fun workRoom(c: Context): Observable<Response<WorkRoomBean>> {
        return OkGo.post<WorkRoomBean>(Urls.workRoom)
                .converter(object : JsonConvert<WorkRoomBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A paged form POST. LoadingConsum receives true as its second argument and page == 1 as its
     * third, so page 1 passes (c, true, true) and page 2 passes (c, true, false).
     */
    fun onlineSerList(c: Context, type: Int, page: Int, rows: Int): Observable<Response<SerListBean>> {
        return OkGo.post<SerListBean>(Urls.onlineSerlist)
                .params("type", type)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<SerListBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c, true, page == 1))
    }

    /**
     * Same form fields as onlineSerList, but LoadingConsum(c) gets no extra arguments, so every
     * page triggers it in the same way.
     */
    fun faceSerList(c: Context, type: Int, page: Int, rows: Int): Observable<Response<SerListBean>> {
        return OkGo.post<SerListBean>(Urls.faceSerList)
                .params("type", type)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<SerListBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Same request shape as faceSerList, aimed at Urls.remoteSerList.
     */
    fun remoteSerList(c: Context, type: Int, page: Int, rows: Int): Observable<Response<SerListBean>> {
        return OkGo.post<SerListBean>(Urls.remoteSerList)
                .params("type", type)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<SerListBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Same request shape as faceSerList, aimed at Urls.managerSerList.
     */
    fun managerSerList(c: Context, type: Int, page: Int, rows: Int): Observable<Response<SerListBean>> {
        return OkGo.post<SerListBean>(Urls.managerSerList)
                .params("type", type)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<SerListBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Reads the current settings through a parameterless POST, with the loading hook attached.
     */
    fun onlineSettings(c: Context): Observable<Response<OnlineSettingsBean>> {
        return OkGo.post<OnlineSettingsBean>(Urls.onlineSettings)
                .converter(object : JsonConvert<OnlineSettingsBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The manager counterpart of onlineSettings, parsed into ManagerSettingsInfo.
     */
    fun managerSettings(c: Context): Observable<Response<ManagerSettingsInfo>> {
        return OkGo.post<ManagerSettingsInfo>(Urls.managerSettings)
                .converter(object : JsonConvert<ManagerSettingsInfo>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends ten nullable strings as form fields, each under an upper-case key that matches its
     * parameter, except first_reply_time_day, which keeps its lower-case key.
     */
    fun saveOnlineSettings(c: Context,
                           IS_OPEN_CON: String?, CONSULTING_DAY_NUM: String?, CONSULTING_FEE: String?,
                           first_reply_time_day: String?, IS_OPEN_FREE_CON: String?, IS_OPEN_CON_TEAM: String?, ID: String?, IS_JOIN_CONSULTATION: String?, COMMISION_RATIO: String?, FREE_CON_COUNT: String?): Observable<Response<BaseBean>> {
        // The fields are added in a different order from the parameter list (FREE_CON_COUNT comes
        // second), so the form body follows the order of these calls, not the signature.
        return OkGo.post<BaseBean>(Urls.saveOnlineSettings)
                .params("IS_OPEN_CON", IS_OPEN_CON)
                .params("FREE_CON_COUNT", FREE_CON_COUNT)
                .params("CONSULTING_DAY_NUM", CONSULTING_DAY_NUM)
                .params("CONSULTING_FEE", CONSULTING_FEE)
                .params("first_reply_time_day", first_reply_time_day)
                .params("IS_OPEN_FREE_CON", IS_OPEN_FREE_CON)
                .params("IS_OPEN_CON_TEAM", IS_OPEN_CON_TEAM)
                .params("ID", ID)
                .params("IS_JOIN_CONSULTATION", IS_JOIN_CONSULTATION)
                .params("COMMISION_RATIO", COMMISION_RATIO)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts to the same endpoint as saveOnlineSettings, but the caller supplies the complete
     * HttpParams set, so which fields are sent depends entirely on what the caller put in it.
     */
    fun saveOnlineSetting(httpParams: HttpParams): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveOnlineSettings)
                .params(httpParams)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts eight nullable form fields, each under the key that matches its parameter name.
     */
    fun saveManagerSettings(c: Context,
                            IS_OPEN_FOLLOW_MANAGE: String?, FOLLOWUP_FREE_TIME: String?, EXTRA_FEE: String?, FIRST_TIME_LIMIT: String?,
                            IS_FOLLOWUP_TEAM_OPEN: String?, TEAM_DOCTOR_ID: String?, FOLLOW_RATIO: String?, IS_JOIN_FOLLOW: String?): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveManagerSettings)
                .params("IS_OPEN_FOLLOW_MANAGE", IS_OPEN_FOLLOW_MANAGE)
                .params("FOLLOWUP_FREE_TIME", FOLLOWUP_FREE_TIME)
                .params("EXTRA_FEE", EXTRA_FEE)
                .params("FIRST_TIME_LIMIT", FIRST_TIME_LIMIT)
                .params("IS_FOLLOWUP_TEAM_OPEN", IS_FOLLOWUP_TEAM_OPEN)
                .params("TEAM_DOCTOR_ID", TEAM_DOCTOR_ID)
                .params("FOLLOW_RATIO", FOLLOW_RATIO)
                .params("IS_JOIN_FOLLOW", IS_JOIN_FOLLOW)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST with the loading hook attached.
     */
    fun clearTodo(c: Context): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.clearTodo)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Reads the remote settings with a parameterless POST, with the loading hook attached.
     */
    fun getRemoteSets(c: Context): Observable<Response<RemoteSettingBean>> {
        return OkGo.post<RemoteSettingBean>(Urls.remoteSettings)
                .converter(object : JsonConvert<RemoteSettingBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts three nullable form fields to Urls.saveRemoteSet. This chain ends at adapt, without a
     * doOnSubscribe step.
     */
    fun saveRemoteSets(c: Context, IS_OPEN_REMOTE_FOLLOWUP: String?, REMOTE_FOLLOWUP_DAY_NUM: String?, REMOTE_FOLLOWUP_FEE: String?): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveRemoteSet)
                .params("IS_OPEN_REMOTE_FOLLOWUP", IS_OPEN_REMOTE_FOLLOWUP)
                .params("REMOTE_FOLLOWUP_DAY_NUM", REMOTE_FOLLOWUP_DAY_NUM)
                .params("REMOTE_FOLLOWUP_FEE", REMOTE_FOLLOWUP_FEE)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST parsed into TeamMangerBean, with the loading hook attached.
     */
    fun teamManager(c: Context): Observable<Response<TeamMangerBean>> {
        return OkGo.post<TeamMangerBean>(Urls.teamManager)
                .converter(object : JsonConvert<TeamMangerBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A paged search that sends page, rows and DOCTOR_NAME as form fields.
     */
    fun searchDoc(c: Context, page: Int, rows: Int, DOCTOR_NAME: String): Observable<Response<DocSearchBean>> {
        return OkGo.post<DocSearchBean>(Urls.docSearch)
                .params("page", page)
                .params("rows", rows)
                .params("DOCTOR_NAME", DOCTOR_NAME)
                .converter(object : JsonConvert<DocSearchBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts DOCTOR_ID as a form field, with the loading hook attached.
     */
    fun inviteDoc(c: Context, DOCTOR_ID: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.inviteDoc)
                .params("DOCTOR_ID", DOCTOR_ID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The docId argument is sent under the key TEAM_DOCTOR_ID.
     */
    fun docDetail(c: Context, docId: String): Observable<Response<TeamMateDetailBean>> {
        return OkGo.post<TeamMateDetailBean>(Urls.docDeatil)
                .params("TEAM_DOCTOR_ID", docId)
                .converter(object : JsonConvert<TeamMateDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST parsed into MineInfoBean.
     */
    fun getMineInfo(c: Context): Observable<Response<MineInfoBean>> {
        return OkGo.post<MineInfoBean>(Urls.mineInfo)
                .converter(object : JsonConvert<MineInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST parsed into UserInfoBean.
     */
    fun getUserInfo(c: Context): Observable<Response<UserInfoBean>> {
        return OkGo.post<UserInfoBean>(Urls.userInfo)
                .converter(object : JsonConvert<UserInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A paged patient list. REAL_NAME, SEX, AGE, DISEASE_TYPE and IS_OPER are optional form
     * filters that accept null.
     */
    fun getMyPatient(c: Context, page: Int, rows: Int, REAL_NAME: String?, SEX: String?, AGE: String?, DISEASE_TYPE: String?, IS_OPER: String?): Observable<Response<MyPatientBean>> {
        return OkGo.post<MyPatientBean>(Urls.patients)
                .params("page", page)
                .params("rows", rows)
                .params("REAL_NAME", REAL_NAME)
                .params("SEX", SEX)
                .params("AGE", AGE)
                .params("DISEASE_TYPE", DISEASE_TYPE)
                .params("IS_OPER", IS_OPER)
                .converter(object : JsonConvert<MyPatientBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The pid argument is sent under the key PATIENTID.
     */
    fun patientDteail(c: Context, pid: String): Observable<Response<PatientDetailBean>> {
        return OkGo.post<PatientDetailBean>(Urls.patientDetail)
                .params("PATIENTID", pid)
                .converter(object : JsonConvert<PatientDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Chooses the endpoint by whether a head picture is given. A null file posts plain form fields
     * to Urls.changeInfo. A non-null file goes to Urls.changeInfoHead together with the same six
     * text fields.
     */
    fun changeInfo(c: Context, file: File?, DOCTOR_NAME: String?, HOS_ID: String?, EDUCATION_TITLE: String?, GOOD_AT: String?, BRIEF_INTRODUCTION: String?, DOCTOR_PHONENO: String? = null): Observable<Response<BaseBean>> {
        return if (file == null)
            // Text-only branch; it has no file part, so OkGo sends the body as ordinary form
            // fields.
            OkGo.post<BaseBean>(Urls.changeInfo)
                    .params("DOCTOR_NAME", DOCTOR_NAME)
                    .params("HOS_ID", HOS_ID)
                    .params("EDUCATION_TITLE", EDUCATION_TITLE)
                    .params("GOOD_AT", GOOD_AT)
                    .params("BRIEF_INTRODUCTION", BRIEF_INTRODUCTION)
                    .params("DOCTOR_PHONENO", DOCTOR_PHONENO)
                    .converter(object : JsonConvert<BaseBean>() {})
                    .adapt(ObservableResponse())
                    .doOnSubscribe(LoadingConsum(c))
        else {
            // Adding a File under HEAD_PIC makes OkGo send the body as multipart form data, with
            // the text fields as extra parts.
            OkGo.post<BaseBean>(Urls.changeInfoHead)
                    .params("HEAD_PIC", file)
                    .params("DOCTOR_NAME", DOCTOR_NAME)
                    .params("HOS_ID", HOS_ID)
                    .params("EDUCATION_TITLE", EDUCATION_TITLE)
                    .params("GOOD_AT", GOOD_AT)
                    .params("BRIEF_INTRODUCTION", BRIEF_INTRODUCTION)
                    .params("DOCTOR_PHONENO", DOCTOR_PHONENO)
                    .converter(object : JsonConvert<BaseBean>() {})
                    .adapt(ObservableResponse())
                    .doOnSubscribe(LoadingConsum(c))
        }
    }

    /**
     * Posts LAST_MONTH as a form field and parses the response into ContributionBean.
     */
    fun contribution(c: Context, LAST_MONTH: String): Observable<Response<ContributionBean>> {
        return OkGo.post<ContributionBean>(Urls.contribution)
                .params("LAST_MONTH", LAST_MONTH)
                .converter(object : JsonConvert<ContributionBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST for the search history.
     */
    fun hisSearch(c: Context): Observable<Response<HisSearchBean>> {
        return OkGo.post<HisSearchBean>(Urls.hisSearch)
                .converter(object : JsonConvert<HisSearchBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A parameterless POST with the loading hook attached.
     */
    fun clearSearch(c: Context): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.clearHis)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends LAST_MONTH unchanged and sends the ceId argument under the key DCE_ID.
     */
    fun getBill(c: Context, LAST_MONTH: String, ceId: String): Observable<Response<BillBean>> {
        return OkGo.post<BillBean>(Urls.bill)
                .params("LAST_MONTH", LAST_MONTH)
                .params("DCE_ID", ceId)
                .converter(object : JsonConvert<BillBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The pageSize argument is sent under the key rows, matching the other paged calls.
     */
    fun getNotifys(c: Context, page: Int, pageSize: Int): Observable<Response<NotificationBean>> {
        return OkGo.post<NotificationBean>(Urls.notification)
                .params("page", page)
                .params("rows", pageSize)
                .converter(object : JsonConvert<NotificationBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts a single nullable ID as a form field.
     */
    fun read(c: Context, ID: String?): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.read)
                .params("ID", ID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts LAST_MONTH as a form field and attaches the loading hook.
     */
    fun getHisLeft(c: Context, LAST_MONTH: String): Observable<Response<HisleftBean>> {
        return OkGo.post<HisleftBean>(Urls.hisLeft)
                .params("LAST_MONTH", LAST_MONTH)
                .converter(object : JsonConvert<HisleftBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The rfid argument is sent under the key RF_ID.
     */
    fun getRemoteDetail(c: Context, rfid: String): Observable<Response<RemoteDetailBean>> {
        return OkGo.post<RemoteDetailBean>(Urls.remoteDetail)
                .params("RF_ID", rfid)
                .converter(object : JsonConvert<RemoteDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Sends RF_ID and the integer replyType, plus six nullable text fields that the caller fills
     * according to that reply type.
     */
    fun remoteReply(c: Context, RF_ID: String, replyType: Int, nextDay: String?, nextExam: String?, nextExamOther: String?, supplementExam: String?, supplementExamOther: String?, otherReply: String?): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.remoteReply)
                .params("RF_ID", RF_ID)
                .params("replyType", replyType)
                .params("nextDay", nextDay)
                .params("nextExam", nextExam)
                .params("nextExamOther", nextExamOther)
                .params("supplementExam", supplementExam)
                .params("supplementExamOther", supplementExamOther)
                .params("otherReply", otherReply)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts the SUGGESTION text as a single form field.
     */
    fun report(c: Context, SUGGESTION: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.report)
                .params("SUGGESTION", SUGGESTION)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The integer status is sent under the form key sure.
     */
    fun confirm(c: Context, status: Int): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.confirmCash)
                .params("sure", status)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * The consultId argument is sent under the key CM_ID, with the loading hook attached.
     */
    fun onlineChatRoom(c: Context, consultId: String): Observable<Response<OnlineChatRoomBean>> {
        return OkGo.post<OnlineChatRoomBean>(Urls.intoOnlineChatRoom)
                .params("CM_ID", consultId)
                .converter(object : JsonConvert<OnlineChatRoomBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Fetches history with the page size fixed at 10 rows. ID is nullable and is sent as it is
     * next to CM_ID.
     */
    fun onlinehisChatData(c: Context, CM_ID: String, ID: String?): Observable<Response<OnlineHisBean>> {
        return OkGo.post<OnlineHisBean>(Urls.onlineHisChat)
                .params("CM_ID", CM_ID)
                .params("ID", ID)
                .params("rows", 10)
                .converter(object : JsonConvert<OnlineHisBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts CM_ID as a form field, with the loading hook attached.
     */
    fun confirmReply(c: Context, CM_ID: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.confirmReply)
                .params("CM_ID", CM_ID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts CM_ID and CONTENT and takes no Context, so no loading hook is attached.
     */
    fun onlineMsgFree(consultId: String, content: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.onlineFreeMsg)
                .params("CM_ID", consultId)
                .params("CONTENT", content)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The File under chatimg makes this a multipart upload.
     */
    fun onlineUpImg(c: Context, chatimg: File): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.onlineUpImg)
                .params("chatimg", chatimg)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Multipart upload of the voice file under the key voice.
     */
    fun onlineUpVoice(c: Context, voice: File): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.onlineUpVoice)
                .params("voice", voice)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends consultId as CM_ID together with the reason text.
     */
    fun refuse(c: Context, consultId: String, reason: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.refuse)
                .params("CM_ID", consultId)
                .params("reason", reason)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Paged form POST, parsed into ManagerAskListBean.
     */
    fun managerAskList(c: Context, page: Int, rows: Int): Observable<Response<ManagerAskListBean>> {
        return OkGo.post<ManagerAskListBean>(Urls.remotemanageraskList)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<ManagerAskListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * refusedReason defaults to null, so callers may omit it and send only APPLY_ID.
     */
    fun refuseManager(c: Context, APPLY_ID: String, refusedReason: String? = null): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.managerRefuse)
                .params("APPLY_ID", APPLY_ID)
                .params("refusedReason", refusedReason)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Accepts an application by APPLY_ID. Unlike refuseManager, it returns a ConfirmRemotePlanBean
     * rather than a BaseBean.
     */
    fun yesManager(c: Context, APPLY_ID: String): Observable<Response<ConfirmRemotePlanBean>> {
        return OkGo.post<ConfirmRemotePlanBean>(Urls.managerYes)
                .params("APPLY_ID", APPLY_ID)
                .converter(object : JsonConvert<ConfirmRemotePlanBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts the caller's object as JSON and parses the reply into a CommitPlanResponse rather than
     * a BaseBean.
     */
    fun saveManagerPlan(params: Any): Observable<Response<CommitPlanResponse>> {
        return OkGo.post<CommitPlanResponse>(Urls.saveManagerPlan)
                .upJson(params.toJsonStr())
                .converter(object : JsonConvert<CommitPlanResponse>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts a nullable APPLY_ID and parses an AskDetailBean.
     */
    fun askDetail(c: Context, APPLY_ID: String?): Observable<Response<AskDetailBean>> {
        return OkGo.post<AskDetailBean>(Urls.askDetail)
                .params("APPLY_ID", APPLY_ID)
                .converter(object : JsonConvert<AskDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * PLAN_ID is sent under the key ID, while TYPE and PATIENTID keep their own names.
     */
    fun isNextCanChange(c: Context, PLAN_ID: String, PATIENTID: String, TYPE: Int): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.nextCanChange)
                .params("ID", PLAN_ID)
                .params("TYPE", TYPE)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts APPLY_ID to Urls.waitDetail and parses a WaitDetailBean.
     */
    fun waitDetail(c: Context, APPLY_ID: String): Observable<Response<WaitDetailBean>> {
        return OkGo.post<WaitDetailBean>(Urls.waitDetail)
                .params("APPLY_ID", APPLY_ID)
                .converter(object : JsonConvert<WaitDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Hits the same Urls.waitDetail with the same field as waitDetail, but parses the reply as a
     * FollowUpAskDetailBean.
     */
    fun followAskDetail(APPLY_ID: String): Observable<Response<FollowUpAskDetailBean>> {
        return OkGo.post<FollowUpAskDetailBean>(Urls.waitDetail)
                .params("APPLY_ID", APPLY_ID)
                .converter(object : JsonConvert<FollowUpAskDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts PLAN_ID as a form field, with the loading hook attached.
     */
    fun remoteChatRoomInfo(c: Context, PLAN_ID: String): Observable<Response<RemoteChatRoomBean>> {
        return OkGo.post<RemoteChatRoomBean>(Urls.intoRemoteChatRoom)
                .params("PLAN_ID", PLAN_ID)
                .converter(object : JsonConvert<RemoteChatRoomBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Paged form POST, with the loading hook attached.
     */
    fun defaultPlan(c: Context, page: Int, rows: Int): Observable<Response<DefaultPlanBean>> {
        return OkGo.post<DefaultPlanBean>(Urls.defaultPlan)
                .params("page", page)
                .params("rows", rows)
                .converter(object : JsonConvert<DefaultPlanBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts PLAN_ID as a form field, with the loading hook attached.
     */
    fun takeRemote(c: Context, PLAN_ID: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.takeRemote)
                .params("PLAN_ID", PLAN_ID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A GET in which the PLAN_ID argument travels as idEncrypt. Page size is fixed at 20, and
     * msgIdEncrypt is nullable.
     */
    fun remoteHisData(c: Context, PLAN_ID: String, msgIdEncrypt: String?): Observable<Response<FollowChatHistoryBean>> {
        return OkGo.get<FollowChatHistoryBean>(Urls.followMessageHistory)
                .params("idEncrypt", PLAN_ID)
                .params("msgIdEncrypt", msgIdEncrypt)
                .params("rows", 20)
                .converter(object : JsonConvert<FollowChatHistoryBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts a single field named count to Urls.saveRegular. This is separate from
     * regularOpration's JSON post.
     */
    fun addRegular(c: Context, count: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveRegular)
                .params("count", count)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts PLAN_ID as a form field and parses a ToFollowBean.
     */
    fun toFollow(c: Context, PLAN_ID: String): Observable<Response<ToFollowBean>> {
        return OkGo.post<ToFollowBean>(Urls.toFollow)
                .params("PLAN_ID", PLAN_ID)
                .converter(object : JsonConvert<ToFollowBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Fetches a plan list with a fixed page size of 10. followRecordList parses the same
     * RemotePlanListBean but uses 20 rows.
     */
    fun patientPlanList(c: Context, PATIENTID: String, page: Int): Observable<Response<RemotePlanListBean>> {
        return OkGo.post<RemotePlanListBean>(Urls.patientPlanList)
                .params("PATIENTID", PATIENTID)
                .params("page", page)
                .params("rows", 10)
                .converter(object : JsonConvert<RemotePlanListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET in which pid travels in the query string as patientIdEncrypt.
     */
    fun getPatientInfo(c: Context, pid: String): Observable<Response<PatientInfoBean>> {
        return OkGo.get<PatientInfoBean>(Urls.managerPatientInfo)
                .params("patientIdEncrypt", pid)
                .converter(object : JsonConvert<PatientInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts PLAN_ID to Urls.addManagerPlan. changeThisPlan sends the same field to a different
     * URL.
     */
    fun addThisPlan(c: Context, PLAN_ID: String): Observable<Response<ConfirmRemotePlanBean>> {
        return OkGo.post<ConfirmRemotePlanBean>(Urls.addManagerPlan)
                .params("PLAN_ID", PLAN_ID)
                .converter(object : JsonConvert<ConfirmRemotePlanBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Same shape as addThisPlan, but PLAN_ID is nullable here.
     */
    fun changeThisPlan(c: Context, PLAN_ID: String?): Observable<Response<ConfirmRemotePlanBean>> {
        return OkGo.post<ConfirmRemotePlanBean>(Urls.thisManagerPlan)
                .params("PLAN_ID", PLAN_ID)
                .converter(object : JsonConvert<ConfirmRemotePlanBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * A parameterless POST with the loading hook attached.
     */
    fun loginOut(c: Context): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.loginOut)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts PATIENTID as a form field. The list calls from here through mriList differ only in
     * their URL and result bean.
     */
    fun ifBaseInfo(c: Context, PATIENTID: String): Observable<Response<IFBaseInfoBean>> {
        return OkGo.post<IFBaseInfoBean>(Urls.ifBaseInfo)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<IFBaseInfoBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning a TSHListBean.
     */
    fun tshList(c: Context, PATIENTID: String): Observable<Response<TSHListBean>> {
        return OkGo.post<TSHListBean>(Urls.tshList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<TSHListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning a SurgeryListBean.
     */
    fun surgeryInfoList(c: Context, PATIENTID: String): Observable<Response<SurgeryListBean>> {
        return OkGo.post<SurgeryListBean>(Urls.surgeryList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<SurgeryListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning a LabListBean.
     */
    fun labList(c: Context, PATIENTID: String): Observable<Response<LabListBean>> {
        return OkGo.post<LabListBean>(Urls.labList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<LabListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning an I131ListBean.
     */
    fun i131List(c: Context, PATIENTID: String): Observable<Response<I131ListBean>> {
        return OkGo.post<I131ListBean>(Urls.i131list)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<I131ListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning a PunchListBean.
     */
    fun punchList(c: Context, PATIENTID: String): Observable<Response<PunchListBean>> {
        return OkGo.post<PunchListBean>(Urls.punchList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<PunchListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning an OtherListBean.
     */
    fun otherList(c: Context, PATIENTID: String): Observable<Response<OtherListBean>> {
        return OkGo.post<OtherListBean>(Urls.otherList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<OtherListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Per-patient POST returning an MRIListBean.
     */
    fun mriList(c: Context, PATIENTID: String): Observable<Response<MRIListBean>> {
        return OkGo.post<MRIListBean>(Urls.mriList)
                .params("PATIENTID", PATIENTID)
                .converter(object : JsonConvert<MRIListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts OP_ID as a form field, with the loading hook attached.
     */
    fun surgeryDetail(c: Context, OP_ID: String): Observable<Response<SurgeryDetailBean>> {
        return OkGo.post<SurgeryDetailBean>(Urls.surgeryDetail)
                .params("OP_ID", OP_ID)
                .converter(object : JsonConvert<SurgeryDetailBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends the integer labInsType together with a nullable EXAM_ID.
     */
    fun labDetail(c: Context, labInsType: Int, EXAM_ID: String?): Observable<Response<LabDetailBean>> {
        return OkGo.post<LabDetailBean>(Urls.labDetail)
                .params("labInsType", labInsType)
                .params("EXAM_ID", EXAM_ID)
                .converter(object : JsonConvert<LabDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Sends the integer punctureExamType together with a nullable PIERCING_ID.
     */
    fun punchDetail(c: Context, punctureExamType: Int, PIERCING_ID: String?): Observable<Response<PunchDetailBean>> {
        return OkGo.post<PunchDetailBean>(Urls.punchDetail)
                .params("punctureExamType", punctureExamType)
                .params("PIERCING_ID", PIERCING_ID)
                .converter(object : JsonConvert<PunchDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts to Urls.otherDetail but parses the same LabDetailBean that labDetail uses.
     */
    fun otherDetail(c: Context, otherExamType: Int, FCID: String?): Observable<Response<LabDetailBean>> {
        return OkGo.post<LabDetailBean>(Urls.otherDetail)
                .params("FCID", FCID)
                .params("otherExamType", otherExamType)
                .converter(object : JsonConvert<LabDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Also parses a LabDetailBean. detailType and ID are sent as form fields, and the loading hook
     * is attached.
     */
    fun MRIDetail(c: Context, detailType: Int, ID: String?): Observable<Response<LabDetailBean>> {
        return OkGo.post<LabDetailBean>(Urls.mriDetail)
                .params("detailType", detailType)
                .params("ID", ID)
                .converter(object : JsonConvert<LabDetailBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends PATIENTID (nullable) and ID as form fields, with the loading hook attached.
     */
    fun getTshDetail(c: Context, PATIENTID: String?, ID: String): Observable<Response<TshDetailBean>> {
        return OkGo.post<TshDetailBean>(Urls.tshDetail)
                .params("PATIENTID", PATIENTID)
                .params("ID", ID)
                .converter(object : JsonConvert<TshDetailBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Sends two nullable ids as form fields, with the loading hook attached.
     */
    fun i131Detail(c: Context, PATIENTID: String?, I131_ID: String?): Observable<Response<I131DetailBean>> {
        return OkGo.post<I131DetailBean>(Urls.i131Detail)
                .params("PATIENTID", PATIENTID)
                .params("I131_ID", I131_ID)
                .converter(object : JsonConvert<I131DetailBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts a nullable TEACH_ID as a form field, with the loading hook attached.
     */
    fun getTeachOnlineInfo(c: Context, TEACH_ID: String?): Observable<Response<TeachOnlineInfoBean>> {
        return OkGo.post<TeachOnlineInfoBean>(Urls.teachOnlineInfo)
                .params("TEACH_ID", TEACH_ID)
                .converter(object : JsonConvert<TeachOnlineInfoBean>() {})
                .adapt(ObservableResponse())
                .doOnSubscribe(LoadingConsum(c))
    }

    /**
     * Posts TEACH_ID, enterTime and CHAT_ID as form fields, all nullable.
     */
    fun getTeachChatData(c: Context, TEACH_ID: String?, enterTime: String?, CHAT_ID: String?): Observable<Response<TeachChatBean>> {
        return OkGo.post<TeachChatBean>(Urls.teachOnlineMessage)
                .params("TEACH_ID", TEACH_ID)
                .params("enterTime", enterTime)
                .params("CHAT_ID", CHAT_ID)
                .converter(object : JsonConvert<TeachChatBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Sends six nullable form fields, but CONTENT passes through the regex first and must not be
     * null there, because Pattern.matcher needs a non-null input.
     */
    fun sendTeachMessage(c: Context, TEACH_ID: String?, CHAT_TYPE: String?, CONTENT: String?, MESSAGE_TYPE: String?, VOICE_LENGTH: String?, CHAT_ID: String?): Observable<Response<BaseBean>> {
        // collapse runs of line breaks into a single one
        var content = CONTENT
        // Matches between 2 and 100 consecutive '\n' characters. A run of 150 newlines is matched
        // as 100 and then 50, so it leaves two newlines in the result. A "\r\n\r\n" pair is not
        // matched, because its '\n' characters are not adjacent.
        val p = Pattern.compile("[\n]{2,100}")
        val m = p.matcher(content)
        // For example, "a\n\n\nb" becomes "a\nb", while a single "\n" stays as it is.
        content = m.replaceAll("\n")
        return OkGo.post<BaseBean>(Urls.teachSendMesage)
                .params("TEACH_ID", TEACH_ID)
                .params("CHAT_TYPE", CHAT_TYPE)
                .params("CONTENT", content)
                .params("CHAT_ID", CHAT_ID)
                .params("VOICE_LENGTH", VOICE_LENGTH)
                .params("MESSAGE_TYPE", MESSAGE_TYPE)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * The page size is fixed at 15 and sent as the string "15". getTeachAskOldDatas sends the same
     * fields to a different URL.
     */
    fun getTeachOldDatas(c: Context, TEACH_ID: String?, CHAT_ID: String?, enterTime: String?): Observable<Response<TeachHisData>> {
        return OkGo.post<TeachHisData>(Urls.teachHisData)
                .params("enterTime", enterTime)
                .params("TEACH_ID", TEACH_ID)
                .params("CHAT_ID", CHAT_ID)
                .params("rows", "15")
                .converter(object : JsonConvert<TeachHisData>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Same fields and row count as getTeachOldDatas, aimed at Urls.hisOnlyQue.
     */
    fun getTeachAskOldDatas(c: Context, TEACH_ID: String?, CHAT_ID: String?, enterTime: String?): Observable<Response<TeachHisData>> {
        return OkGo.post<TeachHisData>(Urls.hisOnlyQue)
                .params("enterTime", enterTime)
                .params("TEACH_ID", TEACH_ID)
                .params("CHAT_ID", CHAT_ID)
                .params("rows", "15")
                .converter(object : JsonConvert<TeachHisData>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Multipart upload of the voice file. Its Context argument is not used, so no loading hook is
     * attached.
     */
    fun saveTeachVoice(c: Context, voice: File): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.saveTeachVoice)
                .params("voice", voice)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts doubleRiskId as a form field and parses a DoubleRiskDetailBean.
     */
    fun getDrResult(c: Context, doubleRiskId: String): Observable<Response<DoubleRiskDetailBean>> {
        return OkGo.post<DoubleRiskDetailBean>(Urls.doubleRiskResult)
                .params("doubleRiskId", doubleRiskId)
                .converter(object : JsonConvert<DoubleRiskDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET in which page and rows fall back to 1 and 20 even if the caller passes null
     * explicitly, because the elvis operator covers both an omitted argument and a null one.
     */
    fun getOnlineRecord(PATIENTID: String? = null, page: Int? = 1, rows: Int? = 20): Observable<Response<SerListBean>> {
        return OkGo.get<SerListBean>(Urls.onlineRecord)
                .params("PATIENTID", PATIENTID)
                .params("page", page ?: 1)
                .params("rows", rows ?: 20)
                .converter(object : JsonConvert<SerListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET that sends roomId and doctorId in the query string.
     */
    fun newOnlineDetail(roomId: String, doctorId: String): Observable<Response<NewOnlineDetailBean>> {
        return OkGo.get<NewOnlineDetailBean>(Urls.newOnlineChatInfo)
                .params("roomId", roomId)
                .params("doctorId", doctorId)
                .converter(object : JsonConvert<NewOnlineDetailBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A paged GET that uses the keys pageNum and pageSize instead of the page and rows used
     * elsewhere.
     */
    fun newOnlineChatHis(roomId: String?, receiveId: String, pageNum: Int, pageSize: Int): Observable<Response<NewOnlineChatListBean>> {
        return OkGo.get<NewOnlineChatListBean>(Urls.newOnlineChatHis)
                .params("roomId", roomId)
                .params("receiveId", receiveId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .converter(object : JsonConvert<NewOnlineChatListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts CM_ID as a form field, without a loading hook.
     */
    fun finishOnline(CM_ID: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.finishOnline)
                .params("CM_ID", CM_ID)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Wraps path, userId and msgId in an UpVoiceBean, and sends its toJsonStr output as the JSON
     * body.
     */
    fun voiceToWord(path: String, userId: String?, msgId: String?): Observable<Response<VoiceToWordBean>> {
        val bean = UpVoiceBean(path, userId, msgId)
        return OkGo.post<VoiceToWordBean>(Urls.voiceToWord)
                .upJson(bean.toJsonStr())
                .converter(object : JsonConvert<VoiceToWordBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * Posts the text under the key tempText.
     */
    fun saveOnlineReguler(tempText: String): Observable<Response<BaseBean>> {
        return OkGo.post<BaseBean>(Urls.onlineReguler)
                .params("tempText", tempText)
                .converter(object : JsonConvert<BaseBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A paged GET with the page size fixed at 20, filtered by patientId.
     */
    fun summaryList(page: Int, patientId: String): Observable<Response<SummaryListBean>> {
        return OkGo.get<SummaryListBean>(Urls.summaryList)
                .params("page", page)
                .params("patientId", patientId)
                .params("rows", 20)
                .converter(object : JsonConvert<SummaryListBean>() {})
                .adapt(ObservableResponse())
    }

    /**
     * A GET that sends illnessSummaryId in the query string and parses a SummaryDetailBean.
     */
    fun summaryDetail(illnessSummaryId: String): Observable<Response<SummaryDetailBean>> {
        return OkGo.get<SummaryDetailBean>(Urls.summaryDetail)
                .params("illnessSummaryId", illnessSummaryId)
                .converter(object : JsonConvert<SummaryDetailBean>() {})
                .adapt(ObservableResponse())
    }

}
