/*
 * Follows the OSS upload of an image for a single outgoing chat message, msgBean. Progress
 * callbacks store the percent on msgBean and refresh the list. When the upload finishes, the url
 * becomes the message content, the title is reset and the message is sent through the presenter.
 * An error reports the failure and marks the row with sendTag 3.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import java.util.ArrayList

class PhotoUploadCallBack(
    private val chat: ChatAty,
    private val msgBean: RemoteMessageBean
) : OssUpHelper.OssUPCallBack {

    /**
     * The multi-file result keeps the interface default. Only the single-url overload below sends
     * the message.
     */
    override fun upResponse(urls: ArrayList<OssResponseModule>) {
        super.upResponse(urls)
    }

    override fun upResponse(url: String) {
        chat.runOnUiThread {
            msgBean.upProgress = 100
            chat.remoteMessageListAdp.notifyDataSetChanged()
            // The url is set as content before sendMsg runs, so the message that is sent carries
            // the uploaded image address.
            msgBean.setContent(url)
            chat.findViewById<TextView>(R.id.tvTitle).text = "交流中"
            chat.presenter?.sendMsg(msgBean, chat.teamId)

        }
        ErrorUtil.report("上传图片结束" + url, ErrEnum.FollowErro, chat.teamId)
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        // The percent is written from the calling thread, and only the list refresh is posted to
        // the UI thread.
        msgBean.upProgress = progress
        chat.runOnUiThread {
            chat.remoteMessageListAdp.notifyDataSetChanged()
        }
    }

    override fun onError(msg: String) {
        super.onError(msg)
        ErrorUtil.report(
            SPUtil.docId + "-上传错误-图片-" + msg,
            ErrEnum.FollowErro,
            chat.teamId
        )
        // sendTag 3 marks this message as failed, and only the row found by indexOf is redrawn.
        msgBean.sendTag = 3
        chat.runOnUiThread {
            chat.remoteMessageListAdp.notifyItemChanged(chat.datas.indexOf(msgBean))
        }
    }

}
