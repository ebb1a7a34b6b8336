package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzx.ktbean.WeChatTokenBean
import com.quavaren.ajzxdoc.http.convert.ThirdJsonConvert

/**
 * Extends ThirdJsonConvert, not CustomJsonConvert, so the body maps straight to WeChatTokenBean
 * with no BaseResponse wrapper; the bean comes from com.quavaren.ajzx.ktbean.
 */
class WeChatLoginAuthConvert: ThirdJsonConvert<WeChatTokenBean>() {
}
