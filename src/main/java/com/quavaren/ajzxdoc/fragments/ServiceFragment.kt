/*
 * Shows one paged list of service records in a RecyclerView inside a pull-to-refresh SpringView,
 * and the type argument picks the list kind: follow-up patients, online consultations, expert
 * face-to-face sessions, nodule risk reports or multi-subject cases. The presenter fetches pages
 * and calls back one of the set... methods, which replace the held rows on page 1, append them
 * otherwise, and tell the adapter's load-more module whether more pages exist. Pull-to-refresh and
 * logicStart restart at page 1, while each adapter's load-more listener bumps the shared page
 * counter first. Opening an item's detail screen with the ACTIVITY_REFRESH request code makes an
 * OK result reload every row already shown in one request. The host activity must be a
 * ServeTabAty, since expertTime and the tab counts are read from it or sent to it by cast.
 */
package com.quavaren.ajzxdoc.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseFragment
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.AiListAdp
import com.quavaren.ajzxdoc.adapter.ExpertFaceAdp
import com.quavaren.ajzxdoc.adapter.FollowPatientListAdp
import com.quavaren.ajzxdoc.adapter.MultiDocListAdp
import com.quavaren.ajzxdoc.adapter.OnlineAskPatientAdp
import com.quavaren.ajzxdoc.atys.AiDetailAty
import com.quavaren.ajzxdoc.atys.AiViewAty
import com.quavaren.ajzxdoc.atys.MultiDocDetailAty
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.atys.ServeTabAty
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.iview.ServiceFragmentView
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean
import com.quavaren.ajzxdoc.ktbean.response.AiListResponse
import com.quavaren.ajzxdoc.ktbean.response.ConsultTabNum
import com.quavaren.ajzxdoc.ktbean.response.ExpertFaceListBean
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientListBean
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.presenter.ServiceFragmentPresenter

/**
 * Instances are created through getIns, so type, position and archiveId arrive in the
 * arguments bundle and are read back in doBeforInit.
 */
