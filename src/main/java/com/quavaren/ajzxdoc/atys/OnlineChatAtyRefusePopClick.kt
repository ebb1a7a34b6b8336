/*
 * Click handler that dims the window to half opacity and shows the activity's shared refuse popup
 * at the bottom of the root layout.
 */
package com.quavaren.ajzxdoc.atys

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.SystemUtil

/**
 * Describe: 显示拒绝问诊pop
 */
class OnlineChatAtyRefusePopClick :(View)->Unit{

    val aty:OnlineChatAty

    constructor(param:OnlineChatAty){
        aty = param
    }

    override fun invoke(it: View) {

        SystemUtil.changeWindowAlpha(aty,0.5f)
        aty.refusePop.showAtLocation(aty.findViewById<RelativeLayout>(R.id.loRoot),Gravity.BOTTOM, 0, 0)
        // The dismiss listener is set again on each click, so every dismissal restores full
        // opacity.
        aty.refusePop.setOnDismissListener { SystemUtil.changeWindowAlpha(aty,1f) }

    }

}
