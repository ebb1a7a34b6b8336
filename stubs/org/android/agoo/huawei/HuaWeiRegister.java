/* Stand-in for the Umeng Huawei push channel (org.android.agoo.huawei, not served by any registry; the served
   com.umeng.umsdk:push lacks it): there is no vendor push service here, so registering does nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
