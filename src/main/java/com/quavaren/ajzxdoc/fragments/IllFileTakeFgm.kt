/*
 * Lists take records for the current patient and opens a detail screen when one is tapped.
 * logicStart asks the presenter for the list using IllFileAty.pid, and the presenter's setData
 * callback refills the datas list the adapter holds, then redraws it. The detail screen is started
 * for a result with Constant.ACTIVITY_REFRESH. When any result comes back as RESULT_OK, logicStart
 * runs again and the list reloads.
 */
package com.quavaren.ajzxdoc.fragments

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IllFileTakeListAdp
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.TakeMediDetailAty
import com.quavaren.ajzxdoc.iview.IllFileTakeView
import com.quavaren.ajzxdoc.ktbean.IllFileTakeListBean
import com.quavaren.ajzxdoc.presenter.IllFileTakePresenter

class IllFileTakeFgm : BaseFgm<IllFileTakeView, IllFileTakePresenter>(), IllFileTakeView {
    override fun doBeforInit() {

    }

    private val datas = ArrayList<IllFileTakeListBean.Data>()

    private lateinit var adp: IllFileTakeListAdp
    override fun bindView(): IllFileTakeView {
        return this
    }

    override fun createPresenter(): IllFileTakePresenter {
        return IllFileTakePresenter()
    }

    override fun getContentId(): Int {
        return R.layout.fgm_i131
    }

    override fun initView() {
        adp = IllFileTakeListAdp(datas)
        // The footer pads 12dp below the last row; context!! throws if the fragment is not
        // attached when the view is built.
        adp.addFooterView(inflatLayout(R.layout.dv_12dp, context!!))

        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
        // The empty_no_data layout is the placeholder the adapter uses when datas has no items.
        adp.setEmptyView(inflatLayout(R.layout.empty_no_data, context!!))
    }

    override fun setListener() {
        // i is the tapped item's position and indexes datas directly, the same list the adapter
        // shows; for example, tapping the third row sends datas[2].takeId as "id".
        adp.setOnItemClickListener { _, _, i ->
            startActivityForResult(Intent(context, TakeMediDetailAty::class.java).apply {
                putExtra("id", datas[i].takeId)
            }, Constant.ACTIVITY_REFRESH)
        }
    }

    override fun logicStart() {
        // Unlike the other list screens, this uses context!!, so calling it while detached throws
        // instead of skipping the request.
        presenter?.getTakeList(context!!, IllFileAty.pid ?: "")
    }

    // Reload the list when a returning screen reports success
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so a RESULT_OK for any request code triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            logicStart()
        }
    }

    override fun setData(datas: ArrayList<IllFileTakeListBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

}
