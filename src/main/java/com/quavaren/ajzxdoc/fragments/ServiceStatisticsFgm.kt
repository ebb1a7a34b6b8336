/*
 * Shows one of five paged service-statistics lists in a single RecyclerView, chosen by the integer
 * type passed to getIns and read back in doBeforInit. initList builds the adapter for that type,
 * logicStart requests page 1 through the presenter, and setListener wires the two category radio
 * groups and the adapter's load-more callback that requests the next page. Every request carries
 * the date range held by the host ServiceStatisticsAty. Results return through the
 * ServiceStatisticsView callbacks, which replace or append to the backing list based on the page
 * number and tell the load-more module whether to keep loading.
 */
package com.quavaren.ajzxdoc.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DiagnosisServiceListAdp
import com.quavaren.ajzxdoc.adapter.ExpertFaceAdp
import com.quavaren.ajzxdoc.adapter.FollowPatientListAdp
import com.quavaren.ajzxdoc.adapter.OnlineAskPatientAdp
import com.quavaren.ajzxdoc.adapter.RePrescritpionListAdp
import com.quavaren.ajzxdoc.atys.ServiceStatisticsAty
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.enums.onlineAsk.OnlineAskEnum
import com.quavaren.ajzxdoc.iview.ServiceStatisticsView
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.RePrescriptionListResponse
import com.quavaren.ajzxdoc.presenter.ServiceStatisticPresenter
import kotlinx.android.synthetic.main.fgm_servicestatistics.view.*

class ServiceStatisticsFgm : BaseFgm<ServiceStatisticsView, ServiceStatisticPresenter>(), ServiceStatisticsView {
    // Selects the list: 1 uses onlineDatas and getOnline, 2 diagnosisDatas and getDiagnosis, 3
    // followDatas and getFollow, 4 expertFaces and getFace, 5 prescriptionDatas and
    // getRePrescription; any other value creates no adapter and sends no request.
    private var type = 1
    // One-based page to request; reset to 1 for a fresh load or a category change and incremented
    // before each load-more request.
    private var page = 1
    private var pageSize = 20
    // Category code sent with online and diagnosis requests, taken from OnlineAskEnum or
    // DiagnosisTypeEnum; it stays 0 until logicStart or a radio choice sets it.
    private var fatherType = 0
    // Optional subcategory sent only with online requests; it is non-null only after one of the
    // two FREEPAY radio choices.
    private var childTye: Int ?= null
    // The fragment owns these lists and each adapter is built on one of them, so the callbacks
    // mutate the list in place and then call notifyDataSetChanged.
    private val onlineDatas = ArrayList<OnlinePatientListBean.Content>()
    private val followDatas = ArrayList<FollowPatientListBean.Content>()
    private val expertFaces = ArrayList<ExpertFaceListBean.Content>()
    private val diagnosisDatas = ArrayList<DiagnosisServiceListResponse.Content>()
    private val prescriptionDatas = ArrayList<RePrescriptionListResponse.Content>()
    // Only the adapter for the current type is created in initList; reading any other one throws
    // UninitializedPropertyAccessException.
    private lateinit var onlineAdp: OnlineAskPatientAdp
    private lateinit var followListAdp: FollowPatientListAdp
    private lateinit var expertFaceAdp: ExpertFaceAdp
    private lateinit var diagnosisAdp : DiagnosisServiceListAdp
    private lateinit var prescriptionAdp : RePrescritpionListAdp
    companion object{
        /**
         * Stores type in the fragment arguments under "type"; doBeforInit reads the same key back.
         */
        fun getIns(type : Int):ServiceStatisticsFgm{
            val fgm = ServiceStatisticsFgm()
            val bundle = Bundle()
            bundle.putInt("type",type)
            fgm.arguments = bundle
            return fgm
        }
    }
    override fun initView() {
       initList()
    }

