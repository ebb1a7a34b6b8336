/*
 * Passes connectivity broadcasts on to observers held in a static list. The one shared receiver
 * must be registered with registerReceiver before any observer hears anything. Each broadcast is
 * mapped through NetworkUtil to either a disconnect call or a connect call.
 */
package com.quavaren.ajzxdoc.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.quavaren.ajzxdoc.utils.NetworkType
import com.quavaren.ajzxdoc.utils.NetworkUtil

/** Tells the registered observers when the connection is lost or comes back. */
class NetStateChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val type = NetworkUtil.getNetworkType(context)
        // Iterating over a copy lets an observer unregister itself from inside its callback.
        for (observer in observers.toList()) {
            if (type == NetworkType.NETWORK_NO) observer.onNetDisconnected() else observer.onNetConnected(type)
        }
    }

    companion object {
        private val receiver = NetStateChangeReceiver()
        private val observers = ArrayList<NetStateChangeObserver>()

        fun registerReceiver(c: Context) {
            c.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        fun unRegisterReceiver(c: Context) {
            c.unregisterReceiver(receiver)
        }

        fun registerObserver(observer: NetStateChangeObserver) {
            // Adding an observer twice has no effect, so it is called once per broadcast.
            if (!observers.contains(observer)) observers.add(observer)
        }

        fun unRegisterObserver(observer: NetStateChangeObserver) {
            observers.remove(observer)
        }
    }
}
