package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

/** The overview's follow-up button, 去审核: opens the follow-up application to review, as the follow-up patient list does. */
class PatientSummaryFollowReviewClick(private val data: PatientSummaryResponse, private val aty: PatientSummaryAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        aty.startActivity(Intent(aty, FollowUpWaitAty::class.java).putExtra("pid", data.patientId).putExtra("apid", data.followupInfo?.followupId))
    }
}
