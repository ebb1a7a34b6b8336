/*
 * Shows a list of records for the patient whose id is in IllFileAty.pid. logicStart asks the
 * presenter for the data, and the presenter answers through setDatas. setDatas refills the datas
 * list that the adapter reads and redraws it.
 */
package com.quavaren.ajzxdoc.fragments

import androidx.recyclerview.widget.RecyclerView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IFBaseInfoListAdp
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.iview.IFBaseInfoView
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean
import com.quavaren.ajzxdoc.presenter.IfBaseInfoPresenter

class IFBaseInfoFragment : BaseFgm<IFBaseInfoView, IfBaseInfoPresenter>(), IFBaseInfoView {
    /**
     * The adapter is built over this same list object, so updates change it in place and never
     * reassign it.
     */
    private val datas = ArrayList<IFBaseInfoBean.Data.ViewDate>()

    private lateinit var adp: IFBaseInfoListAdp
    override fun doBeforInit() {

    }

    override fun initView() {
        adp = IFBaseInfoListAdp(datas)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
    }

    override fun setListener() {

    }

    override fun bindView(): IFBaseInfoView {
        return this
    }

    override fun logicStart() {
        // When the fragment has no context, for example when detached, no request is sent; a null
        // pid is sent as an empty string.
        context?.let {
            presenter?.getData(it, IllFileAty.pid ?: "")
        }
    }

    override fun getContentId(): Int {
        return R.layout.lo_list
    }

    override fun createPresenter(): IfBaseInfoPresenter {
        return IfBaseInfoPresenter()
    }

    /**
     * adp is lateinit, so this callback depends on initView having run first, or it throws.
     */
    override fun setDatas(datas: ArrayList<IFBaseInfoBean.Data.ViewDate>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }
}