class ServiceFragment :
    BaseFragment<ServiceFragmentView, ServiceFragmentPresenter>(), ServiceFragmentView {
    companion object {
        /**
         * archiveId may be null; putString stores the null, and doBeforInit reads it back as null.
         */
        fun getIns(type: Int, position: Int, archiveId: String? = null): ServiceFragment {
            val fragment = ServiceFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("position", position)
            bundle.putString("archiveId", archiveId)
            fragment.arguments = bundle
            return fragment

        }
    }


private lateinit var followListAdp: FollowPatientListAdp
private lateinit var onlineAdp: OnlineAskPatientAdp
private lateinit var expertFaceAdp: ExpertFaceAdp
private lateinit var aiListAdp: AiListAdp
private lateinit var multiDocAdp: MultiDocListAdp
/**
 * Index read from the "position" argument and passed unchanged to every presenter request.
 */
private var positon: Int = 0
/**
 * Holds the online-consultation code only until doBeforInit overwrites it from the arguments;
 * initView's branches and every reload key off this value.
 */
private var type: Int = WorkRoomFunctionEnum.ONLINE_CONSULTATION.code
/**
 * 1-based page of the next request, shared by all load-more listeners; logicStart and
 * refreshOnline reset it to 1.
 */
private var page: Int = 1
/**
 * Normal page size; refreshList and onActivityResult replace it per call with the row count
 * already shown.
 */
private var pageSize: Int = 10
/**
 * One row list per list kind; the set... callbacks mutate these and then call notifyDataSetChanged
 * on the matching adapter.
 */
private val followDatas: ArrayList<FollowPatientListBean.Content> = ArrayList()
private val onlineDatas: ArrayList<OnlinePatientListBean.Content> = ArrayList()
private val expertFaces: ArrayList<ExpertFaceListBean.Content> = ArrayList()
private val aiDatas: ArrayList<AiListResponse.Content> = ArrayList()
private val multiDocDatas: ArrayList<MultiDocListResponse.Content> = ArrayList()
/**
 * Empty-state view, inflated only in the initView branch that matches type.
 */
private lateinit var eptView: View
private var archiveId: String? = null
/**
 * All five adapters are built whatever the type, because setListener registers listeners on every
 * one of these lateinit fields and would throw on any left unset. Only the adapter for the current
 * type is attached to the RecyclerView. If type matches none of the branches, no adapter is
 * attached and eptView stays unset.
 */
override fun initView() {
    followListAdp = FollowPatientListAdp(followDatas)
    onlineAdp = OnlineAskPatientAdp(onlineDatas)
    expertFaceAdp = ExpertFaceAdp(expertFaces)
    aiListAdp = AiListAdp(aiDatas)
    multiDocAdp = MultiDocListAdp(multiDocDatas)
    rootView.findViewById<RecyclerView>(R.id.listView).run {
        layoutManager = LinearLayoutManager(this@ServiceFragment.context, RecyclerView.VERTICAL, false)
    }
    rootView.findViewById<SpringView>(R.id.spView).setHeader(DefaultHeader(context))
    if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
        rootView.findViewById<RecyclerView>(R.id.listView).run {
            adapter = followListAdp
        }

        // Every branch builds the same empty state, with two hint texts and a hidden button, and
        // the attached adapter shows it while its list has no rows.
        eptView = requireContext().inflate(R.layout.serlist_toopen)!!
        eptView.findViewById<TextView>(R.id.hint1).run { text = "暂时还没有记录" }
        eptView.findViewById<TextView>(R.id.hint2)
            .run { text = "我们会在患者发起服务请求时提醒您" }
        eptView.findViewById<TextView>(R.id.btn)
            .run {  visibility = View.GONE }
        followListAdp.setEmptyView(eptView)

    } else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
        eptView = requireContext().inflate(R.layout.serlist_toopen)!!
        eptView.findViewById<TextView>(R.id.hint1).run { text = "暂时还没有记录" }
        eptView.findViewById<TextView>(R.id.hint2)
            .run { text = "我们会在患者发起服务请求时提醒您" }
        eptView.findViewById<TextView>(R.id.btn)
            .run {  visibility = View.GONE }

        rootView.findViewById<RecyclerView>(R.id.listView).adapter = onlineAdp

        onlineAdp.setEmptyView(eptView)
    } else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
        eptView = requireContext().inflate(R.layout.serlist_toopen)!!
        eptView.findViewById<TextView>(R.id.hint1).run { text = "暂时还没有记录" }
        eptView.findViewById<TextView>(R.id.hint2)
            .run { text = "我们会在患者发起服务请求时提醒您" }
        eptView.findViewById<TextView>(R.id.btn)
            .run {  visibility = View.GONE }

        rootView.findViewById<RecyclerView>(R.id.listView).adapter = expertFaceAdp

        expertFaceAdp.setEmptyView(eptView)
    } else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code) {
        eptView = requireContext().inflate(R.layout.serlist_toopen)!!
        eptView.findViewById<TextView>(R.id.hint1).run { text = "暂时还没有记录" }
        eptView.findViewById<TextView>(R.id.hint2)
            .run { text = "我们会在患者发起服务请求时提醒您" }
        eptView.findViewById<TextView>(R.id.btn)
            .run {  visibility = View.GONE }

        rootView.findViewById<RecyclerView>(R.id.listView).adapter = aiListAdp

        aiListAdp.setEmptyView(eptView)


    } else if (type == WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code) {
        eptView = requireContext().inflate(R.layout.serlist_toopen)!!
        eptView.findViewById<TextView>(R.id.hint1).run { text = "暂时还没有记录" }
        eptView.findViewById<TextView>(R.id.hint2)
            .run { text = "我们会在患者发起服务请求时提醒您" }
        eptView.findViewById<TextView>(R.id.btn)
            .run {  visibility = View.GONE }

        rootView.findViewById<RecyclerView>(R.id.listView).adapter = multiDocAdp

        multiDocAdp.setEmptyView(eptView)
    }


}

/**
 * Starts or restarts the list from page 1; pull-to-refresh also lands here. The cast throws if the
 * host activity isn't a ServeTabAty.
 */
override fun logicStart() {
    page = 1
 presenter?.getList(requireContext(), positon, page, pageSize, type, (activity as ServeTabAty).expertTime, archiveId)
}

