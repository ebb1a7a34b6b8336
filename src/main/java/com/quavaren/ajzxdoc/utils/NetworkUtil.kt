/*
 * Maps the active network to a NetworkType. No active network, or one that is not connected, gives
 * NETWORK_NO; any type other than Wi-Fi or mobile gives NETWORK_UNKNOWN.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    fun getNetworkType(c: Context): NetworkType {
        val info = (c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (info == null || !info.isConnected) return NetworkType.NETWORK_NO
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
