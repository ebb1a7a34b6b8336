package com.quavaren.ajzxdoc.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the contribution page: itemType 1 is the head, 2 the record list.
 */
data class ContributionMuiltiBean(override val itemType: Int) : MultiItemEntity
