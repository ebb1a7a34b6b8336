/* Stand-in for JPush (cn.jpush.android.api, not served by any registry): there is no push service here, so init only
   notes that push is on and the alias is kept in this process, readable through getAlias(). */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    /** The broadcast a JPushMessageReceiver gets when the user opens a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static volatile boolean debug;
    private static volatile boolean initialized;
    private static volatile String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        initialized = context != null;
        if (debug) Log.d(TAG, "init");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debug) Log.d(TAG, "setAlias #" + sequence + " " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        if (debug) Log.d(TAG, "deleteAlias #" + sequence);
    }

    /** The alias set last, or null after deleteAlias. */
    public static String getAlias() {
        return alias;
    }
}
