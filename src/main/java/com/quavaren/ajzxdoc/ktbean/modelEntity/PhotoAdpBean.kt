package com.quavaren.ajzxdoc.ktbean.modelEntity

import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 *@filename:PhotoAdpBean
 *Function：用于新增处方的时候 图物混合显示
*/
data class PhotoAdpBean (
    var imgPath:String?=null,
    var type:Int?=1,//1是图片,2是添加
    var photo:Photo ?=null
)
