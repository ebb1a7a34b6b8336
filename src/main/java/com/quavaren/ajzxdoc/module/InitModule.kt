/*
 * Binds an InitView to BaseModule and adds no requests of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.InitView

class InitModule :BaseModule<InitView>(){
}
