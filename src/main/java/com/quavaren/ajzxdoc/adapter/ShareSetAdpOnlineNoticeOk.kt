/*
 * Confirm callback for the online notice dialog; yes() has no body, so confirming changes no
 * state.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.dialog.CommonDialog

class ShareSetAdpOnlineNoticeOk : CommonDialog.YesCallBack{
    override fun yes() {
    }

}
