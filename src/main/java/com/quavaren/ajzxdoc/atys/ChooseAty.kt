/*
 * Activity that shows a one-choice list, either hospitals or teaching titles, picked by the "type"
 * intent extra. Hospital names arrive through setNewHos from fillInfoPresenter. Title labels are
 * added locally. A tap sends the chosen hospital id or title code through
 * userInfoPresenter.changeInfo. changeSucess then shows a toast, sets RESULT_OK and finishes. Both
 * presenters are lateinit and are assigned in createPresenter, so logicStart and setListener
 * depend on it having run first.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.ChooseItemAdp
import com.quavaren.ajzxdoc.iview.ChooseView
import com.quavaren.ajzxdoc.iview.FillInfoView
import com.quavaren.ajzxdoc.iview.UserInfoView
import com.quavaren.ajzxdoc.ktbean.HosListBean
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.ktbean.response.UserInfoBean
import com.quavaren.ajzxdoc.presenter.ChoosePresenter
import com.quavaren.ajzxdoc.presenter.FillInfoPresenter
import com.quavaren.ajzxdoc.presenter.UserInfoPresenter

class ChooseAty : BaseAty<ChooseView, ChoosePresenter>(), ChooseView,FillInfoView,UserInfoView {
    /**
     * 0 lists hospitals and 1 lists teaching titles; any other value leaves the title blank and
     * the list empty.
     */
    private  var type =0

    /**
     * Labels shown by the adapter, indexed by tap position; for hospitals a null name is stored as
     * an empty string.
     */
    private  val datas =ArrayList<String>()

    private var hosList =ArrayList<HospitalListBean.Data.Hospital>()

    private lateinit  var  fillInfoPresenter:FillInfoPresenter

    private lateinit   var adp :ChooseItemAdp

    private lateinit var userInfoPresenter: UserInfoPresenter

    override fun getLayout(): Int = R.layout.aty_choose

    override fun initView() {
        type =intent.getIntExtra("type",0)
        findViewById<TextView>(R.id.tvTitle).text =when(type){
            0 -> "选择医院"
            1 -> "教学职称"
            else -> ""
        }
        // The adapter shares the datas list itself, so later additions show after
        // notifyDataSetChanged.
        adp = ChooseItemAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter =adp

    }
    override fun logicStart() {
        when (type) {
            // The hospital names are filled in by the setNewHos callback, which refreshes the
            // adapter itself.
            0->fillInfoPresenter.getHoslist(this)
            1->{
                datas.add("无")
                datas.add("教授")
                datas.add("副教授")
                datas.add("研究员")
                datas.add("副研究员")
                datas.add("讲师")
                datas.add("助教")
            }
        }
        adp.notifyDataSetChanged()
    }

    override fun setListener() {
        adp.setOnItemClickListener{_,_,pos->
            when (type) {
                // The hospital is looked up by its displayed name, so among duplicate names the
                // first match's hospitalId is sent.
                0->  userInfoPresenter.changeInfo(this, null, null, hosList.filter { (it.hospitalName?:"") ==datas[pos] }[0].hospitalId, null, null, null, null)
                // The title code follows list order, e.g. "副教授" sends "2"; an unmatched label
                // falls back to "0".
                1->  userInfoPresenter.changeInfo(this, null, null, null, when(datas[pos]) {
                    "无" -> "0"
                    "教授" -> "1"
                    "副教授" -> "2"
                    "研究员" -> "3"
                    "副研究员" -> "4"
                    "讲师" -> "5"
                    "助教" -> "6"
                    else -> "0"
                }, null, null, null)
            }
        }
    }

    override fun changeSucess() {
        Toast("修改成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun bindView(): ChooseView =this

    override fun createPresenter(): ChoosePresenter? {
        // Each extra presenter binds this activity as its view, so its callbacks land here.
        fillInfoPresenter =FillInfoPresenter()
        fillInfoPresenter.createModule()
        fillInfoPresenter.bindView(this)
        userInfoPresenter =UserInfoPresenter()
        userInfoPresenter.createModule()
        userInfoPresenter.bindView(this)
        return super.createPresenter()
    }

    override fun commitResp(code: Int) {

    }

    override fun setHosListdatas(hoslist: ArrayList<HosListBean.Data>) {
    }

    override fun setNewHos(newHos: ArrayList<HospitalListBean.Data>?) {
        super<FillInfoView>.setNewHos(newHos)
        hosList.clear()
        // Hospitals from all groups are flattened in order, keeping hosList aligned with the names
        // appended to datas.
        newHos?.forEach { it.hospitals?.forEach {
            hosList.add(it)
        } }
        hosList.forEach { datas.add(it.hospitalName?:"") }
        adp.notifyDataSetChanged()
    }

    override fun setInfo(userInfoBean: UserInfoBean) {
        super<UserInfoView>.setInfo(userInfoBean)
    }
}
