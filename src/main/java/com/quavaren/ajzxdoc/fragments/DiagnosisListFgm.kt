/*
 * Shows a paged list of diagnosis consultations and lets the doctor accept or refuse pending ones.
 * Both fetch methods call Api.diagnosisServiceList with the host activity's name and the "state"
 * argument set by getIns. They write the results into datas, the same list the adapter renders,
 * and drive the adapter's load-more state. logicStart starts over at the first page, the load-more
 * listener advances page and calls getData, and refresh reloads everything loaded so far in one
 * request. The host context must be a DiagnosisListAty, since both fetches cast to it.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.adapter.DiagnosisServiceListAdp
import com.quavaren.ajzxdoc.atys.DiagnosisListAty
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.RefusePop
import com.quavaren.ajzxdoc.dialog.DiagnosisConfirmAppointmentDialog
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisServiceListResponse
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.utils.SystemUtil
import kotlinx.android.synthetic.main.lo_list.*
import kotlinx.android.synthetic.main.lo_list.view.*

/**
 * @Description:      会诊列表
 */
class DiagnosisListFgm:BaseFgm<NothingView,NothingPresenter>() ,NothingView{
    private lateinit var adp: DiagnosisServiceListAdp
    // 1-based index of the last requested page; refresh also uses it to size its single reload
    // request.
    var page = 1
    private var pageSize = 20
    // Backing list handed to the adapter in initView; it is only changed in place, so
    // notifyDataSetChanged is enough for the adapter to see new rows.
    val datas = ArrayList<DiagnosisServiceListResponse.Content>()

    override fun initView() {
        adp = DiagnosisServiceListAdp(datas)
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!))
        rootView.listView.adapter = adp
        rootView.listView.layoutManager = LinearLayoutManager(context)
    }

    companion object {
        /**
         * Stores state under the "state" argument, which both fetch methods forward to the API; a
         * null state is stored and passed on as null.
         */
        fun getIns(state:String?):DiagnosisListFgm{
            val fgm = DiagnosisListFgm()
            val b = Bundle().apply { putString("state",state) }
            fgm.arguments = b
            return fgm
        }
    }

    // Reloads every loaded row in one request by asking for page 1 with a size of page*pageSize,
    // so with page 3 and pageSize 20 it fetches the first 60 items. page itself is left unchanged,
    // so the next load-more asks for page 4 and continues after item 60.
    fun refresh(){
        adp.loadMoreModule.isEnableLoadMore = true
        Api.diagnosisServiceList(1,page*pageSize , (context as DiagnosisListAty).name,arguments?.getString("state"))
            ?.subscribe(object : CustomAction<DiagnosisServiceListResponse>(context!!,page == 1){
                override fun httpSuccess(t: DiagnosisServiceListResponse?) {
                    t?.let {
                        // The list is cleared only when the server reports page 1, so responses
                        // for later pages append.
                        if (it.pageNum != null && it.pageNum!! == 1){
                            datas.clear()
                        }
                        datas.addAll(it.content ?: ArrayList())
                        // A missing or empty page ends loading so the adapter stops asking for
                        // more; otherwise the current load is marked complete and the next one is
                        // allowed.
                        if (it.content == null || it.content.isNullOrEmpty()){
                            adp.loadMoreModule.loadMoreEnd()
                        }else{
                            adp.loadMoreModule.loadMoreComplete()}
                        adp.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun logicStart() {
        // Starts over from the first page and turns load-more back on before fetching.
        page = 1
        adp.loadMoreModule.isEnableLoadMore = true
        getData()
    }

    fun getData(){
        // Fetches only the current page; the response's own pageNum, not the local page, decides
        // whether datas is cleared first.
        Api.diagnosisServiceList(page,pageSize , (context as DiagnosisListAty).name,arguments?.getString("state"))
            ?.subscribe(object : CustomAction<DiagnosisServiceListResponse>(context!!,page == 1){
                override fun httpSuccess(t: DiagnosisServiceListResponse?) {
                    t?.let {
                        if (it.pageNum != null && it.pageNum!! == 1){
                            datas.clear()
                        }
                        datas.addAll(it.content ?: ArrayList())
                        if (it.content == null || it.content.isNullOrEmpty()){
                            adp.loadMoreModule.loadMoreEnd()
                        }else{
                            adp.loadMoreModule.loadMoreComplete()}
                        adp.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun doBeforInit() {

    }

    override fun setListener() {
        // page is incremented before getData, so each load-more request asks for the next page.
        adp.loadMoreModule.setOnLoadMoreListener { page ++
            getData()
        }
        adp.setOnItemClickListener { adapter, view, position ->
            if(datas[position].type != DiagnosisTypeEnum.image.type && datas[position].state != null && datas[position].state == 3){
                //待会诊状态
                DiagnosisConfirmAppointmentDialog(context!!,datas[position].inquiryId ?: ""
                ,{
                    // r is true when the doctor accepts and false when they refuse.
                    r->
                    if(r){
                        //接受
                        Api.diagnosisAccept(datas[position].inquiryId ?: "")
                            ?.subscribe(object : CustomAction<Any>(context!!,true){
                                override fun httpSuccess(t: Any?) {
                                    Toast("操作成功")
                                    val intent = Intent(context, OnlineDiagnosisChatAty::class.java)
                                    intent.putExtra("consultId",datas[position].inquiryId)
                                    startActivity(intent)
                                }
                            })
                    }else{
                        //拒绝
                        SystemUtil.changeWindowAlpha(activity!!, 0.5f)
                        val pop = RefusePop(context!!,datas[position].inquiryId ?: "",spView, ChatConstant.diagnosis)
                        pop.showMode = false
                        pop.showAtLocation(spView,Gravity.BOTTOM,0,0)
                        pop.callBack = object : RefuseDialog.OnSucess {
                            override fun refruse(content: String) {
                                Toast("操作成功")
                                pop.dismiss()
                                // After a refusal the list is rebuilt from page 1.
                                page = 1
                                getData()
                            }
                        }
                        pop.setOnDismissListener(object : PopupWindow.OnDismissListener{
                            override fun onDismiss() {
                                SystemUtil.changeWindowAlpha(activity!!, 1f)
                            }
                        })
                    }
                },datas[position].typeDesc ?: ""
                ).show()
            }else{
                // Rows that skip the dialog open the chat screen directly, with the inquiryId sent
                // as consultId.
                val intent = Intent(context, OnlineDiagnosisChatAty::class.java)
                intent.putExtra("consultId",datas[position].inquiryId)
                startActivity(intent)
            }
        }
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun createPresenter(): NothingPresenter {
        return NothingPresenter()
    }

    override fun getContentId(): Int {
        return R.layout.lo_list
    }
}
