/*
 * Shows the details of a remote follow-up request that is waiting for handling: patient name, sex,
 * age, disease type, dates, risk level and a horizontal strip of attached files. The activity acts
 * as two views. As RemoteAskWaitView it receives setInfo. As RemoteAskView it is served by a
 * second presenter, which createPresenter builds and binds beside the base one. setInfo refills
 * the shared files list that the adapter reads, then notifies it. noCallBack closes the screen
 * with RESULT_OK.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.RemoteWaitFileAdp
import com.quavaren.ajzxdoc.customview.IToast
import com.quavaren.ajzxdoc.iview.RemoteAskView
import com.quavaren.ajzxdoc.iview.RemoteAskWaitView
import com.quavaren.ajzxdoc.javabean.WaitDetailBean
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.presenter.RemoteAskPresenter
import com.quavaren.ajzxdoc.presenter.RemoteAskWaitPresenter
import kotlinx.android.synthetic.main.aty_remote_manager_ask_wait.*

class RemoteAskWaitAty : BaseAty<RemoteAskWaitView, RemoteAskWaitPresenter>(),
        RemoteAskWaitView, RemoteAskView {

    // Built and bound in createPresenter, not by the base class, so it exists only once
    // createPresenter has run.
    private lateinit var remoteaskPresenter: RemoteAskPresenter
    private lateinit var fileAdp: RemoteWaitFileAdp

    private var apid = ""
    private var pid = ""
    // The adapter keeps this same list instance, so its contents are replaced in place and the
    // list is never reassigned.
    private val files = ArrayList<String>()
    // The explicit super<RemoteAskView> runs that interface's default body, so this override adds
    // nothing of its own.
    override fun setProject(data: ConfirmRemotePlanBean) {
        super<RemoteAskView>.setProject(data)
    }

    override fun setdata(datas: ArrayList<ManagerAskListBean.Data>) {
        super<RemoteAskView>.setdata(datas)
    }


    override fun bindView() = this
    override fun getLayout(): Int = R.layout.aty_remote_manager_ask_wait

    override fun initView() {
        tvTitle.text = "随访申请"
        btLeft.setColorFilter(Color.WHITE)
        btLeft.visibility = View.VISIBLE
        tvTitle.setTextColor(Color.parseColor("#ffffff"))
        // A missing "apid" extra becomes an empty string rather than null.
        apid = intent.getStringExtra("apid") ?: ""
        fileAdp = RemoteWaitFileAdp(files)
        fileList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        fileList.adapter = fileAdp
    }

    // Back goes through the title bar's left button, so it takes whatever path that button's click
    // listener takes.
    override fun onBackPressed() {
        btLeft.performClick()
    }

    override fun setInfo(data: WaitDetailBean) {
        data.data?.let {  detail ->
            patientName.text = detail.REAL_NAME.toString()
            // Value 1 picks the discharge-date label and 2 the surgery-date label; any other
            // value, including null, picks the combined label.
            tvSoO.text = when(detail.REMIND_JUDGE_TIME){
                1 -> "最后出院时间"
                2 -> "最后手术时间"
                else -> "最后出院/手术时间"
            }
            pid = detail.PATIENTID ?: ""
            // Only SEX == 1 gives the first label; any other value, null included, shows the
            // second.
            tvSex.text = if (detail.SEX == 1 ) "男" else "女"
            tvAge.text = detail.AGE.toString()
            tvType.text = detail.DISEASE_TYPE
            lastTime.text = detail.DETERMINE_DAY
            latestTime.text = detail.LAST_OFFLINE_FOLLOWUP_DAY
            // Clearing first keeps repeated setInfo calls from piling up entries; a null ATT_PATH
            // leaves the list empty.
            files.clear()
            detail.ATT_PATH?.let {
                files.addAll(it)
            }
            if(files.isEmpty()){
                loFIle.visibility = View.GONE
            }
            fileAdp.notifyDataSetChanged()
            // Values 1, 2 and 3 map to low, medium and high risk; anything else shows the general
            // label.
            tvDanger.text = when(detail.remindType){
                1 -> "低危"
                2 -> "中危"
                3 -> "高危"
                else -> "一般"
            }

        }
    }

    override fun setListener() {


    }

    override fun logicStart() {

    }


    // The RemoteAskPresenter is bound to this activity and has its module created before the base
    // presenter is returned, so both presenters serve this screen.
    override fun createPresenter(): RemoteAskWaitPresenter? {
        remoteaskPresenter = RemoteAskPresenter()
        remoteaskPresenter.bindView(this)
        remoteaskPresenter.createModule()
        return super.createPresenter()
    }

    // Runs after a refusal succeeds: it shows a toast and sets RESULT_OK so the calling screen can
    // react, then closes.
    override fun noCallBack() {
        IToast.showLong("拒绝随访成功")
        setResult(Activity.RESULT_OK)
        finish()
    }


}
