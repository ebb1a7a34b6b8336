/*
 * Ties PhotoViewView to BaseModule; it adds no requests.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.iview.PhotoViewView

class PhotoModule : BaseModule<PhotoViewView>() {
}
