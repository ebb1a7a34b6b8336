/*
 * Lists the double-risk content items for the "id" intent extra. initView builds the adapter over
 * the shared datas list. logicStart fetches the items and refills that same list in place, then
 * tells the adapter to redraw.
 */
package com.quavaren.ajzxdoc.atys

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DoubleRiskContentAdp
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskContent
import com.quavaren.ajzxdoc.presenter.NothingPresenter

import kotlinx.android.synthetic.main.aty_doublerisk_content.*

import com.quavaren.ajzxdoc.inflatLayout

class DoubleRiskContentAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    /**
     * The adapter keeps this exact list, so new results are copied into it rather than assigned as
     * a new list.
     */
    private val datas = arrayListOf<DoubleRiskContent>()
    /**
     * adp is lateinit, so initView must run before a response arrives, or httpSuccess throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adp: DoubleRiskContentAdp

    override fun logicStart() {
        val id = intent.getStringExtra("id")
        Api.doubleRiskContent(id)
                ?.subscribe(object : CustomAction<ArrayList<DoubleRiskContent>>(this){
                    override fun httpSuccess(t: ArrayList<DoubleRiskContent>?) {
                        // Clearing first means a repeated response does not duplicate rows, and a
                        // null response leaves the list empty.
                        datas.clear()
                        if(t != null) datas.addAll(t)
                        adp.notifyDataSetChanged()
                    }
                })
    }

    override fun setListener() {

    }

    override fun getLayout() = R.layout.aty_doublerisk_content

    override fun initView() {
        tvTitle.text = "详情"
        adp = DoubleRiskContentAdp(datas)

        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adp
        // The footer inflated from dv_12dp sits after the last row.
        adp.addFooterView(inflatLayout(R.layout.dv_12dp, this))
    }

    override fun bindView(): NothingView = this
}
