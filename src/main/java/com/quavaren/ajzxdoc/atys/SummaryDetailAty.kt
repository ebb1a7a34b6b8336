/*
 * Loads a summary detail for the "id" extra and passes its data to doData. initView stores the id
 * in iid, and logicStart then reads it for the request. The two numToString helpers map integer
 * codes to display labels.
 */
package com.quavaren.ajzxdoc.atys

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryDetailBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.aty_new_summary.*

class SummaryDetailAty: BaseAty<NothingView, NothingPresenter>(), NothingView {
    override fun bindView(): NothingView = this
    override fun getLayout(): Int = R.layout.aty_new_summary

    private var iid: String? = null

    override fun initView() {
        tvTitle.text = intent.getStringExtra("title")
        // A null extra is stored as an empty string, so iid is never null once initView has run.
        iid = intent.getStringExtra("id") ?: ""
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // upDatas is initialised at construction, before initView runs, so it is already a
        // non-null empty list here.
        upFileAdp = FollowUpFileAdp(upDatas, 2)
    }
    override fun setListener() {

    }
    override fun logicStart() {
        // The fallback covers a call made before initView has set iid.
        Apis.summaryDetail(iid ?: "")
            ?.subscribe(object : MyAction<Response<SummaryDetailBean>>(this, true){
                override fun httpSuccess(t: Response<SummaryDetailBean>) {
                    super.httpSuccess(t)
                    // data may be null, which is why doData takes a nullable parameter.
                    doData(t.body().data)
                }
            })
    }

    fun doData(data: SummaryDetailBean.Data?){
    }

    fun numToString2(p: Int?): String{
        // Codes 1, 2 and 3 each get a label; null or any other code yields an empty string.
        return when (p) {
            3 -> "未测"
            2 -> "阴性"
            1 -> "阳性"
            else -> ""
        }
    }

    fun numToString(p: Int?): String{
        // Unlike numToString2, null and unknown codes get a non-empty default label.
        return when (p) {
            3 -> "不明确"
            2 -> "否"
            1 -> "是"
            else -> "未选择"
        }
    }

    private val upDatas = ArrayList<FollowUpBean>()
    private var upFileAdp: FollowUpFileAdp? = null

}
