/*
 * Fixes JsonConvert's type argument to SurgeryListBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.ktbean.SurgeryListBean

class SurgeryInfoListConvert internal constructor() : JsonConvert<SurgeryListBean>()
