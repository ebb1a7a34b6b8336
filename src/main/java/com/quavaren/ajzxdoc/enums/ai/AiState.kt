/*
 * Enumerates the two interpretation states, codes 4 and 5, each with a label.
 */
package com.quavaren.ajzxdoc.enums.ai

enum class AiState(var code: Int, var des: String) {

    WAITING_EXPLAIN(4, "待解读"),
    INTERPRETED(5, "已解读");
}
