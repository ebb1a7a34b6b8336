/*
 * Fragment showing MRI records as a vertical list for the patient id held in IllFileAty.pid.
 * logicStart asks the presenter for the data, and setList replaces the shown rows and refreshes
 * the adapter. Tapping an image inside a row opens LabDetailAty with that image's id, type and
 * name.
 */
package com.quavaren.ajzxdoc.fragments

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.adapter.MriListAdp
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.LabDetailAty
import com.quavaren.ajzxdoc.iview.MriListView
import com.quavaren.ajzxdoc.ktbean.MRIListBean
import com.quavaren.ajzxdoc.presenter.MriListPresenter

class MriListFragment : BaseFgm<MriListView,MriListPresenter>(), MriListView, MriListAdp.OnClickCallBack {
    override fun doBeforInit() {
    }


    override fun getContentId() = R.layout.lo_list

    private lateinit var adp : MriListAdp
    /**
     * The adapter holds this same list instance, so setList changes it in place instead of
     * assigning a new one.
     */
    private val datas = ArrayList<MRIListBean.Data>()

    override fun initView() {

        adp = MriListAdp(datas)

        rootView.findViewById<RecyclerView>(R.id.listView).adapter = adp
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        adp.callBack = this

        adp.setEmptyView(R.layout.empty_no_data)

    }

    override fun setListener() {

    }

    override fun logicStart() {
        // Nothing is requested when the fragment has no context; a null pid is sent as an empty
        // string.
        context?.let { presenter?.getDatas(it,IllFileAty.pid?:"") }
    }
    /**
     * 跳转 : 检验单详情
     */
    override fun click(outP: Int, insideP: Int) {
        val intent = Intent(context, LabDetailAty::class.java)
        // outP picks the row and insideP the image within it; when imgData is null, the id extra
        // is null.
        intent.putExtra("id",datas[outP].imgData?.get(insideP)?.ID)
        intent.putExtra("dType",datas[outP].imgType)
        intent.putExtra("name",datas[outP].imgName)
        intent.putExtra("type",3)
        startActivity(intent)
    }

    override fun setList(datas: ArrayList<MRIListBean.Data>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun createPresenter(): MriListPresenter  = MriListPresenter()
    override fun bindView(): MriListView  =  this

}
