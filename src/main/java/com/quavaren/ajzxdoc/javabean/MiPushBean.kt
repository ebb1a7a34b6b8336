/*
 * Push message payload that splits display text (Body) from routing values (Extra) under a message
 * id.
 */
package com.quavaren.ajzxdoc.javabean

data class MiPushBean(
    var body: Body,
    var display_type: String,
    var extra: Extra,
    var msg_id: String
) {

     data class Body(
        var after_open: String,
        var text: String,
        var ticker: String,
        var title: String,
    )

     /**
      * Every Extra field is nullable, while msg_id and all Body fields are declared non-null.
      */
     data class Extra (
        var jumpType: Int?,
        var packName: String?,
        var date: String?,
        var FOREIGN_KEY: String?,
    )
}
