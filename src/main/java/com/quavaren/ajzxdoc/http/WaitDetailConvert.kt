/*
 * Fixes JsonConvert's type argument to WaitDetailBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.javabean.WaitDetailBean

class WaitDetailConvert internal constructor() : JsonConvert<WaitDetailBean>()
