/*
 * Callbacks NetStateChangeReceiver makes when connectivity is lost or regained.
 */
package com.quavaren.ajzxdoc.services

import com.quavaren.ajzxdoc.utils.NetworkType

interface NetStateChangeObserver {
    fun onNetDisconnected()

    fun onNetConnected(networkType: NetworkType?)
}
