/*
 * Numeric service codes. Top-level modules are multiples of 100, and each subtype carries its
 * module's hundreds digit, so 101 to 104 are online consultation kinds under 100.
 */
package com.quavaren.ajzxdoc.enums

object ServerConstant {

//    服务大模块

    //    随访
    val followUp = 500
    //    在线咨询
    val Online = 100
    /**
     * The JvmName keeps this getter from clashing on the JVM with getOnline, which Online
     * generates.
     */
    val online @JvmName("onlineAlias") get() = Online
    //    专家面访
    val expertFace= 200
    //    快速问诊
    val Quick =300
    //    服务包
    val Pack =400
    //    自动化随访
    val Auto =600
    //    精品课程
    val Excellent =700

    val AI = 900
    //    多学科会诊
    val multiDoc =1000

    val diagnosis = 1200






//    在线咨询类型
    val PayOnline =101
    val FreeOnline =102
    val PackOnline =103
    val ActiveOnline =104





//    专家面访
    val OffLine =201




//    快速问诊
    val QuickCheck= 301




//    服务包
    val OprationPack =401
    val TuberPack =402
    val PackFood =403
    val PackMental =404
    val PackJudge =405



//    随访
    val FreeFollow =501
    val MixFollow =502
    val PayFollow =503


    val DoubleRisk= 601
    val DynamicRisk =602

    /**
     * Same value as Excellent, 700, not a 70x subtype.
     */
    val ExcellentClass =700

}
