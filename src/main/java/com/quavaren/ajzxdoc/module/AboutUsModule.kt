/*
 * Module bound to AboutUsView that adds nothing to BaseModule.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.AboutUsView

class AboutUsModule : BaseModule<AboutUsView>() {

}
