/*
 * Receives upload events for a picture message in OnlineChatAty. Each progress step is stored on
 * messageBean and the whole adapter is redrawn. On completion the returned URLs replace
 * messageBean.upUrls and the message is sent to aty.teamId through the presenter, then the list is
 * redrawn and the result reported.
 */
package com.quavaren.ajzxdoc.atys

import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper

class PhotosUpCallBack(val aty: OnlineChatAty, val messageBean: OnlineMessageBean) : OssUpHelper.OssUPCallBack {
    override fun upResponse(url: String) {
        super.upResponse(url)
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        messageBean.upProgress = progress
        // Posting to the list view queues the redraw on the UI thread.
        aty.findViewById<RecyclerView>(R.id.listView).post { aty.onlineMessageListAdp.notifyDataSetChanged() }
    }

    override fun upResponse(urls: ArrayList<OssResponseModule>) {
        super.upResponse(urls)
        messageBean.upUrls?.clear()
        // A null url is stored as an empty string, keeping one entry per returned module.
        urls.forEach { messageBean.upUrls.add(it.url ?: "") }
        aty.presenter?.sendMessage(messageBean, aty.teamId)
        aty.findViewById<RecyclerView>(R.id.listView).post { aty.onlineMessageListAdp.notifyDataSetChanged() }
        ErrorUtil.report("上传图片结束${urls.toJsonStr()}", ErrEnum.FollowErro, aty.teamId)
    }

    /**
     * A failed upload is reported and the row marked failed, from where it can be resent.
     */
    override fun onError(msg: String) {
        super.onError(msg)
        ErrorUtil.report("${SPUtil.docId}-上传失败-图片-$msg", ErrEnum.ChatErro, aty.teamId)
        aty.sendFailed(messageBean)
    }
}
