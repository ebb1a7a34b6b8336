/*
 * Result handler for a repeated voice-to-text request; it updates the captured item and then
 * refreshes the whole list.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction

internal class DiagnosisMessageListAdpRetryCallback(internal val owner: DiagnosisMessageListAdpRetryVoiceToWord, context: Context): CustomAction<String>(context) {
    override fun httpSuccess(t: String?) {
        // True only for non-null, non-empty text; null and an empty string both clear voiceToWord
        // and show the failure toast.
        if (t?.isEmpty() == false) {
            owner.item.voiceToWord = true
            owner.item.voiceWord = t
        } else {
            owner.item.voiceToWord = false
            Toast("转换失败")
        }
        owner.adapter.notifyDataSetChanged()
    }
    /**
     * An HTTP error clears the flag, shows the same failure toast and refreshes.
     */
    override fun httpErro(code: Int, message: String, data: String?): Boolean {
        owner.item.voiceToWord = false
        Toast("转换失败")
        owner.adapter.notifyDataSetChanged()
        return false
    }
}
