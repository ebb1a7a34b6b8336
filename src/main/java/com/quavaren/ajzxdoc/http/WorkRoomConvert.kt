/*
 * Fixes JsonConvert's type argument to WorkRoomBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.ktbean.WorkRoomBean

class WorkRoomConvert internal constructor() : JsonConvert<WorkRoomBean>()
