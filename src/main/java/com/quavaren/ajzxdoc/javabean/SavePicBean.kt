/*
 * Pairs a nullable File with a nullable Bitmap; both fields stay mutable after construction.
 */
package com.quavaren.ajzxdoc.javabean

import android.graphics.Bitmap

import java.io.File

class SavePicBean(var file: File?, var bit: Bitmap?)
