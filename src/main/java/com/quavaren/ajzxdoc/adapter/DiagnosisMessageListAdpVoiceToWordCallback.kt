/*
 * Result handler for the first voice-to-text request; unlike the retry handler, a null or empty
 * result still counts as done and shows a fixed placeholder text.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction

internal class DiagnosisMessageListAdpVoiceToWordCallback(internal val owner: DiagnosisMessageListAdpVoiceToWord, context: Context): CustomAction<String>(context) {
    override fun httpSuccess(t: String?) {

        if (t?.isEmpty() == false) {
            owner.item.voiceToWord = true
            owner.item.voiceWord = t
        } else {
            owner.item.voiceToWord = true
            owner.item.voiceWord = "未识别出文字"
        }
        owner.adapter.notifyDataSetChanged()
    }
    /**
     * Any HTTP error clears the flag, shows the failure toast and refreshes the list.
     */
    override fun httpErro(code: Int, message: String, data: String?): Boolean {
        owner.item.voiceToWord = false
        Toast("转换失败")
        owner.adapter.notifyDataSetChanged()
        return false
    }
}
