package com.quavaren.ajzxdoc.ktbean.response

/**
 * 服务统计数量
 */
data class ServiceStatisticsNumResponse(var consultation:Int? = null,var face:Int? = null,var follow:Int? = null,
                                        var inquiry:Int? = null,var prescription:Int? = null)
