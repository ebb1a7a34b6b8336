/*
 * Kinds of connection NetworkUtil reports; NETWORK_NO means nothing is connected.
 */
package com.quavaren.ajzxdoc.utils

enum class NetworkType {
    NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN, NETWORK_NO
}
