/*
 * Click handler that dims the activity window and shows a leave-word popup at the bottom of the
 * root layout. The popup's callback sends a doctor-side leave request through the presenter, and
 * dismissing the popup restores full opacity.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.customview.LeaveWordPop
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.utils.SystemUtil

/**
 * Describe: 留言
 */
class OnlineChatAtyLeaveWordClick :(View)->Unit{

    val aty:OnlineChatAty

    constructor(param:OnlineChatAty){
        aty = param
    }

    override fun invoke(it: View) {

        SystemUtil.changeWindowAlpha(aty,0.5f)

        val pop = LeaveWordPop(aty,aty.consultId,{
            // Here `it` is the popup callback's argument, not the clicked view, and it fills the
            // request's third field.
            aty.presenter?.leaveSuccess(aty, SendLeaveRequest(aty.consultId,"doctor",it,null,null))
        },aty.findViewById<TextView>(R.id.pName).text.toString(),ChatConstant.online)

        pop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot), Gravity.BOTTOM, 0, 0)
        pop.setOnDismissListener { SystemUtil.changeWindowAlpha(aty,1f) }


    }

}
