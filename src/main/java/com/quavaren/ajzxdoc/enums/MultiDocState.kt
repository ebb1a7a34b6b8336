/*
 * Order states for multidisciplinary consultation: awaiting payment, awaiting consultation,
 * completed, and cancelled, with codes 1 to 4.
 */
package com.quavaren.ajzxdoc.enums

enum class MultiDocState(val code:Int,val des:String) {

    UN_PAYMENT(1,"待付款"),
    UN_CONSULT(2,"待咨询"),
    CONSULT(3,"已完成"),
    CANCEL(4,"已取消");
}
