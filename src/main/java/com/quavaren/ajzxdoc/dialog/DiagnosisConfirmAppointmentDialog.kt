/*
 * Shows a confirmation dialog for a diagnosis appointment. On creation it requests the appointment
 * details by id and fills the patient and time rows when the reply arrives, while the way row is
 * set at once from the constructor. Each button reports the choice through callBack (false for no,
 * true for yes) and then dismisses.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisPatientInfoResponse
import com.quavaren.ajzxdoc.utils.TimeUtil

class DiagnosisConfirmAppointmentDialog(
    private val c: Context,
    private val id: String,
    private val callBack: (Boolean) -> Unit,
    private val way: String
) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_diagnosis_appointment)
        // The request starts in onCreate, so the patient and time rows keep their layout text
        // until httpSuccess runs. A null result leaves them unchanged. If
        // getDiagnosisAppointmentInfo returns null, nothing is subscribed.
        Api.getDiagnosisAppointmentInfo(id)?.subscribe(object : CustomAction<DiagnosisPatientInfoResponse>(c, true){
            override fun httpSuccess(t: DiagnosisPatientInfoResponse?) {
                if (t!=null){
                    findViewById<TextView>(R.id.itemName).text = "${t.archive?.archiveName}，${t.archive?.archiveSexDesc}，${t.archive?.archiveAge}岁"
                    // If the schedule day cannot be turned into a stamp, 0 is passed to the date
                    // formatter instead.
                    findViewById<TextView>(R.id.itemTime).text = "${TimeUtil.getMinFormat(TimeUtil.unKnownTimeToStamp(t.appointment?.scheduleDay) ?:0 ,"yyyy年MM月dd日")} ${t.appointment?.weekDesc} ${t.appointment?.scheduleTimeNodeDesc} (${t.appointment?.startTimeStr}-${t.appointment?.endTimeStr})"
                }
            }
        })
        findViewById<TextView>(R.id.itemWay).text = way
        findViewById<TextView>(R.id.btNo).setOnClickListener {
            // The caller gets the choice before the dialog closes.
            callBack(false)
            dismiss()
        }
        findViewById<TextView>(R.id.btYes).setOnClickListener {
            callBack(true)
            dismiss()
        }
    }
}
