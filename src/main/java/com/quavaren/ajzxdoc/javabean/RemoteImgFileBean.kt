/*
 * Pairs a nullable image path and project name with a non-null index and total count.
 */
package com.quavaren.ajzxdoc.javabean

data class RemoteImgFileBean(

    var imgPath: String?,
    var projectName: String?,

    var index: Int,
    var totalSize: Int

)
