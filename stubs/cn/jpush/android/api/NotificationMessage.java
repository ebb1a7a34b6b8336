/* Stand-in for JPush (cn.jpush.android.api, not served by any registry): a notification as handed to the receiver. */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The custom key/values of the notification, as a JSON object text. */
    public String notificationExtras;
}
