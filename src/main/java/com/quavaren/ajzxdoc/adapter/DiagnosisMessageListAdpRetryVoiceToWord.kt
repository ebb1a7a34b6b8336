/*
 * A retry tap on a voice row requests the transcript for the message's server id. The row switches
 * to a loading state at once: flag set, word area shown, button hidden, loading GIF. The callback
 * later fills in the text or clears the flag.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean

internal class DiagnosisMessageListAdpRetryVoiceToWord(internal val adapter: DiagnosisMessageListAdp, internal val chatAty: OnlineDiagnosisChatAty, internal val item: OnlineMessageBean, internal val loWord: View, internal val btChangeToWord: View, internal val tagLoadingVoice: GIFView, internal val helper: BaseViewHolder): (View) -> Unit {
    override fun invoke(it: View) {
            // A missing server id is sent as an empty string.
            Api.voiceToWord(1200, chatAty.consultId, item.serverId?.toString() ?: "")?.subscribe(
                    DiagnosisMessageListAdpRetryCallback(this, adapter.context))
            item.voiceToWord = true
            loWord.visibility = View.VISIBLE
            btChangeToWord.visibility = View.GONE
            tagLoadingVoice.setSource(R.mipmap.loading_voice)
            // A scroll to the end is posted only when the tapped row is the last one, and it runs
            // 100 ms later.
            if (helper.adapterPosition == adapter.itemCount - 1) {
                adapter.recyclerView.postDelayed(DiagnosisMessageListAdpRetryScroll(this), 100)
            }
    }
}
