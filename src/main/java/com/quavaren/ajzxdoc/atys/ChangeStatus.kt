package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.Constant

/**
 * Request code for the leave-message screen: a RESULT_OK return reloads the chat (BaseAty runs
 * logicStart again for ACTIVITY_REFRESH).
 */
val ChangeStatus = Constant.ACTIVITY_REFRESH
