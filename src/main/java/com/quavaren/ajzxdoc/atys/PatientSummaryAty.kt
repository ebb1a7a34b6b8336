/*
 * Shows a summary of one patient archive. The archive id arrives as an intent extra, and
 * logicStart asks the presenter for data. The presenter's reply comes back through setData, which
 * fills the header, three service rows and two lists. The two lists are owned here and shared by
 * reference with their adapters, so filling them and calling notifyDataSetChanged is what makes
 * rows appear. The patient id is only known after setData, and the click handlers read the pid
 * field at click time, so taps before the data arrives pass null or an empty string.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavaren.ajzx.atys.MRListAty
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PatientSummaryJgAdp
import com.quavaren.ajzxdoc.adapter.PatientSummaryTakeAdp
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum
import com.quavaren.ajzxdoc.iview.PatientSummaryView
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDrawableLeft
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse
import com.quavaren.ajzxdoc.presenter.PatientSummaryPresenter

import kotlinx.android.synthetic.main.aty_patient_summary.*

class PatientSummaryAty : BaseAty<PatientSummaryView, PatientSummaryPresenter>(), PatientSummaryView {
    // Backing list for the three-column grid adapter; setData appends the response's labThyroids
    // here.
    private val jgDatas = arrayListOf<PatientSummaryResponse.LabThyroid>()
    // Backing list for the vertical list adapter, filled from medicineTakeLog.showDatas.
    private val takeDatas = arrayListOf<PatientSummaryResponse.MedicineTakeLog.ShowData>()
    // Both adapters are created in initView, so setListener and setData need initView to have run
    // first, or the lateinit access throws.
    private lateinit var jgAdp: PatientSummaryJgAdp
    private lateinit var takeAdp: PatientSummaryTakeAdp
    private var archiveId: String? = null
    // Set from the response's patientId in setData and null until then; read by the follow button,
    // the patient button and both more buttons.
    internal var pid:String?=null

    override fun getLayout(): Int {
        return R.layout.aty_patient_summary
    }

    override fun initView() {
        btLeft.visibility = View.VISIBLE
        btLeft.setColorFilter(Color.parseColor("#333333"))
        tvTitle.setTextColor(Color.parseColor("#333333"))
        tvTitle.text = "患者概要"
        jgAdp = PatientSummaryJgAdp(jgDatas)
        // The grid shows three items per row.
        jgListView.layoutManager = GridLayoutManager(this, 3)
        jgListView.adapter = jgAdp
        takeAdp = PatientSummaryTakeAdp(takeDatas)
        takeListView.layoutManager = LinearLayoutManager(this)
        takeListView.adapter = takeAdp
        // Each adapter shows the same empty layout while its list has no rows, which covers both
        // the time before setData and responses with no entries.
        jgAdp.setEmptyView(inflatLayout(R.layout.aty_patient_summary_ept_lo, this))
        takeAdp.setEmptyView(inflatLayout(R.layout.aty_patient_summary_ept_lo, this))
        // Read here so logicStart and the online and patient buttons can use it; it stays null if
        // the extra is absent.
        archiveId = intent.getStringExtra("archiveId")
    }

    override fun logicStart() {
        // A missing archiveId is sent as an empty string rather than skipping the request.
        presenter?.getData(archiveId ?: "")
    }

    override fun setListener() {
        jgAdp.setOnItemClickListener(OnItemClickListener { _, _, _ -> })
        loOnline.setOnClickListener {
            // ServeTabAty gets the function code and the archive id, while the face-to-face button
            // below sends only the code.
            val intent = Intent(this@PatientSummaryAty, ServeTabAty::class.java)
            intent.putExtra("type", WorkRoomFunctionEnum.ONLINE_CONSULTATION.code)
            intent.putExtra("archiveId", archiveId)
            startActivity(intent)
        }
        loFace.setOnClickListener {
            val intent = Intent(this@PatientSummaryAty, ServeTabAty::class.java)
            intent.putExtra("type", WorkRoomFunctionEnum.EXPERTS_FACE_TO_FACE.code)
            startActivity(intent)
        }
        loFollow.setOnClickListener {
            val intent=Intent(this@PatientSummaryAty,RemoteManagerAty::class.java)
            intent.putExtra("pid",pid)
            startActivity(intent)
        }
        loPatient.setOnClickListener {
            val intent=Intent(this@PatientSummaryAty,MedicalRecordAty::class.java)
            intent.putExtra("archiveId",archiveId)
                    .putExtra("pid",pid)
            startActivity(intent)
        }
        btJgMore.setOnClickListener{
            // The ids reach the record list through static fields on MedicalRecordAty rather than
            // extras, so they must be set before startActivity; a null pid becomes "".
            MedicalRecordAty.archiveId=archiveId
            MedicalRecordAty.patientId=pid ?: ""
            startActivity(getMyIntent(this,MRListAty::class.java).putExtra("type",8))
        }
        btTakeMore.setOnClickListener{
            MedicalRecordAty.archiveId=archiveId
            MedicalRecordAty.patientId=pid ?: ""
            startActivity(getMyIntent(this,MRListAty::class.java).putExtra("type",3))
        }
    }

    override fun bindView(): PatientSummaryView {
        return this
    }

    override fun setData(data: PatientSummaryResponse?) {
        data?.let {
            pid=it.patientId
            itemName.text = it.archiveName
            itemIll.text = it.diseaseTypeDesc
            itemAge.text = "${it.age ?: 0}岁"
            itemAva.loadIOHead(it.patientHeadImg)
            // Zero and null counts are treated alike: the row turns gray, shows a backslash
            // instead of a number and stops taking clicks. A count of 5 instead gives "全部记录：5" in
            // dark text with a blue tag.
            if (it.consultInfo?.allRecordCount == 0 || it.consultInfo?.allRecordCount == null) {
                imgOnline.setImageResource(R.mipmap.ic_ps_chat_gray)
                tvOnline.setTextColor(Color.parseColor("#aaaaaa"))
                onlineNum.setTextColor(Color.parseColor("#aaaaaa"))
                tagOnline.setColorFilter(Color.parseColor("#aaaaaa"))
                onlineNum.text="全部记录：\\"
                loOnline.isClickable=false
            } else {
                imgOnline.setImageResource(R.mipmap.ic_ps_chat)
                tvOnline.setTextColor(Color.parseColor("#333333"))
                onlineNum.setTextColor(Color.parseColor("#777777"))
                tagOnline.setColorFilter(Color.parseColor("#009aff"))
                onlineNum.text="全部记录：${it.consultInfo?.allRecordCount ?: 0}"
                loOnline.isClickable=true
            }
            if (it.faceDiagnoseInfo?.allRecordCount == 0 || it.faceDiagnoseInfo?.allRecordCount == null) {
                faceNum.text="全部记录：\\"
                imgFace.setImageResource(R.mipmap.ic_ps_face_gray)
                tvFace.setTextColor(Color.parseColor("#aaaaaa"))
                faceNum.setTextColor(Color.parseColor("#aaaaaa"))
                tagFace.setColorFilter(Color.parseColor("#aaaaaa"))
                loFace.isClickable=false
            } else {
                faceNum.text="全部记录：${it.faceDiagnoseInfo?.allRecordCount ?: 0}"
                imgFace.setImageResource(R.mipmap.ic_ps_face)
                tvFace.setTextColor(Color.parseColor("#333333"))
                faceNum.setTextColor(Color.parseColor("#777777"))
                tagFace.setColorFilter(Color.parseColor("#009aff"))
                loFace.isClickable=true
            }
            // Without follow-up info the row is hidden, and showReplyType below then falls to the
            // else branch.
            if (it.followupInfo == null) {
                loFollow.visibility = View.GONE
            }
            // The reply type picks the button's label and handler. Types 1 and 0 show the button,
            // hide the tag and make the row not clickable. Type 2 shows both and keeps the row
            // clickable. Any other value, null included, hides the button and shows the tag.
            when (it.followupInfo?.showReplyType) {
                1->{
                    tagFollow.visibility=View.GONE
                    btReply.visibility=View.VISIBLE
                    btReply.text="去回复"
                    loFollow.isClickable=false
                    btReply.setOnClickListener(PatientSummaryFollowReplyClick(it, this))
                }
                2->{
                    btReply.visibility=View.VISIBLE
                    tagFollow.visibility=View.VISIBLE
                    loFollow.isClickable=true
                    btReply.text="沟通记录"
                    btReply.setOnClickListener(PatientSummaryFollowRecordClick(it, this))
                }
                0->{
                    tagFollow.visibility=View.GONE
                    btReply.visibility=View.VISIBLE
                    loFollow.isClickable=false
                    btReply.text="去审核"
                    btReply.setOnClickListener(PatientSummaryFollowReviewClick(it, this))
                }
                else->{
                    tagFollow.visibility=View.VISIBLE
                    btReply.visibility=View.GONE
                }
            }
            // This runs after the reply-type choice and can override it: with showReplyType 2 but
            // a count of 0, the row ends up gray and not clickable. With a nonzero count, the else
            // branch leaves clickability as the reply type set it.
            if (it.followupInfo?.allRecordCount == 0 || it.followupInfo?.allRecordCount == null) {
                imgFollow.setImageResource(R.mipmap.ic_ps_follow_gray)
                tvFollow.setTextColor(Color.parseColor("#aaaaaa"))
                followNum.setTextColor(Color.parseColor("#aaaaaa"))
                tagFollow.setColorFilter(Color.parseColor("#aaaaaa"))
                loFollow.isClickable=false
                followNum.text="全部记录：\\"
            } else {
                imgFollow.setImageResource(R.mipmap.ic_ps_follow)
                tvFollow.setTextColor(Color.parseColor("#333333"))
                followNum.setTextColor(Color.parseColor("#777777"))
                tagFollow.setColorFilter(Color.parseColor("#009aff"))
                followNum.text="全部记录：${it.followupInfo?.allRecordCount ?: 0}"
            }
            // Only 1 and 0 set an icon; any other value, including null, leaves the age text
            // without a drawable.
            when (it.sex) {
                1 -> {
                    itemAge.setDrawableLeft(R.mipmap.icon_man, this)
                }
                0 -> {
                    itemAge.setDrawableLeft(R.mipmap.icon_women, this)
                }
            }
            // Rows are appended, not replaced, and a null list from the response adds nothing.
            jgDatas.addAll(it.labThyroids ?: arrayListOf())
            jgAdp.notifyDataSetChanged()
            takeDatas.addAll(it.medicineTakeLog?.showDatas ?: arrayListOf())
            takeAdp.notifyDataSetChanged()
        }
    }
}
