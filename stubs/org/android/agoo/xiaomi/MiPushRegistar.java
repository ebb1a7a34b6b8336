/* Stand-in for the Umeng Xiaomi push channel (org.android.agoo.xiaomi, not served by any registry; the served
   com.umeng.umsdk:push lacks it): there is no vendor push service here, so registering does nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
