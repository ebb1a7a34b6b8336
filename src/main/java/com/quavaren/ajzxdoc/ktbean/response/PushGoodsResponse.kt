/*
 * Response model for a product that can be pushed, with its prices, stock, unit and commission.
 */
package com.quavaren.ajzxdoc.ktbean.response

/**
 * Every field defaults to null except num, which starts at 1, so a new item already counts one
 * unit.
 */
data class PushGoodsResponse(
    var productActualId: String? = null,
    var productName: String? = null,
    var shopProductName: String? = null,
    var imageTitleUrl: String? = null,
    var featuresDesc: String? = null,
    var price: String? = null,
    var shopProductPrice: String? = null,
    var stockNum: Int? = null, // 库存
    var unitDesc: String? = null,   //最小单位名称
    var num: Int? = 1,
    var rebate: String? = null, //提成
    var rebatePrice: String? = null, //商品全部的提成
    var isSelected: Boolean? = null
)
