/*
 * Lets the doctor write a record for one consultation: a chief complaint prefilled from the
 * intent's "question", a history and the clinical diagnoses. Diagnoses are loaded first for the
 * consultation id. A SaveDiagnosisEvent can replace them; dList holds them and btChoose shows
 * their names. Save checks the inputs, joins the diagnosis ids and hands everything to the
 * presenter's writeRecord. commitResponse announces success and closes, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.event.DiagnosisWriteRecordSuccessEvent
import com.quavaren.ajzxdoc.event.SaveDiagnosisEvent
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DiagnosisRecordView
import com.quavaren.ajzxdoc.ktbean.request.SavePrescriptionRequest
import com.quavaren.ajzxdoc.presenter.DiagnosisRecordPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiagnosisRecordAty : BaseAty<DiagnosisRecordView, DiagnosisRecordPresenter>(), DiagnosisRecordView {

    /**
     * Consultation id from the intent extra "id", or "" if it is missing. It is used for both
     * loading and saving.
     */
    private var diagnosisId = ""
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "写病历"
        diagnosisId = intent.getStringExtra("id") ?: ""
        // getDs receives the diagnoses chosen in DiagnosisChooseResultAty.
        EventBus.getDefault().register(this)
        findViewById<EditText>(R.id.etMain).setText(intent.getStringExtra("question") ?: "")
    }

    override fun logicStart() {
        // Keeps the consultation's existing diagnoses for saving and shows them as names joined by
        // "、", e.g. A, B → "A、B". A null list leaves the button text unchanged.
        Api.getResultByDiagnosisId(diagnosisId)?.subscribe(object : CustomAction<ArrayList<SavePrescriptionRequest.DiagnosisModel>>(this, true) {
            override fun httpSuccess(t: ArrayList<SavePrescriptionRequest.DiagnosisModel>?) {
                if (t != null) {
                    // Appends without clearing, so this load adds to whatever dList already holds.
                    dList.addAll(t)
                    val buf = StringBuffer()
                    t.forEachIndexed { index, diagnosisModel ->
                        if (index == 0) {
                            buf.append("${diagnosisModel.diagnosisName}")
                        } else {
                            buf.append("、${diagnosisModel.diagnosisName}")
                        }
                    }
                    findViewById<TextView>(R.id.btChoose).text = buf.toString()
                }
            }

        })

    }

    override fun setListener() {
        findViewById<TextView>(R.id.btChoose).setOnClickListener {
            var intent = Intent(this, DiagnosisChooseResultAty::class.java)
            // This screen receives the chosen diagnoses through getDs, not through a result
            // handler.
            startActivityForResult(intent, 1002)
        }

        findViewById<TextView>(R.id.btSave).setOnClickListener {
            // Only the length is checked, so a complaint of spaces alone passes.
            if (findViewById<EditText>(R.id.etMain).text.length == 0) {
                Toast("请输入主诉")
                return@setOnClickListener
            }
            // Diagnoses are checked through the button text, which logicStart and getDs set.
            if (findViewById<TextView>(R.id.btChoose).text.isEmpty()) {
                Toast("请选择临床诊断")
                return@setOnClickListener
            }

            // Ids are joined in dList order with "、". For example, ids 3 and 7 become "3、7", and
            // an empty dList gives "".
            val buf = StringBuffer()
            dList.forEachIndexed { index, diagnosisModel ->
                if (index == 0) {
                    buf.append("${diagnosisModel.diagnosisId}")
                } else {
                    buf.append("、${diagnosisModel.diagnosisId}")
                }
            }

            // Arguments are the consultation id, the joined diagnosis ids, the complaint, then the
            // history.
            presenter?.writeRecord(
                    this,
                    diagnosisId,
                    buf.toString(),
                    findViewById<EditText>(R.id.etMain).text.toString(),
                    findViewById<EditText>(R.id.etHistory).text.toString()
            )
        }
    }

    /**
     * Filled by the load in logicStart and replaced by getDs; its order sets the order of ids sent
     * on save.
     */
    private var dList = arrayListOf<SavePrescriptionRequest.DiagnosisModel>()

    /**
     * POSTING delivers on the posting thread, so the view update below needs the event to be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun getDs(saveDiagnosisEvent: SaveDiagnosisEvent) {
        // A new selection replaces the earlier diagnoses instead of merging with them.
        dList.clear()
        dList.addAll(saveDiagnosisEvent.datas)
        // The label comes from the event's description text, not from names rebuilt out of datas.
        findViewById<TextView>(R.id.btChoose).text = saveDiagnosisEvent.diseaseDescription
    }

    override fun commitResponse() {
        // Posted before finish, so subscribers learn of the saved record while this screen closes.
        EventBus.getDefault().post(DiagnosisWriteRecordSuccessEvent())
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun bindView(): DiagnosisRecordView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_diagnosis_record
    }
}