    // Requires type to be set already, so doBeforInit has to run before this; otherwise the
    // default of 1 builds the online list.
    private fun initList() {
        when(type){
            1 -> {
                // Only types 1 and 2 change the radio groups' visibility; types 3 to 5 leave them
                // as the layout declares.
                rootView.onlineGroup.visibility = View.VISIBLE
                rootView.diagnosisGroup.visibility = View.GONE
                onlineAdp = OnlineAskPatientAdp(onlineDatas)
                rootView.listView.layoutManager = LinearLayoutManager(context)
                rootView.listView.adapter = onlineAdp
            }
            2 -> {
                rootView.onlineGroup.visibility = View.GONE
                rootView.diagnosisGroup.visibility = View.VISIBLE
                diagnosisAdp = DiagnosisServiceListAdp(diagnosisDatas)
                rootView.listView.layoutManager = LinearLayoutManager(context)
                rootView.listView.adapter = diagnosisAdp
            }
            3 -> {
                followListAdp = FollowPatientListAdp(followDatas)
                rootView.listView.layoutManager = LinearLayoutManager(context)
                rootView.listView.adapter = followListAdp
            }
            4 -> {
                expertFaceAdp = ExpertFaceAdp(expertFaces)
                rootView.listView.layoutManager = LinearLayoutManager(context)
                rootView.listView.adapter = expertFaceAdp

            }
            5 -> {
                prescriptionAdp = RePrescritpionListAdp(prescriptionDatas)
                rootView.listView.layoutManager = LinearLayoutManager(context)
                rootView.listView.adapter = prescriptionAdp
            }
        }
    }

