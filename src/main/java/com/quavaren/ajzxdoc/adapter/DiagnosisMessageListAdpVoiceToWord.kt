/*
 * The first tap on a voice row's convert button logs the item as JSON, then requests its
 * transcript by server id. The row switches to a loading state straight away: flag set, word area
 * visible, button hidden, loading GIF. The callback later fills in the text or clears the flag.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr

internal class DiagnosisMessageListAdpVoiceToWord(internal val adapter: DiagnosisMessageListAdp, internal val item: OnlineMessageBean, internal val chatAty: OnlineDiagnosisChatAty, internal val loWord: View, internal val btChangeToWord: View, internal val tagLoadingVoice: GIFView, internal val helper: BaseViewHolder): (View) -> Unit {
    override fun invoke(it: View) {
            logs("看看数据" + toJsonStr(item), "okgo")
            // An empty string is sent when the server id is null.
            Api.voiceToWord(1200, chatAty.consultId, item.serverId?.toString() ?: "")
                    ?.subscribe(DiagnosisMessageListAdpVoiceToWordCallback(this, adapter.context))
            item.voiceToWord = true
            loWord.visibility = View.VISIBLE
            btChangeToWord.visibility = View.GONE
            tagLoadingVoice.setSource(R.mipmap.loading_voice)
            // A scroll is posted only when the tapped row is the last one; it runs 100 ms later
            // against the item count at that time.
            if (helper.adapterPosition == adapter.itemCount - 1) {
                adapter.recyclerView.postDelayed(DiagnosisMessageListAdpScrollToBottom(this), 100)
            }
    }
}
