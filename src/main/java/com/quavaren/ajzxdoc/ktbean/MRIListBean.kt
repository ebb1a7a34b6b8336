/*
 * Models an imaging response in the same nested shape: image categories, each with entries of
 * typed name/value rows exposed to a multi-type adapter.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class MRIListBean(
    var code: Int?,
    var `data`: ArrayList<Data>?,
    var msg: String?
) {
    data class Data(
        var imgData: ArrayList<ImgData>?,
        var imgName: String?,
        var imgType: Int?,
        var isOpen:Boolean = false
    ) {
        fun isShowMore() : Boolean {
            // Evaluates as (size ?: 0) > 2: a null imgData gives false, and exactly two entries
            // also give false.
            return imgData?.size ?: 0 > 2
        }
        data class ImgData(
            var ID: String?,
            var imgItem: ArrayList<ImgItem>?
        ) {
            data class ImgItem(
                var itemName: String?,
                var itemValue: String?,
                var type: Int?
            ) : MultiItemEntity {
                /**
                 * Missing type maps to 0 rather than failing, so every row gets a view type.
                 */
                override val itemType: Int get() {
                    return type ?: 0
                }
            }
        }
    }
}
