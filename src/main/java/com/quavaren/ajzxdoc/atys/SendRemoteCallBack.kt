/*
 * Receives the result of an OSS upload for a chat voice message. On success it reports the
 * finished URL and posts UpResponseRunnable to fill in and send the message. On error it reports
 * the failure with the doctor id and posts OnErrorRunnable to mark the message failed.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper

class SendRemoteCallBack(val aty: ChatAty, val bean: RemoteMessageBean) : OssUpHelper.OssUPCallBack {
    override fun upResponse(url: String) {
        // UI work is posted with runOnUiThread, so the adapter and message are changed on the main
        // thread; the report afterwards runs on the calling thread.
        aty.runOnUiThread(
            UpResponseRunnable(
                this,
                url
            )
        )
        ErrorUtil.report(
            "上传语音结束" + url,
            ErrEnum.FollowErro,
            aty.teamId
        )
    }

    override fun onError(msg: String) {
        super.onError(msg)
        ErrorUtil.report(
            SPUtil.docId + "-上传错误-语音",
            ErrEnum.FollowErro,
            aty.teamId
        )
        aty.runOnUiThread(
            OnErrorRunnable(
                this
            )
        )
    }
}
