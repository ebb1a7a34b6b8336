package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import com.quavaren.ajzxdoc.ktbean.response.PatientSummaryResponse

/** The overview's follow-up button, 去回复: opens the follow-up chat, as the follow-up patient list does. */
class PatientSummaryFollowReplyClick(private val data: PatientSummaryResponse, private val aty: PatientSummaryAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        aty.startActivity(Intent(aty, ChatAty::class.java).putExtra("pid", data.patientId).putExtra("planId", data.followupInfo?.followupId))
    }
}
