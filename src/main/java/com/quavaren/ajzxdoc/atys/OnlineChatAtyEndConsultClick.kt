/*
 * Click handler that asks for confirmation before ending the current online consultation, with a
 * reversed dialog layout; only the yes callback acts, asking the activity's presenter to finish
 * the job for its consult id.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog

/**
 * Describe: 结束问诊
 */
class OnlineChatAtyEndConsultClick :(View)->Unit{

    val aty:OnlineChatAty

    constructor(param:OnlineChatAty){
        aty = param
    }

    override fun invoke(it: View) {

        CommenDialogBuidler(aty).setTitle("确认结束本次咨询？").setYesText("确认").setNoText("继续咨询").setReverse(true).setCallBack(object : CommonDialog.YesCallBack{
            override fun yes() {
                // Skipped silently when the presenter is null.
                aty.presenter?.finishJob(aty,aty.consultId,ChatConstant.online)
            }

        }).get()?.showit()


    }

}
