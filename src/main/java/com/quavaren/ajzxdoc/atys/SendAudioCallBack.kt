/*
 * Follows the OSS upload of one outgoing voice message. Progress and error callbacks update the
 * message bean and refresh the adapter on the UI thread. A single-URL success marks the upload
 * complete, stores the URL as both content and voice key, and sends the message through the
 * presenter to the team.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper

class SendAudioCallBack(val messageBean: OnlineMessageBean, val aty: OnlineDiagnosisChatAty) : OssUpHelper.OssUPCallBack {


    /**
     * This multi-URL overload only calls the interface default; results are handled in the
     * single-URL overload below.
     */
    override fun upResponse(urls: ArrayList<OssResponseModule>) {
        super.upResponse(urls)
    }

    override fun upResponse(url: String) {
        aty.runOnUiThread(object : Runnable {
            override fun run() {
                // Progress is set to 100 here, so the bar shows complete even if the last progress
                // event was lower.
                messageBean.upProgress = 100
                aty.messageListAdp.notifyDataSetChanged()
                messageBean.content = url
                messageBean.messageType = OnlineMessageBean.sendVoice
                messageBean.voiceKey = url
                aty.presenter?.sendMessage(messageBean, aty.teamId)
            }
        })
        // This runs right after the UI work is scheduled, so it does not wait for sendMessage.
        ErrorUtil.report("上传语音结束" + url, ErrEnum.FollowErro, aty.teamId)
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        aty.runOnUiThread(object : Runnable {
            override fun run() {
                messageBean.upProgress = progress
                aty.messageListAdp.notifyDataSetChanged()
            }
        })
    }

    override fun onError(msg: String) {
        super.onError(msg)

        ErrorUtil.report("${SPUtil.docId}-上传错误-语音$msg", ErrEnum.DignosisErro, aty.teamId)
        // The tag is set on the calling thread, and only this message's row is then refreshed,
        // found by its index in aty.datas.
        messageBean.sendTag = 3
        aty.runOnUiThread(object : Runnable {
            override fun run() {
                aty.messageListAdp.notifyItemChanged(aty.datas.indexOf(messageBean))
            }
        })
    }

}
