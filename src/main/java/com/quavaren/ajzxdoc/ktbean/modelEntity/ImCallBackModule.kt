package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 *@filename:ImCallBackModule
 *Function：往IM发送消息后成功后返回的实体
*/
data class  ImCallBackModule(
    /**
     *当前免费次数
     */
      var curFreeCount: Int?=null,
    /**
     *倒计时结束的时间戳，云信根据当前服务器时间跟倒计时结束的时间戳计算出剩余时间
     */
      var expireTime: Int?=null
)
