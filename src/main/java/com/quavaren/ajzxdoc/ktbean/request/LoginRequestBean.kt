package com.quavaren.ajzxdoc.ktbean.request

/**
 * 微信登录参数
 * */
data class LoginRequestBean(
    var unionId : String?,//开放平台唯一标识
    var openId : String?,//用户公眾号唯一标识
    var nickname : String?,//用户昵称
    var headImg : String?,//用户头像链接
    var sex : Int?,//用户性别
    var mobileType : Int?//登录设备类型
)
