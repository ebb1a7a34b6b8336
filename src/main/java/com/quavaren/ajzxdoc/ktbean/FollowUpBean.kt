/*
 * Holds one row of a multi-type list as a single mutable bean, with `type` choosing the row's view
 * type through `MultiItemEntity`. Rows fill only the fields their type needs. `Serializable` lets
 * a row be passed between screens.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import java.io.Serializable

/**
 * Only `type` lacks a default, so a row can be built from `type` plus named arguments. The list
 * fields start as empty ArrayLists rather than null. As a data class, equals and hashCode cover
 * every constructor property, so mutating a row changes its hash. Serializing a row also needs
 * `PhotoAdpBean` and `JgChildBean` to be serializable.
 */
data class FollowUpBean(
        var type: Int,
        var key: String? = null,
        var value: String? = null,
        var photos: ArrayList<PhotoAdpBean>? = ArrayList(),
        var photos2: ArrayList<PhotoAdpBean>? = ArrayList(),
        var hosName: String? = null,
        var hosId: String? = null,
        var docName: String? = null,
        var sDay: String? = null,
        var childDatas: ArrayList<JgChildBean>? = ArrayList(),
        var boneT: String? = null,
        var boneZ: String? = null,
        var medName:String? = null,
        var medDos:String? = null,
        var medNum:String? = null,
        var takeNum:String? = null,
        var isShow: Boolean? =true,
        var age:String? = null,
        var weight:String? = null,
        var name:String? = null,
        var sex:String? = null,
        var birth:String? = null,
        var linBNum:String? = null,
        var isJinRan:String? = null,
        var BRAF:String? = null,
        var RAS:String? = null,
        var Tert:String? = null,
        var RET:String? = null,
        var PTEN:String? = null,
        var NTRK:String? = null,
        var ALK:String? = null,
        var TP53:String? = null,
        var T:String? = null,
        var N:String? = null,
        var M:String? = null,
        var isI131:String? = null,
        var i131Num:String? = null,
        var isLeft:String? = null,
        var isJgChild:Boolean? = false,
        var jgNum : Int? = 0,
        var reLevel:String? = null,
        var sideLeavel:String? = null,
        var judgeTime:String? = null,
        var dbId:String? = null,
        var sWay:String? = null,
        var isSame:String? = null,
        var upId:String? = null,
        var cName:String? = "",
        var cDose:String? = "",
        var vtName:String? = "",
        var vtDose:String? = "",
        var isMust:Boolean? = false,
        var createTime:String? = null,
        var isExtend: Boolean? = false,
        var isComplete: Boolean? = false,
        var isFollow: Boolean? = false,
        var isShowOther: Boolean? = true
):MultiItemEntity,Serializable{
    // `type` is read on every access rather than copied, so reassigning `type` later changes the
    // view type the adapter picks for this row. For example, a row built with type 3 reports 3
    // until `type` is changed.
    override val itemType: Int get() {
        return type
    }
}
