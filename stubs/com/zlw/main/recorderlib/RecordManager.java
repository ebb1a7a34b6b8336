/* Stand-in for RecordManager (com.zlw.main.recorderlib, not served by any registry): the app only initialises the
   recorder (its recording goes through its own code), so init has nothing to set up beyond the log switch. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

public class RecordManager {
    private static final RecordManager instance = new RecordManager();

    public static RecordManager getInstance() {
        return instance;
    }

    public void init(Application application, boolean showLog) {
        if (showLog) Log.d("RecordManager", "init " + application.getPackageName());
    }
}
