/*
 * Parameterizes ThirdJsonConvert with WechatUserInfoBean directly, with no BaseResponse type
 * around it.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzx.ktbean.WechatUserInfoBean
import com.quavaren.ajzxdoc.http.convert.ThirdJsonConvert

class WeChatUserInfoConvert: ThirdJsonConvert<WechatUserInfoBean>() {
}
