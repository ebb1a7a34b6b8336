/*
 * Shows the detail of one record, a patient with a booked time slot, a state and a list of
 * doctors. initView reads the "id" extra and attaches the adapter to the datas list. logicStart
 * asks the presenter for that id. setDetail, the MultiDocDetailView callback, fills the header
 * views and refills datas in place. setDetail also stores the patient id in pid, which both click
 * listeners pass to IllSummaryAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MultiDocDetailDocAdp
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.iview.MultiDocDetailView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.presenter.MultiDocDetailPresenter

class MultiDocDetailAty :
    BaseAty<MultiDocDetailView, MultiDocDetailPresenter>(), MultiDocDetailView {
    /**
     * Null when the intent has no "id" extra; logicStart then sends an empty string to the
     * presenter instead.
     */
    private var id: String? = null
    /**
     * The adapter holds this same list instance, so setDetail changes its contents in place and
     * calls notifyDataSetChanged rather than replacing the list.
     */
    private val datas = arrayListOf<MultiDocListResponse.Content.Doctor>()
    private lateinit var adp: MultiDocDetailDocAdp
    /**
     * Stays "" until setDetail runs, so a tap before the detail arrives starts IllSummaryAty with
     * an empty "pid".
     */
    private var pid = ""
    override fun getLayout(): Int {
        return R.layout.aty_multidoc_detail
    }

    override fun bindView(): MultiDocDetailView {
        return this
    }

    override fun logicStart() {
        presenter?.getDetail(id ?: "")
    }

    override fun initView() {
        id = intent.getStringExtra("id")
        findViewById<TextView>(R.id.tvTitle).text = "患者详情"
        // adp is lateinit, so it has to be assigned here before setDetail calls
        // notifyDataSetChanged on it.
        adp = MultiDocDetailDocAdp(datas)
        findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        findViewById<TextView>(R.id.btRight).text = "病历摘要"
    }

    override fun setListener() {

        // This row and the right title button start the same screen with the same "pid" extra.
        findViewById<RelativeLayout>(R.id.loRemoteInfo).setOnClickListener {
            var intent = Intent(this, IllSummaryAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.btRight).setOnClickListener {
            var intent = Intent(this, IllSummaryAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }
    }

    override fun setDetail(data: MultiDocListResponse.Content?) {
        if (data != null) {

            pid = data.patientId ?: ""
            findViewById<CircleImageView>(R.id.itemAva).loadIOHead(data.patientHeadImg)
            findViewById<TextView>(R.id.itemName).text = data.patientName
            // Shows "<reserveDate> <reserveStartTime> - <reserveEndTime>". Kotlin string templates
            // and concatenation print a null part as the text "null".
            findViewById<TextView>(R.id.itemIll).text =
                "${data.reserveDate} ${data.reserveStartTime}" + " - " + data.reserveEndTime
            // Only states 2 and 3 get a label. Any other state shows empty text, and the color
            // block below leaves the text color unchanged.
            findViewById<TextView>(R.id.tvStatus).text =
                if (data.state == 2) "待咨询" else if (data.state == 3) "已咨询" else ""
            findViewById<TextView>(R.id.itemAge).text = data.patientAge.toString() + "岁"
            // patientSex 1 picks icon_man and 0 picks icon_women. Any other value passes resource
            // id 0.
            findViewById<ImageView>(R.id.itemSex).setImageResource(if (data.patientSex == 1) R.mipmap.icon_man else if (data.patientSex == 0) R.mipmap.icon_women else 0)
            datas.clear()
            // A null doctorList leaves datas empty after the clear, which then hides the doctor
            // section below.
            data.doctorList?.let { datas.addAll(it) }
            adp.notifyDataSetChanged()
            if (datas.size == 0) {
                findViewById<LinearLayout>(R.id.loDoctorInfo).visibility = View.GONE
            }
            if (data.state == 2) {
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#009aff"))
            } else if (data.state == 3) {
                findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#aaaaaa"))
            }
        }
    }
}
