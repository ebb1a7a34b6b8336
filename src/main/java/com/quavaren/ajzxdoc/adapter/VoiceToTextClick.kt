/*
 * Handles a tap on a voice message's convert-to-text button. It asks the server to transcribe the
 * item's voice key and at once switches the row to its word area with a loading animation. The
 * success or failure callback then records the outcome on the item and redraws the list. When the
 * tapped row is the last one, the list scrolls to the bottom shortly afterward.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.atys.OnlineChatAty
import com.quavaren.ajzxdoc.customview.GIFView
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.VoiceToWordBean
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.lzy.okgo.model.Response

/*
语音转文字的点击事件
*/
internal class VoiceToTextClick(
    owner: OnlineMessageListAdp,
    private val item: OnlineMessageBean?,
    private val loWord: View,
    private val btChangeToWord: View,
    private val tagLoadingVoice: GIFView,
    private val helper: BaseViewHolder?
) : (View) -> Unit {
    private val adapter = owner

    override fun invoke(it: View) {
        logs("看看数据"+item?.toJsonStr(),"okgo")
        // A null item sends empty strings for the key and id, and if voiceToWord returns null, no
        // request is subscribed.
        Apis.voiceToWord(item?.voiceKey ?: "",OnlineChatAty.uid, item?.ID?:"")?.subscribe(object : MyAction<Response<VoiceToWordBean>>(adapter.context) {
            override fun httpSuccess(t: Response<VoiceToWordBean>) {
                super.httpSuccess(t)
                // Text is kept only when successFlag is true and the text is non-empty; anything
                // else is treated as no result.
                if ((t.body().data.successFlag == true) && !t.body().data.textContent.isNullOrEmpty()) {
                    item?.voiceToWord = true
                    item?.voiceWord = t.body().data?.textContent ?: ""
                    adapter.notifyDataSetChanged()
                } else {
                    item?.voiceToWord = false
                    "没有结果".Toast()
                    adapter.notifyDataSetChanged()
                }

            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                item?.voiceToWord = false
                "转换失败".Toast()
                adapter.notifyDataSetChanged()
            }
        })
        // This flag is set right after the request is issued, so the row shows its word area while
        // loading until a callback sets the outcome.
        item?.voiceToWord = true
        loWord.visibility = View.VISIBLE
        btChangeToWord.visibility = View.GONE
        tagLoadingVoice.setSource(R.mipmap.loading_voice)
        if (helper != null) {
            // For example, with 10 rows the scroll happens only when the tapped row is at position
            // 9; it is delayed 100 ms so it runs after the visibility change.
            if (helper.adapterPosition == adapter.itemCount - 1) {
                adapter.recyclerView.postDelayed(
                    { adapter.recyclerView.scrollToPosition(adapter.itemCount - 1) },
                    100
                )
            }
        }
    }
}
