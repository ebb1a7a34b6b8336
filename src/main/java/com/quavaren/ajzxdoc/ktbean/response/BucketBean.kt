/*
 * Nullable code, message and nested Data carrying a bucket name and object key.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class BucketBean(
    var code: String? = null,
    var data: Data? = null,
    var message: String? = null
) {
    data class Data(
        var bucketName: String? = null,
        var objectKey: String? = null
    )
}