    // Starts a fresh first-page load for the current type.
    override fun logicStart() {
        page =1
        when(type){
            1 -> {
                // The online list starts on the FREE code, while childTye keeps whatever value it
                // currently holds.
                fatherType = OnlineAskEnum.FREE.code
                // The cast requires the host activity to be ServiceStatisticsAty, and context!!
                // throws if the fragment is detached; both hold for every request below.
                presenter?.getOnline(context!!,page,pageSize,fatherType,childTye,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }
            2 ->{
                fatherType = DiagnosisTypeEnum.image.type
                presenter?.getDiagnosis(context!!,page,pageSize,fatherType,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }
            3 ->{
                presenter?.getFollow(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }
            4 ->{
                presenter?.getFace(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }
            5 ->{
                presenter?.getRePrescription(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }
        }
    }

    // Uses the lateinit adapters, so it has to run after initList has created the one for the
    // current type.
    override fun setListener() {
        rootView.onlineGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Resetting page makes the matching callback clear the old rows instead of
                // appending to them.
                page = 1
                when(checkedId){
                    R.id.rbFree -> {
                        fatherType = OnlineAskEnum.FREE.code
                        childTye = null
                    }
                    R.id.rbPay -> {
                        fatherType = OnlineAskEnum.PAID.code
                        childTye = null
                    }
                    R.id.rbTeam ->{
                        fatherType = OnlineAskEnum.TEAMASK.code
                        childTye = null
                    }
                    // rbTest and rbTestPay send the same FREEPAY code and differ only in childTye.
                    R.id.rbTest -> {
                        fatherType = OnlineAskEnum.FREEPAY.code
                        childTye = 1061
                    }
                    R.id.rbTestPay ->{
                        fatherType = OnlineAskEnum.FREEPAY.code
                        childTye = 1062
                    }
                }
                // Any checked change triggers one request; an id not matched above leaves
                // fatherType and childTye unchanged but still reloads page 1.
                presenter?.getOnline(context!!,page,pageSize,fatherType,childTye,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
            }

        })
        // Listeners go on both groups whatever the type; each one only requests its own kind of
        // data.
        rootView.diagnosisGroup.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                page = 1
                when(checkedId){
                    R.id.rbImg -> fatherType = DiagnosisTypeEnum.image.type
                    R.id.rbVideo -> fatherType = DiagnosisTypeEnum.video.type
                    R.id.rbVoice ->fatherType = DiagnosisTypeEnum.voice.type
                }
                presenter?.getDiagnosis(context!!,page,pageSize,fatherType,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)

            }
        })
        // Binds load-more only on the adapter that initList created for this type.
        when(type){
            1 -> {
                onlineAdp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore() {
                        // Incremented before the request, so after page 1 has loaded, reaching the
                        // list end asks for page 2.
                        page ++
                        presenter?.getOnline(context!!,page,pageSize,fatherType,childTye,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
                    }
                })
            }
            2 ->{
                diagnosisAdp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore() {
                        page++
                        presenter?.getDiagnosis(context!!,page,pageSize,fatherType,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
                    }
                })
            }
            3 ->{
                followListAdp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore() {
                        page++
                        presenter?.getFollow(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
                    }
                })
            }
            4 ->{
                expertFaceAdp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore() {
                        page++
                        presenter?.getFace(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
                    }
                })
            }
            5 ->{
                prescriptionAdp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore() {
                        page++
                        presenter?.getRePrescription(context!!,page,pageSize,(activity as ServiceStatisticsAty).sDate,(activity as ServiceStatisticsAty).eDate)
                    }

                })
            }
        }

    }

    // With page 1 the list is replaced; otherwise rows are appended. For example, a first page of
    // 20 rows followed by a second page of 20 leaves 40 rows.
    override fun setOnlineDatas(data: OnlinePatientListBean?, page: Int) {
        if(page == 1){
            onlineDatas.clear()
        }
        // Null or empty content calls loadMoreEnd, which stops further load-more callbacks; any
        // rows call loadMoreComplete so the next scroll to the end can fire again. A short page of
        // 7 rows still counts as complete, and the next request, returning nothing, ends loading.
        if(data?.content.isNullOrEmpty()){
            onlineAdp.loadMoreModule.loadMoreEnd()
        }
        else{
            onlineAdp.loadMoreModule.loadMoreComplete()
        }
        // Null content appends nothing, so a failed or empty page 1 leaves an empty list.
        onlineDatas.addAll(data?.content?: arrayListOf())
        onlineAdp.notifyDataSetChanged()
    }

    // Same replace-or-append and end-of-data handling as setOnlineDatas, applied to the diagnosis
    // list.
    override fun setdiagnosis(data: DiagnosisServiceListResponse?, page: Int) {
        if(page == 1){
            diagnosisDatas.clear()
        }
        if(data?.content.isNullOrEmpty()){
            diagnosisAdp.loadMoreModule.loadMoreEnd()
        }
        else{
            diagnosisAdp.loadMoreModule.loadMoreComplete()
        }
        diagnosisDatas.addAll(data?.content?: arrayListOf())
        diagnosisAdp.notifyDataSetChanged()
    }

    // Same paging handling as setOnlineDatas, plus marking rows as statistics entries.
    override fun setFollowDatas(data: FollowPatientListBean?, page: Int) {
        if(page == 1){
            followDatas.clear()
        }
        if(data?.content.isNullOrEmpty()){
            followListAdp.loadMoreModule.loadMoreEnd()
        }
        else{
            followListAdp.loadMoreModule.loadMoreComplete()
        }
        followDatas.addAll(data?.content?: arrayListOf())
        // Sets the flag on every row, including rows from earlier pages, each time a page arrives.
        followDatas.forEach {
            it.isStatistics = true
        }
        followListAdp.notifyDataSetChanged()
    }

    // Same replace-or-append and end-of-data handling as setOnlineDatas, applied to the expert
    // face list.
    override fun setFaceDatas(data: ExpertFaceListBean?, page: Int) {
        if(page == 1){
            expertFaces.clear()
        }
        if(data?.content.isNullOrEmpty()){
            expertFaceAdp.loadMoreModule.loadMoreEnd()
        }
        else{
            expertFaceAdp.loadMoreModule.loadMoreComplete()
        }
        expertFaces.addAll(data?.content?: arrayListOf())
        expertFaceAdp.notifyDataSetChanged()
    }

    // Same replace-or-append and end-of-data handling as setOnlineDatas, applied to the
    // prescription list.
    override fun setReprescription(data: RePrescriptionListResponse?, page: Int) {
        if(page == 1){
            prescriptionDatas.clear()
        }
        if(data?.content.isNullOrEmpty()){
            prescriptionAdp.loadMoreModule.loadMoreEnd()
        }
        else{
            prescriptionAdp.loadMoreModule.loadMoreComplete()
        }
        prescriptionDatas.addAll(data?.content?: arrayListOf())
        prescriptionAdp.notifyDataSetChanged()
    }

    override fun doBeforInit() {
        // Falls back to 1 when there are no arguments or the "type" key is absent.
        type = arguments?.getInt("type",1)?:1
    }

    override fun getContentId(): Int = R.layout.fgm_servicestatistics

    // The fragment itself implements ServiceStatisticsView, so the presenter's results arrive at
    // the set callbacks above.
    override fun bindView(): ServiceStatisticsView {
        return this
    }

    // Returns a new presenter instance on every call.
    override fun createPresenter(): ServiceStatisticPresenter {
        return ServiceStatisticPresenter()
    }
}
