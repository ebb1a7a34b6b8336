/*
 * Exposes type as itemType so multi-type adapters choose each row's layout.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RemoteDetailMultiBean(
    var type :Int
):MultiItemEntity {

    override val itemType get() = type

}
