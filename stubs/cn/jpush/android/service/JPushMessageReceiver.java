/* Stand-in for JPush (cn.jpush.android.service, not served by any registry): the app's push receiver. A broadcast with
   action JPushInterface.ACTION_NOTIFICATION_OPENED (extras EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT, EXTRA_EXTRA) is turned
   into a NotificationMessage and passed to onNotifyMessageOpened. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        onNotifyMessageOpened(context, message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
