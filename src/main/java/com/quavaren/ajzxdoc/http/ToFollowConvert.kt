/*
 * Fixes JsonConvert's type argument to ToFollowBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.ktbean.ToFollowBean

class ToFollowConvert internal constructor() : JsonConvert<ToFollowBean>()
