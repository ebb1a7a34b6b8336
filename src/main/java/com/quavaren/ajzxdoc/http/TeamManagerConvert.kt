/*
 * Fixes JsonConvert's type argument to TeamMangerBean, and only this module can construct it.
 */
package com.quavaren.ajzxdoc.http

import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzxdoc.ktbean.TeamMangerBean

class TeamManagerConvert internal constructor() : JsonConvert<TeamMangerBean>()
