/*
 * Subclasses AndroidX FileProvider without adding or overriding any behaviour.
 */
package com.quavaren.ajzxdoc.customview

import androidx.core.content.FileProvider

class CameraFileProvider : FileProvider()
