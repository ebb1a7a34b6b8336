/*
 * Upload callback for one voice message bean. Progress values update the bean and refresh the list
 * on the UI thread. Success marks the bean fully uploaded, stores the upload url as both content
 * and voice key, and sends the bean to the team through the presenter. Failure reports the error
 * and sets the bean's send tag to 3.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper

/**
 * Describe: 语音上传回调
 */
class SendOnlineCallBack : OssUpHelper.OssUPCallBack {

    private val bean:OnlineMessageBean

    private val aty:OnlineChatAty

    constructor(bean:OnlineMessageBean,aty:OnlineChatAty) {
        this.bean = bean
        this.aty = aty
    }

    override fun upResponse(url: String) {

        aty.runOnUiThread {
            bean.upProgress = 100
            aty.onlineMessageListAdp.notifyDataSetChanged()
            bean.content = url
            bean.messageType = OnlineMessageBean.sendVoice
            bean.voiceKey = url
            aty.presenter?.sendMessage(bean,aty.teamId)
        }

        // This report runs on the callback's own thread, outside the UI block, so it can happen
        // before the message is sent.
        ErrorUtil.report("上传语音结束$url", ErrEnum.FollowErro,aty.teamId)

    }

    override fun onProgress(progress: Int) {

        super.onProgress(progress)

        aty.runOnUiThread {
            bean.upProgress = progress
            aty.onlineMessageListAdp.notifyDataSetChanged()
        }

    }

    override fun onError(msg: String) {

        super.onError(msg)

        ErrorUtil.report(SPUtil.docId+"-上传错误-语音"+msg, ErrEnum.ChatErro,aty.teamId)

        bean.sendTag = 3

        aty.runOnUiThread {
            aty.onlineMessageListAdp.notifyItemChanged(aty.datas.indexOf(bean))
        }

    }

}
