/*
 * Holds a history response whose data is a flat list of chat entries.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class TeachHisData(
        var code: Int?,
        var msg: String?,
        var data: ArrayList<TeachChatBean.Data.ChatListBean>
)
