/*
 * Data classes that hold one response: an integer code, a message and a list of coupon records.
 * Every property is a nullable var, so a reader has to handle null for each value, and any holder
 * of an instance can change it. Equality, hashing, copy and toString come from the data class and
 * cover all constructor parameters.
 */
package com.quavaren.ajzxdoc.ktbean

/**
 * The list can be null and it can also be empty, so callers need to handle both cases.
 */
data class NewCouponListBean(var code : Int?, var data : ArrayList<Data>?, var msg : String?){
    /**
     * Properties typed Any? are untyped, so a caller must cast them before use. Changing any
     * property changes equality.
     */
    data class Data(var COUPONID : String?
                    , var COUPON_MONEY : Double?
                    , var COUPON_NAME : String?
                    , var COUPON_NUM : Int?
                    , var COUPON_TYPE : Int?
                    , var CREATE_TIME : String?
                    , var CREATE_USERID : Int?
                    , var CREATOR : String?
                    , var DELETE_STATUS : Int?
                    , var DESCRPTION : String?
                    , var DISCOUNT : Any?
                    , var FULLREDUCTIONAMOUNT : Double?
                    , var GET_END_TIME : Any?
                    , var GET_NUM : Int?
                    , var GET_START_TIME : Any?
                    , var GET_STATUS : String?
                    , var IS_DRAW_OVER : Int?
                    , var IS_GET : Int?
                    , var IS_MANY_GET : Int?
                    , var IS_ONLYONE_USED : Int?
                    , var OPERATOR : String?
                    , var OPERATOR_TIME : String?
                    , var OPERATOR_USERID : Int?
                    , var PACK_ID : Any?
                    , var PUSH_MSG_APP : Int?
                    , var SCREEN_AGE_HIGH : Any?
                    , var SCREEN_AGE_LOW : Any?
                    , var SCREEN_DISEASE_TYPE : Any?
                    , var SCREEN_HOS_ID : Any?
                    , var SCREEN_IS_OPER : Any?
                    , var SCREEN_PHONE : String?
                    , var SCREEN_SEX : Any?
                    , var STATUS : Int?
                    , var USELIMITS : String?
                    , var USERSCREENTYPE : Int?
                    , var VALIDITYTIME : String?
                    , var VALIDITYTYPE : Int?
                    , var claim_mode : Int?
                    , var serviceJumpType : Int?);
}
