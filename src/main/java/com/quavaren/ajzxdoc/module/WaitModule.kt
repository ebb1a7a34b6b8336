/*
 * Binds WaitView to BaseModule without adding any requests of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.WaitView

class WaitModule : BaseModule<WaitView>()
