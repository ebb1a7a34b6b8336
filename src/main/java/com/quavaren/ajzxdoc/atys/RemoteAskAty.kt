/*
 * Lists patient follow-up applications in a pull-to-refresh list, fetched ten rows at a time
 * through RemoteAskPresenter.getList. logicStart and pull-down request page 1, and pull-up
 * requests the page after page. Every response comes back through setdata, which uses loadPage to
 * choose between replacing and appending and to advance page. Tapping a row opens FollowUpWaitAty
 * for that application, and noCallBack shows a toast and removes the row at p.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.RemoteAskAdp
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.iview.RemoteAskView
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.presenter.RemoteAskPresenter

import kotlinx.android.synthetic.main.aty_remote_ask.*
import kotlinx.android.synthetic.main.empty_one_text.view.*

class RemoteAskAty : BaseAty<RemoteAskView, RemoteAskPresenter>(), RemoteAskView {

    private lateinit var adp: RemoteAskAdp
    // Shown by the adapter while datas is empty.
    private var eptView: View? = null
    private val datas = arrayListOf<ManagerAskListBean.Data>()
    // Last page whose rows were received; it starts at 1.
    private var page = 1
    private var pageSize = 10
    // Page requested by load-more; 0 while the pending request is a first load or refresh.
    private var loadPage = 0

    override fun bindView(): RemoteAskView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_remote_ask
    }

    override fun initView() {
        eptView = inflate(R.layout.empty_one_text)
        eptView?.apply {
            noti.text = "暂无患者申请"
        }
        tvTitle.text = "随访申请"
        adp = RemoteAskAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adp
        adp.setEmptyView(eptView!!)
        // The header and footer enable the pull-down and pull-up gestures handled in setListener.
        spView.header = DefaultHeader(this)
        spView.footer = DefaultFooter(this)
    }

    override fun logicStart() {
        page = 1
        loadPage = 0
        presenter?.getList(this, page, pageSize)
    }

    override fun setListener() {
        adp.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var intent = Intent(this@RemoteAskAty, FollowUpWaitAty::class.java)
                intent.putExtra("apid", datas[position].APPLY_ID)
                // orEmpty keeps the extra non-null when PATIENTID is missing.
                intent.putExtra("pid", datas[position].PATIENTID.orEmpty())
                // Opened for a result, with Constant.ACTIVITY_REFRESH as the request code.
                startActivityForResult(intent, Constant.ACTIVITY_REFRESH)
            }
        })
        spView.listener = object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                // The page advances only once rows for the requested page come back.
                loadPage = page + 1
                presenter?.getList(this@RemoteAskAty, loadPage, pageSize)
            }

            override fun onRefresh() {
                // Setting loadPage back to 0 makes the next setdata replace the list.
                page = 1
                loadPage = 0
                presenter?.getList(this@RemoteAskAty, page, pageSize)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setdata(data: ArrayList<ManagerAskListBean.Data>) {
        // Stops whichever animation is running, refresh or load-more, before the rows are applied.
        spView.onFinishFreshAndLoad()
        // A first load or pull-to-refresh replaces the list; later pages append.
        if (loadPage == 0) datas.clear() else if (data.isNotEmpty()) page = loadPage
        // For example, with page at 1 a load-more sets loadPage to 2. Ten rows coming back set
        // page to 2 and are appended. An empty reply keeps page at 1, so the next pull-up asks for
        // page 2 again. The reset here makes the next response count as a refresh unless another
        // load-more starts first.
        loadPage = 0
        datas.addAll(data)
        adp.notifyDataSetChanged()
    }

    override fun noCallBack() {
        Toast("操作成功")
        // Removes the adapter row at position p, the field declared below.
        adp.remove(p)
    }

    // Row position used by noCallBack; it starts at -1.
    var p=-1

}
