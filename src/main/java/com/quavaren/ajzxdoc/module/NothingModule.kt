/*
 * Declares a module for NothingView that adds nothing to BaseModule.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.NothingView

class NothingModule : BaseModule<NothingView>(){

}