override fun setListener() {
    // Each listener increments page before requesting, so after the first page of 10 the next call
    // asks for page 2. The extra arguments differ per kind: follow and AI lists send neither
    // expertTime nor archiveId, online sends archiveId with a null time, expert sends the time,
    // and multi-subject sends both.
    expertFaceAdp.loadMoreModule.setOnLoadMoreListener {
        page++
        presenter?.getList(
            requireContext(),
            positon,
            page,
            pageSize,
            type,
            (activity as ServeTabAty).expertTime
        )
    }
    followListAdp.loadMoreModule.setOnLoadMoreListener {
        page++
        presenter?.getList(requireContext(), positon, page, pageSize, type)
    }
    onlineAdp.loadMoreModule.setOnLoadMoreListener {
        page++
        presenter?.getList(requireContext(), positon, page, pageSize, type, null, archiveId)
    }
    aiListAdp.loadMoreModule.setOnLoadMoreListener {
        page++
        presenter?.getList(requireContext(), positon, page, pageSize, type)
    }
    multiDocAdp.loadMoreModule.setOnLoadMoreListener {
        page++
        presenter?.getList(requireContext(), positon, page, pageSize, type, (activity as ServeTabAty).expertTime, archiveId)
    }

    rootView.findViewById<SpringView>(R.id.spView).setListener(object :
        SpringView.OnFreshListener {
        override fun onRefresh() {
            logicStart()
        }

        // Left empty because paging is driven by the adapters' load-more modules, not by the
        // SpringView footer.
        override fun onLoadmore() {

        }
    })
    // Every detail screen is started for result with ACTIVITY_REFRESH, so coming back with
    // RESULT_OK reloads the list in onActivityResult.
    onlineAdp.setOnItemClickListener { adapter, view, position ->
        startActivityForResult(
            Intent(context, OnlineChatAty::class.java).also {
                it.putExtra("consultId", onlineDatas[position].consultId)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, Constant.ACTIVITY_REFRESH
        )
    }
    aiListAdp.setOnItemClickListener { adapter, view, position ->
        if (aiDatas[position].state == AiState.INTERPRETED.code) {
            startActivityForResult(
                Intent(context, AiViewAty::class.java).also {
                    it.putExtra("id", aiDatas[position].noduleRiskManageId)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }, Constant.ACTIVITY_REFRESH
            )
        } else {
            startActivityForResult(
                Intent(context, AiDetailAty::class.java).also {
                    it.putExtra("id", aiDatas[position].noduleRiskManageId)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }, Constant.ACTIVITY_REFRESH
            )
        }
    }
    multiDocAdp.setOnItemClickListener { adapter, view, position ->

        startActivityForResult(
            Intent(context, MultiDocDetailAty::class.java).also {
                it.putExtra("id", multiDocDatas[position].reserveId)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }, Constant.ACTIVITY_REFRESH
        )

    }


}

/**
 * Holds the fragment's monitor, as the other set... callbacks do, so two responses can't
 * interleave their clear and add steps. Clearing keys off the response's pageNum, not the local
 * page, so a page-1 reply from refreshList replaces the list even while page is 3.
 */
@Synchronized
override fun setOnlineDatas(datas: OnlinePatientListBean) {
    // Stops the SpringView's refresh or load animation whatever the response holds.
    rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()


    logs("${page}----列表", "列表")
    if (datas.pageNum == 1) {
        onlineDatas.clear()
    }

    datas.content?.let {
        onlineDatas.addAll(it)
    }
    // A null or empty page marks the end, so load-more stops asking. For example, page 4 returning
    // no rows after 30 rows shows the end state, and page stays 4.
    if (datas.content.isNullOrEmpty()) {
        onlineAdp.loadMoreModule.loadMoreEnd()
    } else {
        onlineAdp.loadMoreModule.loadMoreComplete()
    }
    onlineAdp.notifyDataSetChanged()
}

/**
 * This response carries only rows, so clearing depends on the local page counter; that is why
 * refreshList empties followDatas itself before its page-1 request.
 */
@Synchronized
override fun setFollowDatas(datas: ArrayList<FollowPatientListBean.Content>) {
    rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    if (page == 1) {
        followDatas.clear()
    }
    followDatas.addAll(datas)
    // An empty batch ends load-more; any non-empty batch, even a short one, leaves it open for
    // another request.
    if (datas.size == 0) {
        followListAdp.loadMoreModule.loadMoreEnd()
    } else {
        followListAdp.loadMoreModule.loadMoreComplete()
    }
    followListAdp.notifyDataSetChanged()

}

@Synchronized
override fun setExpertFaces(expertFaceListBean: ExpertFaceListBean) {
    rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    if (expertFaceListBean.pageNum == 1) {
        expertFaces.clear()
    }
    expertFaceListBean.content?.let {
        expertFaces.addAll(it)
    }
    if (expertFaceListBean.content.isNullOrEmpty()) {
        expertFaceAdp.loadMoreModule.loadMoreEnd()
    } else {
        expertFaceAdp.loadMoreModule.loadMoreComplete()
    }
    expertFaceAdp.notifyDataSetChanged()
}

@Synchronized
override fun setAiData(data: AiListResponse) {
    rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    if (data.pageNum == 1) {
        aiDatas.clear()
    }
    data.content?.let {
        aiDatas.addAll(it)
    }
    if (data.content.isNullOrEmpty()) {
        aiListAdp.loadMoreModule.loadMoreEnd()
    } else {
        aiListAdp.loadMoreModule.loadMoreComplete()
    }
    aiListAdp.notifyDataSetChanged()


}

@Synchronized
override fun setMultiDocDatas(data: MultiDocListResponse) {
    rootView.findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
    if (data.pageNum == 1) {
        multiDocDatas.clear()
    }
    data.content?.let {
        multiDocDatas.addAll(it)
    }
    if (data.content.isNullOrEmpty()) {
        multiDocAdp.loadMoreModule.loadMoreEnd()
    } else {
        multiDocAdp.loadMoreModule.loadMoreComplete()
    }
    multiDocAdp.notifyDataSetChanged()
}


override fun getContentId() = R.layout.lo_servicelist

override fun bindView() = this

override fun doBeforInit() {
    super.doBeforInit()
    // Bundle.getInt returns 0 for a missing key, so the fallback codes apply only when arguments
    // itself is null.
    type = arguments?.getInt("type") ?: WorkRoomFunctionEnum.ONLINE_CONSULTATION.code
    positon = arguments?.getInt("position") ?: 0
    archiveId = arguments?.getString("archiveId")
}

    /**
     * Requests page 1 at the normal size with no expertTime or archiveId, whatever the list kind.
     */
    fun refreshOnline() {
    page = 1
    presenter?.getList(requireContext(), positon, page, pageSize, type)
}
override fun onResume() {
    super.onResume()
}

/**
 * Passes the consultation tab counts up to the host activity's tabs.
 */
override fun setOnlineTabNum(consultTabNum: ConsultTabNum?) {
    super.setOnlineTabNum(consultTabNum)
   (activity as ServeTabAty).setTab(consultTabNum = consultTabNum)
}

/**
 * Reloads every row already shown with one page-1 request sized to the current row count: with
 * three pages of 10 loaded, it asks for page 1 of size 30. page is left unchanged, so the next
 * load-more still asks for page 4 in units of pageSize.
 */
fun refreshList() {
    if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code){
        val size = followDatas.size
        // Cleared here because setFollowDatas clears only when the local page is 1, which this
        // method doesn't reset. The size is read first so the request still covers the old row
        // count.
        followDatas.clear()
        presenter?.getList(requireContext(), positon, 1, size, type)
    }else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code){
        presenter?.getList(requireContext(), positon, 1, onlineDatas.size, type, null, archiveId)
    }else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code){
        presenter?.getList(requireContext(), positon, 1, expertFaces.size, type,(activity as ServeTabAty).expertTime)
    }else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code){
        presenter?.getList(requireContext(), positon, 1,aiDatas.size, type,(activity as ServeTabAty).expertTime)
    }

}

 /**
  * Requests only the first page at the normal size; for the kinds whose responses carry pageNum,
  * the reply replaces the held rows.
  */
 fun refreshList2() {
    if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code){
        presenter?.getList(requireContext(), positon, 1, pageSize, type)
    }else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code){
        presenter?.getList(requireContext(), positon, 1, pageSize, type, null, archiveId)
    }else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code){
        presenter?.getList(requireContext(), positon, 1, pageSize, type,(activity as ServeTabAty).expertTime)
    }else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code){
        presenter?.getList(requireContext(), positon, 1, pageSize, type,(activity as ServeTabAty).expertTime)
    }
}

