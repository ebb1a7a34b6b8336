/*
 * Subclasses the JPush common service without overriding anything, so it inherits all behaviour.
 */
package com.quavaren.ajzxdoc.services

import cn.jpush.android.service.JCommonService

class MyJpsuhService : JCommonService()
