/*
 * Fixes JsonConvert's type argument to ConfirmRemotePlanBean, and only this module can construct
 * it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.ktbean.ConfirmRemotePlanBean

class YesManagerConvert internal constructor() : JsonConvert<ConfirmRemotePlanBean>()
