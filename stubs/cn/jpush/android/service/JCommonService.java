/* Stand-in for JPush (cn.jpush.android.service, not served by any registry): the service JPush binds to; with no push
   connection here it offers no binding. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
