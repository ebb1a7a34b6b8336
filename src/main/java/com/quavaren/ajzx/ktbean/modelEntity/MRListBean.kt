/*
 * Wraps one row of a multi-type list: the integer type gives the row's view type, and the nullable
 * record fields below hold the data for that row, with Serializable letting rows be passed as
 * serialized objects.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import java.io.Serializable

/**
 * Only type is a constructor property, so equals, hashCode, copy and toString of this data class
 * ignore every record field declared in the body.
 */
data class MRListBean(var type: Int? = null) : MultiItemEntity , Serializable {
    /**
     * A null type yields -1, so an unset row still returns a view type instead of throwing.
     */
    override val itemType get() = type?:-1

    var bone: SummaryUpBoneBean? = null
    var boneB: MrBoneBBean? = null
    var cc: SummaryColorUpBean? = null
    var ele: MrEleBean? = null
    var fat: MrFatBean? = null
    var gene: SummaryGeneUpBean? = null
    var i131: SummaryI131UpBean? = null
    var jg: MrJgBean? = null
    var jgPunc: MrJgPunctureBean? = null
    var other: MrOtherBean? = null
    var otherBlood: MrBloodBean? = null
    var otherHeart2Gmzy: MrHeartBean? = null
    var sugarBean: MrSugarBean? = null
    var tnms: SummaryTnmUpBean? = null
    var take: SummaryTakeUpBean? = null
    var lbPunc: MrLbPuncBean? = null
    var mriBean: MrMriBean? = null
    var surgery: MrSurgeryBean? = null
    var tumerTagBean: MrTumerTagBean? = null
    var bodyBean: MrBodyBean? = null

}
