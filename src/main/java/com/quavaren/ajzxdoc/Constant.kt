/*
 * Central constants and shared settings: the API version sent in request headers, activity result
 * codes, push and messaging keys, a signature string, and a mutable disease list that any screen
 * can read or replace.
 */
package com.quavaren.ajzxdoc

import com.quavaren.ajzxdoc.ktbean.response.MrDiseaseResponse
import com.quavaren.ajzxdoc.utils.SPUtil

object Constant {
    val apiVersion = "v20"//版本号
    val ACTIVITY_FINISH = 10021
    val ACTIVITY_REFRESH = 10011


    //友盟
    val UMAPPKEY = "YOUR_UMENG_APPKEY"
    val UMPUSH_SCT = "YOUR_UMENG_PUSH_SECRET"
    val WXAPPID = "YOUR_WECHAT_APPID"
    val WXSERCRET = "YOUR_WECHAT_SECRET"
    var bucket:String="" //oss空间名称
    val rightSign = "9F:37:AE:C3:A8:E8:36:7C:F6:62:D5:11:71:CD:CC:F9:70:7B:7E:28"
    /**
     * The environment is read once, when Constant is first touched; environments 0 and 1 share one
     * key and every other value gets the second key, so changing the environment later does not
     * change this value.
     */
    var ImAppkey = when(SPUtil.getEnv()){
        0->"YOUR_NIM_APPKEY_MAIN"
        1->"YOUR_NIM_APPKEY_MAIN"
        else->"YOUR_NIM_APPKEY_OTHER"
    }

    var dList = java.util.ArrayList<MrDiseaseResponse>()//总疾病列表
}
