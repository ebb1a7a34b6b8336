package com.quavaren.ajzxdoc.ktbean

/**
 * 远程坐诊 发送消息 sokect 请求参数
 */
data class RemoteChatSendSocketBean(
    var consultContent: String?,
    var senderType: Int,
    var senderId: String?,
    var consultType: Int,
    var voiceSecond: Int?,
    var serial: String? = null
) {
    companion object{
        //consultType 信息类型 2:文字 3:图片 4:语音 13:空消息 -1 康复管理填单  5使用模板 发送 确认用药

        val SEND_TEXT=2

        val SEND_IMG=3

        val SEND_VOICE=4

        //确认用药模板
        val ConfirmPlans=5

        /**
         * This is negative, so consultType codes are not always positive; the other constants are
         * all above zero.
         */
        val NeedFill=-1

        // 确认转收费通知
        val  ChangeToFee= 6

        //空消息
        val UnSend=13

    }
}
