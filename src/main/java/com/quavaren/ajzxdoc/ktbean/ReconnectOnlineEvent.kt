package com.quavaren.ajzxdoc.ktbean

//重连后刷新数据事件
class ReconnectOnlineEvent {
}
