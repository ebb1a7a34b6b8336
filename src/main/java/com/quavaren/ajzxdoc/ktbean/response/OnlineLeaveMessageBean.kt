/*
 * Models an online message reply as a MultiItemEntity; its item type, derived from role, lets a
 * multi-type list adapter choose each row's layout.
 */
package com.quavaren.ajzxdoc.ktbean.response

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 在线留言回复
 */
data class OnlineLeaveMessageBean(
    var headImg: String? = null,
    var message: String? = null,
    var messageId: String? = null,
    var messageTime: String? = null,
    var parentId: String? = null,
    var role: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var createTime: String? = null,
) : MultiItemEntity {
    // Doctor messages use item type 1, all others item type 2
    override val itemType: Int get() {
        // Matching is exact and case-sensitive: a role of "Doctor" or null yields type 2.
        return if (role == "doctor" || role == "1") {
            1
        } else {
            2
        }
    }

}
