/*
 * Holds a named text entry whose optional fields default to null, except childrend, which starts
 * as an empty list.
 */
package com.quavaren.ajzxdoc.javabean

import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import java.util.ArrayList

data class TempBean(
        var name:String,
        var contentS:String,
        var type:Int?=null,
        var subName:String?=null,
        var isEnable:Boolean?=null,
        var childrend:ArrayList<SummaryJgUpBean>?=ArrayList()
)
