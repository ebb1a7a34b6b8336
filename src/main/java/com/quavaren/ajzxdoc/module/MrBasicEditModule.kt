/*
 * Binds MrBasicEditView to BaseModule without adding any request methods.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.MrBasicEditView

class MrBasicEditModule :BaseModule<MrBasicEditView>()
