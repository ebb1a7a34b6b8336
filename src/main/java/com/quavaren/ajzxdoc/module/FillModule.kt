/*
 * Binds FillView to BaseModule without adding requests or behaviour of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.FillView

class FillModule:BaseModule<FillView>(){

}
