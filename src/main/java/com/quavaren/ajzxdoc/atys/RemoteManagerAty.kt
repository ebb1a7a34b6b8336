/*
 * Shows a patient's follow-up records as a paged list, under a header with the patient's picture,
 * name, age and sex. initView builds the adapter over datas, logicStart asks the presenter for
 * patient info, and onResume reloads page 1 of the records, so the list is fetched again each time
 * the screen returns to the foreground. Pull-to-refresh and load-more both call patientPlanList,
 * and setPlanList uses loadPage to tell a reload from an append. Tapping a row opens ChatAty for
 * that follow-up, and the right button opens IllSummaryAty for the same pid.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewRemoteManagerListAdp
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.iview.RemoteManagerView
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.ktbean.response.FollowPatientInfoBean
import com.quavaren.ajzxdoc.ktbean.response.PatientFollowHistoryBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.RemoteManagerPresenter

class RemoteManagerAty : BaseAty<RemoteManagerView, RemoteManagerPresenter>(), RemoteManagerView {
    override fun bindView(): RemoteManagerView = this

    override fun getLayout(): Int = R.layout.aty_remote_manager

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "随访记录"
        headViiew = LayoutInflater.from(this).inflate(R.layout.new_remote_plan_head, null)
        pid = intent.getStringExtra("pid")
        adp = NewRemoteManagerListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The footer sits below all record rows and stays there as later pages are appended.
        var view4 = LayoutInflater.from(this).inflate(R.layout.bt_40, null)
        adp.addFooterView(view4)
        findViewById<SpringView>(R.id.spView).setHeader(DefaultHeader(this))
        findViewById<TextView>(R.id.btRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btRight).text = "病历摘要"
        // The adapter shows this view in place of rows whenever datas is empty.
        var view8 = inflate(R.layout.empty_one_text)
        view8.findViewById<TextView>(R.id.noti).text = "暂无随访记录"
        adp.setEmptyView(view8)
    }

    override fun logicStart() {
        // A missing pid is sent as an empty string.
        presenter?.getPatientInfo(this, pid ?: "")
    }

    override fun onResume() {
        super.onResume()
        // Reads this screen's own pid again before reloading, since the shared value may have been
        // overwritten.
        pid = intent.getStringExtra("pid")
        // A zero loadPage makes setPlanList clear the list and start again from page 1.
        page = 1
        loadPage = 0
        presenter?.patientPlanList(this, pid ?: "", page)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btRight).setOnClickListener {
            var aty2 = Intent(this, IllSummaryAty::class.java)
            aty2.putExtra("pid", pid)
            startActivity(aty2)
        }

        findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                // The page advances only once rows for the requested page come back.
                loadPage = page + 1
                // For example, with page 2 shown this requests page 3. If page 3 comes back empty,
                // page stays 2, so the next load-more asks for page 3 again.
                presenter?.patientPlanList(this@RemoteManagerAty, pid ?: "", loadPage)
            }

            override fun onRefresh() {
                page = 1
                loadPage = 0
                presenter?.patientPlanList(this@RemoteManagerAty, pid ?: "", page)
            }
        })
        adp.setOnItemClickListener { adapter, view1, position ->
            run {
                var aty = Intent(this, ChatAty::class.java)
                // Falls back to 1 when the record has no followupCount.
                aty.putExtra("num", datas[position].followupCount ?: 1)
                aty.putExtra("planId", datas[position].followupId)
                aty.putExtra("isCheck", true)
                startActivity(aty)
            }
        }
    }

    override fun setPlanList(data: PatientFollowHistoryBean?) {
        // Stops both the refresh and load-more animations first, whatever the response holds.
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
        // A reload or refresh replaces the list and later pages append to it. Null data or
        // content adds nothing, yet the list is still redrawn.
        if (loadPage == 0) datas.clear() else if (!data?.content.isNullOrEmpty()) page = loadPage
        // Cleared so a response that follows no load-more counts as a reload.
        loadPage = 0
        data?.content?.let { datas.addAll(it) }
        adp.notifyDataSetChanged()
    }

    override fun setPatientInfo(patientInfoBean: FollowPatientInfoBean) {
        findViewById<CircleImageView>(R.id.itemAva).loadPic(patientInfoBean.patientHeadImg ?: "")
        findViewById<TextView>(R.id.itemName).text = patientInfoBean.patientName
        ava = patientInfoBean.patientHeadImg ?: ""
        // A missing sex is stored as 0.
        sex = patientInfoBean.patientSex ?: 0
        // The view is looked up as nullable, so a layout without it skips the age text.
        findViewById<TextView?>(R.id.itemAge)?.run {
            text = "${patientInfoBean.patientAge}岁"
        }
        // Only 1 shows the man icon. 0, null and any other value show the women icon.
        when (patientInfoBean.patientSex) {
            1 -> {
                findViewById<ImageView?>(R.id.itemSex)?.setImageResource(R.mipmap.icon_man)
            }
            else -> {
                findViewById<ImageView?>(R.id.itemSex)?.setImageResource(R.mipmap.icon_women)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares one value; each initView and onResume
         * overwrites it with its own intent's "pid".
         */
        var pid: String? = null
    }

    private lateinit var adp: NewRemoteManagerListAdp
    private val datas = ArrayList<PatientFollowHistoryBean.Content>()
    private lateinit var headViiew: View
    /**
     * Number of the last page whose rows are in datas, starting at 1.
     */
    private var page = 1;
    // Page requested by load-more; 0 while the pending request is a reload or refresh.
    private var loadPage = 0
    private var ava: String = ""
    private var sex = 0;
}
