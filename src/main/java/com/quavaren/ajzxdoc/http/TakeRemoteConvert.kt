/*
 * Fixes JsonConvert's type argument to BaseBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert

class TakeRemoteConvert internal constructor() : JsonConvert<BaseBean>()
