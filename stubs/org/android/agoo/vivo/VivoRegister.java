/* Stand-in for the Umeng vivo push channel (org.android.agoo.vivo, not served by any registry; the served
   com.umeng.umsdk:push lacks it): there is no vendor push service here, so registering does nothing. */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
