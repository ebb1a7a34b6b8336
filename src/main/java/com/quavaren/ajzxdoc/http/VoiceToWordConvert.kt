/*
 * Gives NewJsonConvert the concrete VoiceToWordBean class that its generic-superclass lookup
 * needs.
 */
package com.quavaren.ajzxdoc.http

import com.quavaren.ajzxdoc.ktbean.VoiceToWordBean

class VoiceToWordConvert internal constructor() : NewJsonConvert<VoiceToWordBean>()
