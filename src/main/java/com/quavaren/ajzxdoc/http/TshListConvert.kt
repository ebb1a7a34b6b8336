/*
 * Fixes JsonConvert's type argument to TSHListBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.javabean.TSHListBean

class TshListConvert internal constructor() : JsonConvert<TSHListBean>()
