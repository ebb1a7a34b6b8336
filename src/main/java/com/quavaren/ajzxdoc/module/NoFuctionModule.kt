/*
 * Declares a module for NoFuctionView with no behaviour of its own.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.NoFuctionView

class NoFuctionModule : BaseModule<NoFuctionView>(){

}