/**
 * Only a RESULT_OK from a screen started with ACTIVITY_REFRESH reloads; any other result or
 * request code leaves the list as it is.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (resultCode) {
        Activity.RESULT_OK -> {
            when (requestCode) {
                Constant.ACTIVITY_REFRESH -> {
                    if (type == WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code) {
                        // This goes through refreshList, which requests page 1 with the count of
                        // rows now shown, so everything already visible is refreshed in one call.
                        refreshList()
                    } else if (type == WorkRoomFunctionEnum.ONLINE_CONSULTATION.code) {
                        // Same pattern as refreshList: page 1 sized to the rows now shown, with
                        // the same extra arguments this kind's load-more listener sends.
                        presenter?.getList(
                            requireContext(),
                            positon,
                            1,
                            onlineDatas.size,
                            type,
                            null,
                            archiveId
                        )
                    } else if (type == WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code) {
                        presenter?.getList(
                            requireContext(),
                            positon,
                            1,
                            expertFaces.size,
                            type,
                            (activity as ServeTabAty).expertTime
                        )
                    } else if (type == WorkRoomFunctionEnum.NODULE_RISK_MANAGE.code) {
                        presenter?.getList(
                            requireContext(),
                            positon,
                            1,
                            aiDatas.size,
                            type,
                            (activity as ServeTabAty).expertTime
                        )
                    } else if (type == WorkRoomFunctionEnum.MULTI_SUBJECT_DIAGNOSE.code) {
                        // Multi-subject rows reload the same way, sending both expertTime and
                        // archiveId as their load-more listener does.
                        presenter?.getList(
                            requireContext(),
                            positon,
                            1,
                            multiDocDatas.size,
                            type,
                            (activity as ServeTabAty).expertTime,
                            archiveId
                        )
                    }
                }
                else -> {

                }

            }
        }
    }
}

}
