/*
 * Receives upload events for a picture message in OnlineDiagnosisChatAty. Progress is stored on
 * messageBean and a progress runnable is posted to the list view. On completion the returned URLs
 * replace messageBean.upUrls, the message is sent through the presenter to aty.teamId, a refresh
 * runnable is posted and the result is reported. A failure is reported with SPUtil.docId and the
 * row is marked failed.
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

class OnPhotosEventCallBack(val aty: OnlineDiagnosisChatAty, val messageBean: OnlineMessageBean) : OssUpHelper.OssUPCallBack {

    override fun upResponse(url: String) {
        super.upResponse(url)
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        this@OnPhotosEventCallBack.messageBean.upProgress = progress
        aty.findViewById<RecyclerView>(R.id.listView).post(OnPhotosEventProgressRunnable(this@OnPhotosEventCallBack))
    }

    override fun upResponse(urls: ArrayList<OssResponseModule>) {
        super.upResponse(urls)
        messageBean.upUrls?.clear()
        for (url in urls) {
            // A module with a null url still adds an entry, as an empty string, so upUrls keeps
            // one slot per returned module.
            messageBean.upUrls.add(url.url ?: "")
        }
        aty.presenter?.sendMessage(messageBean, aty.teamId)
        aty.findViewById<RecyclerView>(R.id.listView).post(OnPhotosEventRefreshRunnable(this@OnPhotosEventCallBack))
        ErrorUtil.report("上传图片结束" + urls.toJsonStr(), ErrEnum.FollowErro, aty.teamId)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        ErrorUtil.report("${SPUtil.docId}-上传失败-图片-$msg", ErrEnum.DignosisErro, aty.teamId)
        aty.sendFailed(messageBean)
    }

}
