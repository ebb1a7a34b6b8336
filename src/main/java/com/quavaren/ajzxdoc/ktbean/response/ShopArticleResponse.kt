package com.quavaren.ajzxdoc.ktbean.response

data class ShopArticleResponse(
    var shopArticleId: String? = null,
    var shopArticleName:String? = null,
    var articleImage:String? = null,
    var simpleDesc:String? = null,
    var productNames:String? = null,
    var totalPrice:String? = null,
    var isSelected: Boolean? = null) {

}

//## 属性说明

//店铺内嘱咐ID  string shopArticleId

//店铺内嘱咐名称 string shopArticleName

//嘱咐图片 string articleImage

//详细描述 string simpleDesc

//商品名 string productNames

//总价 string totalPrice
